package obvatia.bl.delivery;

import java.util.Date;
import obvatia.bl.PersistentObject;

public class StockCountScheduleWeb extends PersistentObject {

	private Date countDate;
	private Object deliveryDayDetermination;

	public StockCountScheduleWeb() {
		this(-1);
	}

	public StockCountScheduleWeb(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public Date getCountDate() {
		return countDate;
	}

	public Object getDeliveryDayDetermination() {
		return deliveryDayDetermination;
	}

}
