package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class Plant extends PersistentObject {

	public Plant() {
		this(-1);
	}

	public Plant(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
