/*
 * Persistent object with no fields of its own and nothing to default; the no-argument constructor
 * passes ID -1.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class UniqueItemNonPool extends PersistentObject {

	public UniqueItemNonPool() {
		this(-1);
	}

	public UniqueItemNonPool(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
