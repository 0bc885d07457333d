/*
 * Persistent opening-hour entity of a delivery point, with no fields beyond what PersistentObject
 * gives.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DeliveryPointOpeningHour extends PersistentObject {

	public DeliveryPointOpeningHour() {
		this(-1);
	}

	public DeliveryPointOpeningHour(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
