/*
 * Persistent object with no fields of its own; the no-argument constructor passes -1 as ID too.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class EmployeeFunctionAuthDefDet extends PersistentObject {

	public EmployeeFunctionAuthDefDet() {
		this(-1);
	}

	public EmployeeFunctionAuthDefDet(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
