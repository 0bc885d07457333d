package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class GainLostReason extends PersistentObject {

	public GainLostReason() {
		this(-1);
	}

	public GainLostReason(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
