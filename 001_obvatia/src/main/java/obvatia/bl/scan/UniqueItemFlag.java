/*
 * Persistent object with no fields of its own and nothing to default; the no-argument constructor
 * passes ID -1.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class UniqueItemFlag extends PersistentObject {

	public UniqueItemFlag() {
		this(-1);
	}

	public UniqueItemFlag(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
