package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class CustomerInvoiceAppendix extends PersistentObject {

	public CustomerInvoiceAppendix() {
		this(-1);
	}

	public CustomerInvoiceAppendix(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
