package obvatia.bl.delivery;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;

public class StockCountSchedule extends PersistentObject {

	private DescriptionObject description;
	private String code;

	public StockCountSchedule() {
		this(-1);
	}

	public StockCountSchedule(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		code = "";
	}

	public DescriptionObject getDescription() {
		return description;
	}

	public String getCode() {
		return code;
	}

}
