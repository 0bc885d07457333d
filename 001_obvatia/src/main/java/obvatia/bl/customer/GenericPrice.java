/*
 * Persistent generic price that holds a boxed Double, so getPrice returns null where no price was
 * stored.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class GenericPrice extends PersistentObject {

	private Double price;

	public GenericPrice() {
		this(-1);
	}

	public GenericPrice(long ID) {
		super(ID);
	}

	public Double getPrice() {
		return price;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
