/*
 * Persistent object holding one day number, exposed only through a getter. Nothing in this class
 * assigns it, and fillDefaultValues leaves it at 0.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ActiveStockLocationDay extends PersistentObject {

	private int dayNumber;

	public ActiveStockLocationDay() {
		this(-1);
	}

	public ActiveStockLocationDay(long ID) {
		super(ID);
	}

	public int getDayNumber() {
		return dayNumber;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
