package obvatia.bl.billing;

import java.util.List;
import obvatia.bl.PersistentObject;

public class RouteTransactionType extends PersistentObject {

	private List<RouteTransTypeReasonCode> routeTransTypeReasonCodes;
	private boolean approveManually_YN;

	public RouteTransactionType() {
		this(-1);
	}

	public RouteTransactionType(long ID) {
		super(ID);
	}

	public List<RouteTransTypeReasonCode> getRouteTransTypeReasonCodes() {
		return routeTransTypeReasonCodes;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public boolean isApproveManually_YN() {
		return approveManually_YN;
	}

}
