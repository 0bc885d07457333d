/*
 * Persistent record holding a WorkOrderReferenceNumber, which can be set but has no getter in this
 * class; filling defaults leaves it null.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class WorkOrderReferenceCustomer extends PersistentObject {

	private WorkOrderReferenceNumber referenceNumber;

	public WorkOrderReferenceCustomer() {
		this(-1);
	}

	public WorkOrderReferenceCustomer(long ID) {
		super(ID);
	}

	public void setReferenceNumber(WorkOrderReferenceNumber workOrderReferenceNumber) {
		this.referenceNumber = workOrderReferenceNumber;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
