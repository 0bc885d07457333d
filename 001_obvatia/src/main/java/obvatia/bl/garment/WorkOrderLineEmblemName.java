/*
 * Persistent record that adds no fields to PersistentObject, so filling defaults does nothing.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class WorkOrderLineEmblemName extends PersistentObject {

	public WorkOrderLineEmblemName() {
		this(-1);
	}

	public WorkOrderLineEmblemName(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
