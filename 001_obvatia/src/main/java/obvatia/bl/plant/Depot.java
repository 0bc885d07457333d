/*
 * Persistent object with no fields; fillDefaultValues does nothing.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class Depot extends PersistentObject {

	public Depot() {
		this(-1);
	}

	public Depot(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
