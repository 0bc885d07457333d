/*
 * Defines no fields; the parameterless constructor delegates with ID -1 and fillDefaultValues is
 * empty.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class TurnoverGroup extends PersistentObject {

	public TurnoverGroup() {
		this(-1);
	}

	public TurnoverGroup(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
