/*
 * Adds no fields; built without an ID, it passes -1 up to PersistentObject.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerInventoryCount extends PersistentObject {

	public CustomerInventoryCount() {
		this(-1);
	}

	public CustomerInventoryCount(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
