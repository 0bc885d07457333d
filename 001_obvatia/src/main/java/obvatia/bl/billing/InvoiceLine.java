/*
 * An invoice line that adds nothing to InvoiceLineProduct and defaults no values.
 */
package obvatia.bl.billing;

public class InvoiceLine extends InvoiceLineProduct {

	public InvoiceLine() {
	}

	public InvoiceLine(long id) {
		super(id);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
