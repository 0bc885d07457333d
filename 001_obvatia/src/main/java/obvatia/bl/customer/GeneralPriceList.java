/*
 * Persistent general price list entity with no fields beyond what PersistentObject gives.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class GeneralPriceList extends PersistentObject {

	public GeneralPriceList() {
		this(-1);
	}

	public GeneralPriceList(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
