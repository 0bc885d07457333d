package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Day extends PersistentObject {

	private int dayNumber;

	public Day() {
		this(-1);
	}

	public Day(long ID) {
		super(ID);
	}

	public int getDayNumber() {
		return dayNumber;
	}

	/**
	 * @param dayNumber the day of the week, 1 Monday .. 7 Sunday
	 */
	public void setDayNumber(int dayNumber) {
		this.dayNumber = dayNumber;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
