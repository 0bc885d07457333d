/*
 * Carries only the ID it inherits from PersistentObject; the no-argument constructor uses -1.
 */
package obvatia.dto.plant;

import obvatia.bl.PersistentObject;

public class DTOEmployee extends PersistentObject {

	public DTOEmployee() {
		this(-1);
	}

	public DTOEmployee(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
