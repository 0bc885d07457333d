/*
 * Persistent record type without own fields; fillDefaultValues does nothing.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceAppendix extends PersistentObject {

	public InvoiceAppendix() {
		this(-1);
	}

	public InvoiceAppendix(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
