package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class StockCountScheduleWeb extends PersistentObject {

	public StockCountScheduleWeb() {
		this(-1);
	}

	public StockCountScheduleWeb(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
