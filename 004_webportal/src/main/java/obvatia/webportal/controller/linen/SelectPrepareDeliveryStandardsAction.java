package obvatia.webportal.controller.linen;

public class SelectPrepareDeliveryStandardsAction<T> {

	private boolean backButtonVisible;
	private String currentPage;
	private DeliveryStandardsForm deliveryStandardsForm;
	private Object form;

	public void navigateToPreviousPage() {
		// TODO
	}

	public boolean isBackButtonVisible() {
		return backButtonVisible;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public DeliveryStandardsForm getDeliveryStandardsForm() {
		return deliveryStandardsForm;
	}

	public Object getForm() {
		return form;
	}

}
