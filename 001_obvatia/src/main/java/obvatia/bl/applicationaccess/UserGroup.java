/*
 * Persistent record type with no fields; fillDefaultValues does nothing.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class UserGroup extends PersistentObject {

	public UserGroup() {
		this(-1);
	}

	public UserGroup(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
