package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebMenuDialog extends PersistentObject {

	public WebMenuDialog() {
		this(-1);
	}

	public WebMenuDialog(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
