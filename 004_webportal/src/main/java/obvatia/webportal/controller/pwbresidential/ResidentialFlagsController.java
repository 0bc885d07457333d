package obvatia.webportal.controller.pwbresidential;

public class ResidentialFlagsController {
}
