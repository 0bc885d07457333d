/*
 * Business object with no fields of its own; its identity is the inherited ID and database flag.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ContactCategory extends PersistentObject {

	public ContactCategory() {
		this(-1);
	}

	public ContactCategory(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
