package obvatia.webportal.model.costinfo;

public class MonthDates {

	private int month;
	private String monthName;
	private long startDate;
	private long endDate;

	public int getMonth() {
		return month;
	}

	public void setMonthName(String text) {
		this.monthName = text;
	}

	public void setMonth(Object object) {
		this.month = object;
	}

	public void setStartDate(long id) {
		this.startDate = id;
	}

	public void setEndDate(long id) {
		this.endDate = id;
	}

}
