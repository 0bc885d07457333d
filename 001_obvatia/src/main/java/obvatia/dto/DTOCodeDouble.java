/*
 * Persistent object with no fields of its own and nothing to default; the no-argument constructor
 * passes ID -1.
 */
package obvatia.dto;

import obvatia.bl.PersistentObject;

public class DTOCodeDouble extends PersistentObject {

	public DTOCodeDouble() {
		this(-1);
	}

	public DTOCodeDouble(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
