/*
 * Persistent main customer delivery point entity with no fields beyond what PersistentObject
 * gives.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class MainCustomerDeliveryPoint extends PersistentObject {

	public MainCustomerDeliveryPoint() {
		this(-1);
	}

	public MainCustomerDeliveryPoint(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
