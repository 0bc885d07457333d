package obvatia.webportal.model.billing;

import java.util.ArrayList;
import obvatia.bl.billing.InvoiceAppendix;
import obvatia.bl.billing.InvoiceHeader;

public class ShowEUInvoicesForm extends AbstractShowInvoicesBean {

	private String noDataLabel;
	private ArrayList<InvoiceAppendix> invoiceAppendixes;
	private InvoiceHeader currentInvoice;
	private InvoiceHeader currentSubInvoice;
	private long fromDate;
	private ArrayList<InvoiceHeader> invoices;

	public void setNoDataLabel(String text) {
		this.noDataLabel = text;
	}

	public void setInvoiceAppendixes(ArrayList<InvoiceAppendix> arrayList) {
		this.invoiceAppendixes = arrayList;
	}

	public InvoiceHeader getCurrentInvoice() {
		return currentInvoice;
	}

	public InvoiceHeader getCurrentSubInvoice() {
		return currentSubInvoice;
	}

	public long getFromDate() {
		return fromDate;
	}

	public void setInvoices(ArrayList<InvoiceHeader> arrayList) {
		this.invoices = arrayList;
	}

}
