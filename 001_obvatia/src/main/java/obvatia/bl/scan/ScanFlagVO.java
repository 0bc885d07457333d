/*
 * Persistent object with no fields of its own; the no-argument constructor passes ID -1.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ScanFlagVO extends PersistentObject {

	public ScanFlagVO() {
		this(-1);
	}

	public ScanFlagVO(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
