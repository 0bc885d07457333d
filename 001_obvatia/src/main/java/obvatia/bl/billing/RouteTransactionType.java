/*
 * Describes one route transaction type: its description, whether its transactions need manual
 * approval, and the reason codes allowed for it.
 */
package obvatia.bl.billing;

import java.util.List;
import obvatia.bl.PersistentObject;

public class RouteTransactionType extends PersistentObject {

	/**
	 * Stored and returned as the same list object the caller passed, so changes made through
	 * either side are shared; it stays null until set, since fillDefaultValues sets nothing.
	 */
	private List<RouteTransTypeReasonCode> routeTransTypeReasonCodes;
	private boolean approveManually_YN;
	private String description;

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

	public void setApproveManually_YN(boolean approveManually_YN) {
		this.approveManually_YN = approveManually_YN;
	}

	public void setRouteTransTypeReasonCodes(List<RouteTransTypeReasonCode> routeTransTypeReasonCodes) {
		this.routeTransTypeReasonCodes = routeTransTypeReasonCodes;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
