package obvatia.x.controller.scan;

public interface ITSScanController {

	public void init();

	public ResidentialDeliveryForm getForm();

	public void setForm(ResidentialDeliveryForm form);

}
