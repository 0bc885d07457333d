package obvatia.webportal.model.billing;

import obvatia.bl.billing.InvoiceAppendix;
import obvatia.webportal.model.AbstractBean;

import java.util.ArrayList;

/**
 * Common part of the invoice list forms: the invoice appendixes the customer can print and the label the list
 * shows when it is empty.
 */
public abstract class AbstractShowInvoicesBean extends AbstractBean implements IShowInvoicesForm {

	private static final long serialVersionUID = 1L;

	private String noDataLabel = "";
	private ArrayList<InvoiceAppendix> invoiceAppendixes = new ArrayList<>();

	public String getNoDataLabel() {
		return noDataLabel;
	}

	public void setNoDataLabel(String noDataLabel) {
		this.noDataLabel = noDataLabel;
	}

	public ArrayList<InvoiceAppendix> getInvoiceAppendixes() {
		return invoiceAppendixes;
	}

	public void setInvoiceAppendixes(ArrayList<InvoiceAppendix> invoiceAppendixes) {
		this.invoiceAppendixes = invoiceAppendixes;
	}

}
