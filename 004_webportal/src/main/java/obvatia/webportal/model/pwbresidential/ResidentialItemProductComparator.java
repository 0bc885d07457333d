package obvatia.webportal.model.pwbresidential;

public class ResidentialItemProductComparator {
}
