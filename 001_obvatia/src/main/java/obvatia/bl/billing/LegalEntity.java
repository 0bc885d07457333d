/*
 * Persistent record type with no fields; its fillDefaultValues is empty.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class LegalEntity extends PersistentObject {

	public LegalEntity() {
		this(-1);
	}

	public LegalEntity(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
