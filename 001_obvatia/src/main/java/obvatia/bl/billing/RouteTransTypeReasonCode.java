package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.ReasonCode;

/**
 * A reason code that can be given for a route transaction of a type.
 */
public class RouteTransTypeReasonCode extends PersistentObject {

	private RouteTransactionType routeTransactionType;
	private ReasonCode reasonCode;

	public RouteTransTypeReasonCode() {
		this(-1);
	}

	public RouteTransTypeReasonCode(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public RouteTransactionType getRouteTransactionType() {
		return routeTransactionType;
	}

	public void setRouteTransactionType(RouteTransactionType routeTransactionType) {
		this.routeTransactionType = routeTransactionType;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}
}
