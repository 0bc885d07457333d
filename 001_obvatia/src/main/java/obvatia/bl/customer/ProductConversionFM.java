/*
 * Persistent product conversion entity named FM, with no fields of its own.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductConversionFM extends PersistentObject {

	public ProductConversionFM() {
		this(-1);
	}

	public ProductConversionFM(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
