/*
 * Persistent product list entity for a distribution point, with no fields of its own.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductListPerDistributionPoint extends PersistentObject {

	public ProductListPerDistributionPoint() {
		this(-1);
	}

	public ProductListPerDistributionPoint(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
