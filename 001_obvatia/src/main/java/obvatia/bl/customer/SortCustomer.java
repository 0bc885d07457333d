/*
 * Persistent sort customer entity with no fields beyond what PersistentObject gives.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class SortCustomer extends PersistentObject {

	public SortCustomer() {
		this(-1);
	}

	public SortCustomer(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
