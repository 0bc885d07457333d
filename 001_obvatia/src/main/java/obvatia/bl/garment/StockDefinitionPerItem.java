/*
 * Persistent record that adds no fields to PersistentObject, so filling defaults does nothing.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class StockDefinitionPerItem extends PersistentObject {

	public StockDefinitionPerItem() {
		this(-1);
	}

	public StockDefinitionPerItem(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
