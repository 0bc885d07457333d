package obvatia.webportal.model.costinfo;

import java.io.Serializable;
import java.util.Date;

/**
 * A month of the customer's month definition: the month's number and name and the dates it starts and ends on.
 */
public class MonthDates implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The month number and name as the customer's month definition gives them. All fields stay 0
	 * or null until a setter is called.
	 */
	private int month;
	private String monthName;
	private Date startDate;
	private Date endDate;

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public String getMonthName() {
		return monthName;
	}

	public void setMonthName(String monthName) {
		this.monthName = monthName;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

}
