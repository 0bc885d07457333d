/*
 * Persistent entity for a department without a budget, holding no fields of its own.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class NoBudgetDepartment extends PersistentObject {

	public NoBudgetDepartment() {
		this(-1);
	}

	public NoBudgetDepartment(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
