/*
 * Persistent invoice frequency identified by a number, which stays 0 unless filled elsewhere.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceFrequency extends PersistentObject {

	private int invoiceFrequencyNumber;

	public InvoiceFrequency() {
		this(-1);
	}

	public InvoiceFrequency(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public int getInvoiceFrequencyNumber() {
		return invoiceFrequencyNumber;
	}

}
