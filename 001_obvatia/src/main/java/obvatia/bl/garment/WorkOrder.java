package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class WorkOrder extends PersistentObject {

	public WorkOrder() {
		this(-1);
	}

	public WorkOrder(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
