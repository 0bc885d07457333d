package obvatia.x.controller.billing.routecheckin;

public class MoveInvoiceController {

	private Object dtoRouteList;

	public Object getDtoRouteList() {
		return dtoRouteList;
	}

}
