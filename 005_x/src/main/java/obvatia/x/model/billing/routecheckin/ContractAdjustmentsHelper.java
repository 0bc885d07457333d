package obvatia.x.model.billing.routecheckin;

import obvatia.bl.billing.RouteTransaction;

public class ContractAdjustmentsHelper {

	public boolean isRouteProcessed(RouteTransaction routeTransaction) {
		throw new UnsupportedOperationException("isRouteProcessed");
	}

}
