/*
 * An empty subclass of PersistentObject: two constructors, -1 as default ID, nothing to default.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerInvoiceBudget extends PersistentObject {

	public CustomerInvoiceBudget() {
		this(-1);
	}

	public CustomerInvoiceBudget(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
