package obvatia.webportal.controller.garment;

public class RptWearerInventoryAction {

	public static Object printWearerInventoryReport(int number, Object object, Object object2, Object object3, Object object4, Object object5, Object object6, int number7, int number8, long id) {
		throw new UnsupportedOperationException("printWearerInventoryReport");
	}

}
