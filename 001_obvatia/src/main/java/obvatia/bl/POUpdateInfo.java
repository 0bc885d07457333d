package obvatia.bl;

public class POUpdateInfo extends PersistentObject {

	private long systemUserID;
	private Object timestamp;

	public POUpdateInfo() {
		this(-1);
	}

	public POUpdateInfo(long ID) {
		super(ID);
	}

	public long getSystemUserID() {
		return systemUserID;
	}

	public Object getTimestamp() {
		return timestamp;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
