package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class Flag extends PersistentObject {

	public Flag() {
		this(-1);
	}

	public Flag(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
