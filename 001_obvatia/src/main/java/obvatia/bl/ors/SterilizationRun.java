/*
 * Persistent object with no fields of its own; the no-argument constructor passes -1 as ID.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class SterilizationRun extends PersistentObject {

	public SterilizationRun() {
		this(-1);
	}

	public SterilizationRun(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
