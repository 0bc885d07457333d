/*
 * Persistent record adding no fields to PersistentObject; filling defaults does nothing here.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class SupplyChainRules extends PersistentObject {

	public SupplyChainRules() {
		this(-1);
	}

	public SupplyChainRules(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
