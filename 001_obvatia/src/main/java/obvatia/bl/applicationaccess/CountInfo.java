/*
 * Persistent object with no fields of its own beyond the ID and database flag.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class CountInfo extends PersistentObject {

	public CountInfo() {
		this(-1);
	}

	public CountInfo(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
