package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceLineVarious extends PersistentObject {

	private Object percentage;

	public InvoiceLineVarious() {
		this(-1);
	}

	public InvoiceLineVarious(long ID) {
		super(ID);
	}

	public Object getPercentage() {
		return percentage;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
