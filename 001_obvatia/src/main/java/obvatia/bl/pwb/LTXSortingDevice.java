package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class LTXSortingDevice extends PersistentObject {

	public LTXSortingDevice() {
		this(-1);
	}

	public LTXSortingDevice(long ID) {
		super(ID);
	}

	public Object calculateCheckDigits(String text) {
		throw new UnsupportedOperationException("calculateCheckDigits");
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
