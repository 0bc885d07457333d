package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebMenuGroup extends PersistentObject {

	public WebMenuGroup() {
		this(-1);
	}

	public WebMenuGroup(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
