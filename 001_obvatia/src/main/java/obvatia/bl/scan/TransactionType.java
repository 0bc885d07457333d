package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class TransactionType extends PersistentObject {

	public TransactionType() {
		this(-1);
	}

	public TransactionType(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
