/*
 * Carries a delivery note's number and ID; noteNumber has a getter and setter, while noteID can be
 * set but has no getter here.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class DTOClientDeliveryNote extends PersistentObject {

	private long noteNumber;
	private long noteID;

	public DTOClientDeliveryNote() {
		this(-1);
	}

	public DTOClientDeliveryNote(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public long getNoteNumber() {
		return noteNumber;
	}

	public void setNoteID(long id) {
		this.noteID = id;
	}

	public void setNoteNumber(long noteNumber) {
		this.noteNumber = noteNumber;
	}

}
