package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

public class Stop extends PersistentObject {

	private Customer customer;

	public Stop() {
		this(-1);
	}

	public Stop(long ID) {
		super(ID);
	}

	public Customer getCustomer() {
		return customer;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
