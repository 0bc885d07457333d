package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductListPerCustomer extends PersistentObject {

	public ProductListPerCustomer() {
		this(-1);
	}

	public ProductListPerCustomer(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
