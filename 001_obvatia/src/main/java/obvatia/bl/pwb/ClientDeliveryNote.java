package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientDeliveryNote extends PersistentObject {

	private String noteNumber;
	private boolean created;
	private long closingDate;

	public ClientDeliveryNote() {
		this(-1);
	}

	public ClientDeliveryNote(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		noteNumber = "";
	}

	public String getNoteNumber() {
		return noteNumber;
	}

	public boolean isCreated() {
		return created;
	}

	public long getClosingDate() {
		return closingDate;
	}

}
