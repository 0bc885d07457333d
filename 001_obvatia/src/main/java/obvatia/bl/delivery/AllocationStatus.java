/*
 * Persistent allocation status entity with no fields beyond what PersistentObject gives.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class AllocationStatus extends PersistentObject {

	public AllocationStatus() {
		this(-1);
	}

	public AllocationStatus(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
