package obvatia.webportal.model;

import obvatia.webportal.util.Utils;

import java.io.Serializable;

/**
 * A month of a year, as a choice of the month select boxes. Its unique ID is year * 100 + month, e.g. 202406.
 */
public class YearMonthBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int year;
	private final int month;

	/**
	 * @param year the year
	 * @param month the month, 1 for January
	 */
	public YearMonthBean(int year, int month) {
		this.year = year;
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	/**
	 * @return year * 100 + month
	 */
	public long getUniqueID() {
		return year * 100L + month;
	}

	/**
	 * @return the month's name in the web user's language and the year, e.g. "June 2024"
	 */
	@Override
	public String toString() {
		return Utils.getMonthName(month) + " " + year;
	}

}
