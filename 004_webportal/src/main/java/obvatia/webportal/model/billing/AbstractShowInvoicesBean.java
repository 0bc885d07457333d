package obvatia.webportal.model.billing;

import java.util.ArrayList;
import obvatia.bl.billing.InvoiceAppendix;

public class AbstractShowInvoicesBean {

	private String noDataLabel;
	private ArrayList<InvoiceAppendix> invoiceAppendixes;
	private Object currentAppendix;

	public void setNoDataLabel(String text) {
		this.noDataLabel = text;
	}

	public void setInvoiceAppendixes(ArrayList<InvoiceAppendix> arrayList) {
		this.invoiceAppendixes = arrayList;
	}

	public Object getCurrentAppendix() {
		return currentAppendix;
	}

}
