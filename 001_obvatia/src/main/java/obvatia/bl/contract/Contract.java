/*
 * Carries no contract data itself; the constructors only pass an ID, -1 by default, upward.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class Contract extends PersistentObject {

	public Contract() {
		this(-1);
	}

	public Contract(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
