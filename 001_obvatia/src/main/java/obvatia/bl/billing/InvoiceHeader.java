package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceHeader extends PersistentObject {

	public InvoiceHeader() {
		this(-1);
	}

	public InvoiceHeader(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
