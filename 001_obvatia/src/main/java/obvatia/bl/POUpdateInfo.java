/*
 * Persistent object recording which system user made an update and when; both values are read-only
 * here because the class has no setters.
 */
package obvatia.bl;

import java.sql.Timestamp;

public class POUpdateInfo extends PersistentObject {

	private long systemUserID;
	private Timestamp timestamp;

	public POUpdateInfo() {
		this(-1);
	}

	public POUpdateInfo(long ID) {
		super(ID);
	}

	public long getSystemUserID() {
		return systemUserID;
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
