/*
 * Persistent product conversion entity named CPL, with no fields beyond what PersistentObject
 * gives.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductConversionCPL extends PersistentObject {

	public ProductConversionCPL() {
		this(-1);
	}

	public ProductConversionCPL(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
