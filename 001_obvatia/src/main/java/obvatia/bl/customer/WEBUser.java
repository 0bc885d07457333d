package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class WEBUser extends PersistentObject {

	public WEBUser() {
		this(-1);
	}

	public WEBUser(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
