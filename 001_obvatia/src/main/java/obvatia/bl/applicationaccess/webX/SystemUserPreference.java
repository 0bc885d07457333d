/*
 * Persistent preference value of a system user. It also records which system user last updated it,
 * stored as a plain ID rather than an object reference.
 */
package obvatia.bl.applicationaccess.webX;

import obvatia.bl.PersistentObject;

public class SystemUserPreference extends PersistentObject {

	private String value;
	/**
	 * Starts at 0 until setUpdatedBySystemUserID runs; fillDefaultValues leaves it untouched.
	 */
	private long updatedBySystemUserID;

	public SystemUserPreference() {
		this(-1);
	}

	public SystemUserPreference(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		value = "";
	}

	public void setValue(String text) {
		this.value = text;
	}

	public void setUpdatedBySystemUserID(long id) {
		this.updatedBySystemUserID = id;
	}

	public String getValue() {
		return value;
	}

	public long getUpdatedBySystemUserID() {
		return updatedBySystemUserID;
	}

}
