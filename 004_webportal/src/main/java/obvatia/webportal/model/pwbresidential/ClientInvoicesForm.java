package obvatia.webportal.model.pwbresidential;

import java.util.ArrayList;
import obvatia.bl.billing.InvoiceHeader;

public class ClientInvoicesForm {

	private ArrayList<InvoiceHeader> list;
	private InvoiceHeader selectedObject;

	public boolean hasInvoices() {
		throw new UnsupportedOperationException("hasInvoices");
	}

	public void setList(ArrayList<InvoiceHeader> arrayList) {
		this.list = arrayList;
	}

	public InvoiceHeader getSelectedObject() {
		return selectedObject;
	}

}
