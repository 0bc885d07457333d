/*
 * Persistent record type with no own fields, whose fillDefaultValues is empty.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class ARTransactionShadow extends PersistentObject {

	public ARTransactionShadow() {
		this(-1);
	}

	public ARTransactionShadow(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
