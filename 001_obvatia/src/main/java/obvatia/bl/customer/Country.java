package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Country extends PersistentObject {

	public Country() {
		this(-1);
	}

	public Country(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
