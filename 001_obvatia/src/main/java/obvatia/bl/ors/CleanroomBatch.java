/*
 * Persistent object with no fields of its own; the no-argument constructor passes -1 as ID.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class CleanroomBatch extends PersistentObject {

	public CleanroomBatch() {
		this(-1);
	}

	public CleanroomBatch(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
