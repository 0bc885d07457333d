package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class Activity extends PersistentObject {

	public Activity() {
		this(-1);
	}

	public Activity(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
