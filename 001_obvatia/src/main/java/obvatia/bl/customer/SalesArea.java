package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class SalesArea extends PersistentObject {

	public SalesArea() {
		this(-1);
	}

	public SalesArea(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
