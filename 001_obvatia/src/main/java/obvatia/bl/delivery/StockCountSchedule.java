package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class StockCountSchedule extends PersistentObject {

	public StockCountSchedule() {
		this(-1);
	}

	public StockCountSchedule(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
