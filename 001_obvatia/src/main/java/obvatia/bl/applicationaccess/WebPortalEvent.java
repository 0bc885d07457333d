package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebPortalEvent extends PersistentObject {

	public WebPortalEvent() {
		this(-1);
	}

	public WebPortalEvent(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
