/*
 * Persistent generic discount that holds a single double discount value, with a getter but no
 * setter.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class GenericDiscount extends PersistentObject {

	private double discount;

	public GenericDiscount() {
		this(-1);
	}

	public GenericDiscount(long ID) {
		super(ID);
	}

	public double getDiscount() {
		return discount;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
