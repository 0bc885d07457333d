package obvatia.x.controller.scan;

public class ResidentialDeliveryForm {
}
