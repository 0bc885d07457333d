/*
 * No fields beyond PersistentObject; ID -1 is used when constructed without one.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerBudgetPrice extends PersistentObject {

	public CustomerBudgetPrice() {
		this(-1);
	}

	public CustomerBudgetPrice(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
