/*
 * Read-only delivery note with a note number, a created flag, a closing date and an item count;
 * fillDefaultValues sets none of them.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

import java.util.Date;

public class ClientDeliveryNote extends PersistentObject {

	private long noteNumber;
	private boolean created;
	/**
	 * No setter or default exists, so callers of getClosingDate must allow for null.
	 */
	private Date closingDate;
	/** The number of items delivered with the note. */
	private int numberOfItems;

	public ClientDeliveryNote() {
		this(-1);
	}

	public ClientDeliveryNote(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public long getNoteNumber() {
		return noteNumber;
	}

	public boolean isCreated() {
		return created;
	}

	public Date getClosingDate() {
		return closingDate;
	}

	public int getNumberOfItems() {
		return numberOfItems;
	}

}
