package obvatia.webportal.model.pwbresidential;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.webportal.model.GenericForm;

import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the grid of the invoices of a residential client.
 */
@Named
@ViewScoped
public class ClientInvoicesForm extends GenericForm<InvoiceHeader> {

	private ArrayList<InvoiceHeader> list;

	/**
	 * @return true when the client has invoices in the list.
	 */
	public boolean hasInvoices() {
		return list != null && !list.isEmpty();
	}

	public ArrayList<InvoiceHeader> getList() {
		return list;
	}

	public void setList(ArrayList<InvoiceHeader> list) {
		this.list = list;
	}

	@Override
	public void initSearchModel() {
		// the invoices are loaded per client, there is no search model
	}

	@Override
	public String getExportFilename() {
		return "ClientInvoices";
	}

	@Override
	public String getExportTitle() {
		return "ClientInvoices";
	}

}
