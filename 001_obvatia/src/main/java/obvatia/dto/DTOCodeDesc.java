/*
 * Persistent object with no fields of its own and nothing to default; the no-argument constructor
 * passes ID -1.
 */
package obvatia.dto;

import obvatia.bl.PersistentObject;

public class DTOCodeDesc extends PersistentObject {

	public DTOCodeDesc() {
		this(-1);
	}

	public DTOCodeDesc(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
