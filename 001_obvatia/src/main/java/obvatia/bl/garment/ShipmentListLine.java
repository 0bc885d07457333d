/*
 * Persistent record adding no fields to PersistentObject; filling defaults does nothing here.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class ShipmentListLine extends PersistentObject {

	public ShipmentListLine() {
		this(-1);
	}

	public ShipmentListLine(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
