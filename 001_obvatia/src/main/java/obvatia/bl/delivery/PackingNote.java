/*
 * Persistent packing note entity with no fields of its own.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class PackingNote extends PersistentObject {

	public PackingNote() {
		this(-1);
	}

	public PackingNote(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
