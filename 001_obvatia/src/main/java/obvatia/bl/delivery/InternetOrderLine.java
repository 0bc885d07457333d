package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class InternetOrderLine extends PersistentObject {

	private int status;
	private long countSequence;

	public InternetOrderLine() {
		this(-1);
	}

	public InternetOrderLine(long ID) {
		super(ID);
	}

	public int getStatus() {
		return status;
	}

	public long getCountSequence() {
		return countSequence;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
