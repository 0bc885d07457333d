package obvatia.bl.billing;

public class InvoiceLine extends InvoiceLineProduct {

	public InvoiceLine() {
	}

	public InvoiceLine(long id) {
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
