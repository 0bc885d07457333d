/*
 * No state of its own; a default-constructed instance carries ID -1 into PersistentObject.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class States extends PersistentObject {

	public States() {
		this(-1);
	}

	public States(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
