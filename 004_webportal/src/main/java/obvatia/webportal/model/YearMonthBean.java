package obvatia.webportal.model;

public class YearMonthBean {

	private long uniqueID;

	public YearMonthBean(int number, int number1) {
	}

	public long getUniqueID() {
		return uniqueID;
	}

}
