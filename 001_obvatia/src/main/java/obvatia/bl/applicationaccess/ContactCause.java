/*
 * Holds only the inherited ID and flag; the no-argument constructor yields an unsaved object with
 * ID -1.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ContactCause extends PersistentObject {

	public ContactCause() {
		this(-1);
	}

	public ContactCause(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
