package obvatia.webportal.model.pwbresidential;

/**
 * A form from which the residential items per client report is printed.
 */
public interface IRptResidItemsPerClientForm {
}
