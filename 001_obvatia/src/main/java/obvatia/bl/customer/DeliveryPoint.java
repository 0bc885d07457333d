/*
 * Persistent delivery point that holds a code, a description, its Customer and a
 * MainCustomerDeliveryPoint. All four fields can be read here, but none can be set.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DeliveryPoint extends PersistentObject {

	private String code;
	private String description;
	private Customer customer;
	private MainCustomerDeliveryPoint mainCustomerDeliveryPoint;

	public DeliveryPoint() {
		this(-1);
	}

	public DeliveryPoint(long ID) {
		super(ID);
	}

	/**
	 * Blanks only the code and description; the Customer and MainCustomerDeliveryPoint references
	 * keep whatever they already hold.
	 */
	public void fillDefaultValues() {
		code = "";
		description = "";
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public Customer getCustomer() {
		return customer;
	}

	public MainCustomerDeliveryPoint getMainCustomerDeliveryPoint() {
		return mainCustomerDeliveryPoint;
	}

}
