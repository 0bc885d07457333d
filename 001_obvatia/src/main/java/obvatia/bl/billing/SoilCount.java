/*
 * Adds no state to PersistentObject; the no-argument constructor passes ID -1 to it.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class SoilCount extends PersistentObject {

	public SoilCount() {
		this(-1);
	}

	public SoilCount(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
