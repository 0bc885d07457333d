/*
 * Persistent object with no fields; fillDefaultValues does nothing, and -1 is the default ID.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class Supplier extends PersistentObject {

	public Supplier() {
		this(-1);
	}

	public Supplier(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
