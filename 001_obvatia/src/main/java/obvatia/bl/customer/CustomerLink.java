package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerLink extends PersistentObject {

	public CustomerLink() {
		this(-1);
	}

	public CustomerLink(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
