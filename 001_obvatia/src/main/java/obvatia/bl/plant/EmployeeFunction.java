/*
 * Persistent object with no fields of its own; the no-argument constructor passes -1 as ID.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class EmployeeFunction extends PersistentObject {

	public EmployeeFunction() {
		this(-1);
	}

	public EmployeeFunction(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
