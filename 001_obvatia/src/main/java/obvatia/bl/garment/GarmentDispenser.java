/*
 * Persistent record with a description, an interface type and a linked delivery point; only the
 * delivery point has a setter.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryPoint;

public class GarmentDispenser extends PersistentObject {

	private String description;
	private int interfaceType;
	private DeliveryPoint deliveryPoint;

	public GarmentDispenser() {
		this(-1);
	}

	public GarmentDispenser(long ID) {
		super(ID);
	}

	public String getDescription() {
		return description;
	}

	public int getInterfaceType() {
		return interfaceType;
	}

	/**
	 * Only the description is defaulted; interfaceType stays 0 and deliveryPoint stays null.
	 */
	public void fillDefaultValues() {
		description = "";
	}

	public DeliveryPoint getDeliveryPoint() {
		return deliveryPoint;
	}

	public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
		this.deliveryPoint = deliveryPoint;
	}

}
