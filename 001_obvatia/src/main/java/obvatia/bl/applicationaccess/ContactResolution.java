/*
 * Persistent object without fields of its own; two instances are equal when both are saved and
 * share the ID.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ContactResolution extends PersistentObject {

	public ContactResolution() {
		this(-1);
	}

	public ContactResolution(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
