package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class ARTransaction extends PersistentObject {

	public ARTransaction() {
		this(-1);
	}

	public ARTransaction(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
