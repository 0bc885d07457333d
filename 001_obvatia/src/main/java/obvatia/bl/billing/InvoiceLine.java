package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceLine extends PersistentObject {

	public InvoiceLine() {
		this(-1);
	}

	public InvoiceLine(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
