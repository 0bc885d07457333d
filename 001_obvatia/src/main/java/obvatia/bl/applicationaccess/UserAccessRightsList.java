/*
 * Persistent record type without fields of its own; its fillDefaultValues step is empty.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class UserAccessRightsList extends PersistentObject {

	public UserAccessRightsList() {
		this(-1);
	}

	public UserAccessRightsList(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
