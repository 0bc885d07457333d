/*
 * Persistent split of a first delivery scheme that carries a read-only int sequence number.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class FirstDeliverySchemeSplit extends PersistentObject {

	/**
	 * No method here assigns this, so it reads as 0 unless something else sets it.
	 */
	private int sequenceNumber;

	public FirstDeliverySchemeSplit() {
		this(-1);
	}

	public FirstDeliverySchemeSplit(long ID) {
		super(ID);
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
