package obvatia.webportal.model.pwbresidential;

public interface IRptResidItemsPerClientForm {
}
