package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class RouteTransTypeReasonCode extends PersistentObject {

	public RouteTransTypeReasonCode() {
		this(-1);
	}

	public RouteTransTypeReasonCode(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
