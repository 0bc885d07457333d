package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class RouteControl extends PersistentObject {

	public RouteControl() {
		this(-1);
	}

	public RouteControl(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
