package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

/**
 * Payment terms of invoices (e.g. 30 days net), with a description per language.
 */
public class PaymentTerms extends PersistentObjectDesc {

	public PaymentTerms() {
		this(-1);
	}

	public PaymentTerms(long ID) {
		super(ID);
	}

}
