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

	public void fillDefaultValues() {
		// nothing to default
	}

}
