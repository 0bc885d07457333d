/*
 * No fields of its own; instances built without an ID pass -1 to PersistentObject.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ContactPersonFunction extends PersistentObject {

	public ContactPersonFunction() {
		this(-1);
	}

	public ContactPersonFunction(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
