/*
 * Persistent product conversion entity for inventory, with no fields beyond what PersistentObject
 * gives.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductConvWrInventory extends PersistentObject {

	public ProductConvWrInventory() {
		this(-1);
	}

	public ProductConvWrInventory(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
