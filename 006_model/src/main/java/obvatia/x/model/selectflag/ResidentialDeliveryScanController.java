package obvatia.x.model.selectflag;

public class ResidentialDeliveryScanController {
}
