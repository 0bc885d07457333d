/*
 * Holds the state of an invoice list page: the start date, the loaded invoice headers, and the
 * invoice, sub-invoice and appendix the user picked. The appendix list and the empty-list label
 * come from AbstractShowInvoicesBean. Through AbstractBean, the form gets the web user's saved
 * start date back when it is created.
 */
package obvatia.webportal.model.billing;

import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.SaveProperty;

import java.sql.Date;
import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Form of the invoice list for customers without accounts receivable information on the web: the invoice headers
 * from a date on, with their sub-invoices.
 */
@Named
@ViewScoped
public class ShowEUInvoicesForm extends AbstractShowInvoicesBean {

	private static final long serialVersionUID = 1L;

	@SaveProperty
	private java.util.Date fromDate = ABSUtil.getDateFromYearMonthDay(
			ABSUtil.getYearNumberOfWeek(new Date(System.currentTimeMillis())), 0, 1);
	private ArrayList<InvoiceHeader> invoices = new ArrayList<>();
	private InvoiceHeader currentInvoice;
	private InvoiceHeader currentSubInvoice;
	private CustomerInvoiceAppendix currentAppendix;

	public java.util.Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(java.util.Date fromDate) {
		this.fromDate = fromDate;
	}

	public ArrayList<InvoiceHeader> getInvoices() {
		return invoices;
	}

	public void setInvoices(ArrayList<InvoiceHeader> invoices) {
		this.invoices = invoices;
	}

	public InvoiceHeader getCurrentInvoice() {
		return currentInvoice;
	}

	public void setCurrentInvoice(InvoiceHeader currentInvoice) {
		this.currentInvoice = currentInvoice;
	}

	public InvoiceHeader getCurrentSubInvoice() {
		return currentSubInvoice;
	}

	public void setCurrentSubInvoice(InvoiceHeader currentSubInvoice) {
		this.currentSubInvoice = currentSubInvoice;
	}

	@Override
	public CustomerInvoiceAppendix getCurrentAppendix() {
		return currentAppendix;
	}

	@Override
	public void setCurrentAppendix(CustomerInvoiceAppendix currentAppendix) {
		this.currentAppendix = currentAppendix;
	}

	/**
	 * The export uses the same fixed text for its file name and its title.
	 */
	@Override
	public String getExportFilename() {
		return "Invoices";
	}

	@Override
	public String getExportTitle() {
		return "Invoices";
	}

}
