/*
 * Persistent record with no fields of its own; filling defaults does nothing.
 */
package obvatia.bl.ldap;

import obvatia.bl.PersistentObject;

public class LDAPSettings extends PersistentObject {

	public LDAPSettings() {
		this(-1);
	}

	public LDAPSettings(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
