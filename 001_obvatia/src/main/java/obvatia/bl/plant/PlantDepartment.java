/*
 * Persistent object with no fields of its own; the no-argument constructor passes -1 as ID.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class PlantDepartment extends PersistentObject {

	public PlantDepartment() {
		this(-1);
	}

	public PlantDepartment(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
