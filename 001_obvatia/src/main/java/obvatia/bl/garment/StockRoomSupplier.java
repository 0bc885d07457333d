/*
 * Persistent record adding no fields to PersistentObject; filling defaults does nothing here.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class StockRoomSupplier extends PersistentObject {

	public StockRoomSupplier() {
		this(-1);
	}

	public StockRoomSupplier(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
