package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class Stay extends PersistentObject {

	public Stay() {
		this(-1);
	}

	public Stay(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
