package obvatia.x.controller.billing.routecheckin;

public class ContactDetailsController {

	private Object form;

	public Object getForm() {
		return form;
	}

}
