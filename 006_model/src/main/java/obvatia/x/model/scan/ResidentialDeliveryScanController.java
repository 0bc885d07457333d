package obvatia.x.model.scan;

public class ResidentialDeliveryScanController {
}
