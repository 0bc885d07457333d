/*
 * Persistent size conversion entity for products, with no fields beyond what PersistentObject
 * gives.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductConversionSize extends PersistentObject {

	public ProductConversionSize() {
		this(-1);
	}

	public ProductConversionSize(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
