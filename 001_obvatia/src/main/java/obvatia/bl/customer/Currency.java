package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Currency extends PersistentObject {

	public Currency() {
		this(-1);
	}

	public Currency(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
