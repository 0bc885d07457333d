package obvatia.webportal.controller.garment;

public class RptWearerAction {

	public static void printWearerReport(boolean flag, Object object, Object object2, Object object3, Object object4, int number, int number6, int number7, boolean flag8, long id) {
		// TODO
	}

}
