package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class WorkOrderLine extends PersistentObject {

	public WorkOrderLine() {
		this(-1);
	}

	public WorkOrderLine(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
