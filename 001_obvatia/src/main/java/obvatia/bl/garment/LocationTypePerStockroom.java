/*
 * Persistent record that adds no fields to PersistentObject; filling defaults therefore does
 * nothing.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class LocationTypePerStockroom extends PersistentObject {

	public LocationTypePerStockroom() {
		this(-1);
	}

	public LocationTypePerStockroom(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
