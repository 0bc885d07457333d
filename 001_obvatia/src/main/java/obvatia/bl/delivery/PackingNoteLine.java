/*
 * Persistent packing note line entity with no fields of its own.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class PackingNoteLine extends PersistentObject {

	public PackingNoteLine() {
		this(-1);
	}

	public PackingNoteLine(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
