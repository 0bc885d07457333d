package obvatia.bl.delivery;

import java.sql.Date;
import java.sql.Time;
import obvatia.bl.PersistentObject;

/**
 * A line of the stock count schedule of a customer as the web portal shows it: one count day of a schedule, with
 * its count date and ordering deadlines.
 */
public class StockCountScheduleWeb extends PersistentObject {

	private long scheduleID;
	private long dayID;
	private Date countDate;
	private Time orderingDeadline;
	private Time extendedOrderingDeadline;
	private int deliveryDayDetermination;
	private String description;

	public StockCountScheduleWeb() {
		this(-1);
	}

	public StockCountScheduleWeb(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	/**
	 * @return the ID of the stock count schedule
	 */
	public long getScheduleID() {
		return scheduleID;
	}

	public void setScheduleID(long scheduleID) {
		this.scheduleID = scheduleID;
	}

	/**
	 * @return the ID of the count day of the schedule
	 */
	public long getDayID() {
		return dayID;
	}

	public void setDayID(long dayID) {
		this.dayID = dayID;
	}

	public Date getCountDate() {
		return countDate;
	}

	public void setCountDate(Date countDate) {
		this.countDate = countDate;
	}

	/**
	 * @return the time of the count date until which the customer may order, or null for no deadline
	 */
	public Time getOrderingDeadline() {
		return orderingDeadline;
	}

	public void setOrderingDeadline(Time orderingDeadline) {
		this.orderingDeadline = orderingDeadline;
	}

	/**
	 * @return the extended ordering deadline (grace period), or null when there is none
	 */
	public Time getExtendedOrderingDeadline() {
		return extendedOrderingDeadline;
	}

	public void setExtendedOrderingDeadline(Time extendedOrderingDeadline) {
		this.extendedOrderingDeadline = extendedOrderingDeadline;
	}

	/**
	 * @return how the delivery day of the orders of the count is determined
	 */
	public int getDeliveryDayDetermination() {
		return deliveryDayDetermination;
	}

	public void setDeliveryDayDetermination(int deliveryDayDetermination) {
		this.deliveryDayDetermination = deliveryDayDetermination;
	}

	/**
	 * @return the description of the stock count schedule
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
