/*
 * Holds only the inherited ID and database flag, so makeCopy yields a plain clone of those.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ContactWav extends PersistentObject {

	public ContactWav() {
		this(-1);
	}

	public ContactWav(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
