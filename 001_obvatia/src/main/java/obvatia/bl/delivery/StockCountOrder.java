/*
 * Persistent stock count order entity with no fields of its own.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class StockCountOrder extends PersistentObject {

	public StockCountOrder() {
		this(-1);
	}

	public StockCountOrder(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
