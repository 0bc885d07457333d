/*
 * Persistent allocation transaction entity with no fields beyond what PersistentObject gives.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class AllocationTransaction extends PersistentObject {

	public AllocationTransaction() {
		this(-1);
	}

	public AllocationTransaction(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
