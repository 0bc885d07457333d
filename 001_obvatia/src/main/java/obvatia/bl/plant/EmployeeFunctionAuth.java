/*
 * Persistent object with no fields of its own; the no-argument constructor passes -1 as ID.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class EmployeeFunctionAuth extends PersistentObject {

	public EmployeeFunctionAuth() {
		this(-1);
	}

	public EmployeeFunctionAuth(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
