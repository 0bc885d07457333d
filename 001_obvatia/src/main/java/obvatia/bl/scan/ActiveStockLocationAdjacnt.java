/*
 * Persistent object with no fields of its own: two ID constructors, the no-argument one passing
 * -1, and nothing to default.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ActiveStockLocationAdjacnt extends PersistentObject {

	public ActiveStockLocationAdjacnt() {
		this(-1);
	}

	public ActiveStockLocationAdjacnt(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
