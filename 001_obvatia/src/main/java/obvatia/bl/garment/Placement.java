/*
 * Persistent record with no fields of its own; filling defaults does nothing.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class Placement extends PersistentObject {

	public Placement() {
		this(-1);
	}

	public Placement(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
