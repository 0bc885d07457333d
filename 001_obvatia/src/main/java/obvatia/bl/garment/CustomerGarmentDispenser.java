package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class CustomerGarmentDispenser extends PersistentObject {

	public CustomerGarmentDispenser() {
		this(-1);
	}

	public CustomerGarmentDispenser(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
