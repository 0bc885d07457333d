/*
 * Persistent invoice line subtype identified by a code, which fillDefaultValues sets to empty.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceLineSubType extends PersistentObject {

	private String code;

	public InvoiceLineSubType() {
		this(-1);
	}

	public InvoiceLineSubType(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	public void fillDefaultValues() {
		code = "";
	}

}
