/*
 * Keeps no fields; created without an ID it hands -1 to PersistentObject, and defaults nothing.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractComponentBgProtection extends PersistentObject {

	public ContractComponentBgProtection() {
		this(-1);
	}

	public ContractComponentBgProtection(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
