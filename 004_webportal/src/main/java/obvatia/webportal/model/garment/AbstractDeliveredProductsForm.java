package obvatia.webportal.model.garment;

import obvatia.residential.controller.HttpSession;

public class AbstractDeliveredProductsForm {

	public static final int deliveryPointPickListModel = 1;
	public static final int productGroupPickListModel = 2;
	public static final int activityPickListModel = 3;
	public static final int productPickListModel = 4;

	public void initDepartments(HttpSession httpSession) {
		// TODO
	}

	public void initCostCenter(long id) {
		// TODO
	}

	public void initCustomerLevel() {
		// TODO
	}

	public void initProductLevel() {
		// TODO
	}

}
