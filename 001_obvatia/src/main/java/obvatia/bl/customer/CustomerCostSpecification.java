/*
 * Has nothing but constructors and an empty fillDefaultValues; the no-argument constructor
 * supplies ID -1.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerCostSpecification extends PersistentObject {

	public CustomerCostSpecification() {
		this(-1);
	}

	public CustomerCostSpecification(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
