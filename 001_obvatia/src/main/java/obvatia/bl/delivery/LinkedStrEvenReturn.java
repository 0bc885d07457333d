/*
 * A persistent object holding an int straight-even-return ID, readable through its getter, with no
 * defaults to fill.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class LinkedStrEvenReturn extends PersistentObject {

	private int straightEvenReturnID;

	/**
	 * Passes -1 as ID, like the no-argument constructors of the other persistent objects here.
	 */
	public LinkedStrEvenReturn() {
		this(-1);
	}

	public LinkedStrEvenReturn(long ID) {
		super(ID);
	}

	public LinkedStrEvenReturn(Object straightEvenReturnId, Object pickUpDate, int qtyExpected, Object qtyReturned, Object packingNoteLine) {
	}

	public int getStraightEvenReturnID() {
		return straightEvenReturnID;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
