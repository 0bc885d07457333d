/*
 * Persistent object with no fields of its own; the no-argument constructor passes -1 as ID.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class ModificationGroup extends PersistentObject {

	public ModificationGroup() {
		this(-1);
	}

	public ModificationGroup(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
