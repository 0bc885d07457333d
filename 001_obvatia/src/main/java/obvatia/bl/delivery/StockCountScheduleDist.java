/*
 * Persistent link of a stock count schedule, with no fields of its own.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class StockCountScheduleDist extends PersistentObject {

	public StockCountScheduleDist() {
		this(-1);
	}

	public StockCountScheduleDist(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
