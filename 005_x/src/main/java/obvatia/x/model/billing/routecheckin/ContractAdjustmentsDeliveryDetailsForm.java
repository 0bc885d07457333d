package obvatia.x.model.billing.routecheckin;

public class ContractAdjustmentsDeliveryDetailsForm {
}
