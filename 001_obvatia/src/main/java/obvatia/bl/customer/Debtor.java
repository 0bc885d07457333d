/*
 * Persistent debtor entity with no fields of its own; it only hands an ID to PersistentObject.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Debtor extends PersistentObject {

	public Debtor() {
		this(-1);
	}

	public Debtor(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
