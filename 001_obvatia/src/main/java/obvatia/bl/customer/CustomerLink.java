/*
 * Refers to a customer by number and name, both with setters; fillDefaultValues empties the name
 * and leaves the number as it is, 0 on a new instance.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerLink extends PersistentObject {

	private long customerNumber;
	private String name;

	public CustomerLink() {
		this(-1);
	}

	public CustomerLink(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		name = "";
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
