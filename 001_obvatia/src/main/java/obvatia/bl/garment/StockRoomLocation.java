/*
 * Persistent record adding no fields to PersistentObject; filling defaults does nothing here.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class StockRoomLocation extends PersistentObject {

	public StockRoomLocation() {
		this(-1);
	}

	public StockRoomLocation(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
