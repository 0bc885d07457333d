/*
 * Persistent record type with no fields of its own, so fillDefaultValues has nothing to set.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class SystemUserAppDefaults extends PersistentObject {

	public SystemUserAppDefaults() {
		this(-1);
	}

	public SystemUserAppDefaults(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
