/*
 * Backs the payments list page. searchAction loads credit AR transactions from the form's from
 * date for the session customer and decorates the debit transactions their cash applications point
 * to: it sets a language-specific type description, builds a composite delivery-customer name and
 * sets early-payment and commission flags. It labels each credit by payment type and rebuilds the
 * payment-method filter options from the types it has seen. The sorted list is stored in the form.
 * filterInvoiceDateColumn and getInvoiceDateFilterMaxLength serve the table's date filter, and
 * printInvoice prints the invoice behind the form's current cash application.
 */
package obvatia.webportal.controller.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.CashApplication;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.plant.Plant;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractSearchController;
import obvatia.webportal.converter.DateFormatConverter;
import obvatia.webportal.model.billing.ShowPaymentsForm;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
@AbsMainPage("/pages/billing/showpayments")
public class PaymentsAction extends AbstractSearchController implements IPaymentsAction {

	@Inject
	private ShowPaymentsForm form;
	/**
	 * Rebuilt on every search by buildFilterMethod, so it holds only payment types present in the
	 * latest result.
	 */
	private List<SelectItem> filterMethodItems = new ArrayList<>();

	public List<SelectItem> getFilterMethodItems() {
		return filterMethodItems;
	}

	public void setFilterMethodItems(List<SelectItem> filterMethodItems) {
		this.filterMethodItems = filterMethodItems;
	}

	public String getFilterMethodValue() {
		return filterMethodValue;
	}

	public void setFilterMethodValue(String filterMethodValue) {
		this.filterMethodValue = filterMethodValue;
	}

	public Date getFilterInvoiceDateValue() {
		return filterInvoiceDateValue;
	}

	public void setFilterInvoiceDateValue(Date filterInvoiceDateValue) {
		this.filterInvoiceDateValue = filterInvoiceDateValue;
	}

	public ShowPaymentsForm getForm() {
		return form;
	}

	public void setForm(ShowPaymentsForm form) {
		this.form = form;
	}

	/**
	 * Reset to this same initial value each time the filter options are rebuilt.
	 */
	private String filterMethodValue = "9999";
	/**
	 * While null, the date filter lets every row through.
	 */
	private Date filterInvoiceDateValue = null;

	@Override
	public String searchAction() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();

		FacesContext facesContext = FacesContext.getCurrentInstance();
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Plant plant = (Plant) session.getAttribute("plant");

		try {
			// The form's from date must be set. Otherwise the resulting exception goes to the
			// Throwable catch at the end. The date is turned into a long key with ABSUtil before
			// the billing query.
			java.sql.Date date = new java.sql.Date(form.getFromDate().getTime());
			ArrayList<ARTransaction> payments = ProxyAppServer.getInstance().getBillingMgr()
					.getFromDateCreditARTransactionsForWeb(customer.getID(), ABSUtil.fromDateToLong(date));

			boolean hasCash = false;
			boolean hasCheck = false;
			boolean hasCreditCard = false;
			boolean hasEdi = false;
			boolean hasEft = false;
			boolean hasBlank = false;

			// A null result skips decoration entirely, leaving every type flag false and the
			// filter option list empty.
			if (payments != null) {
			for (ARTransaction h : payments) {
				if (h.getPayments() != null) {
					// The payments collection is raw, so each element is cast to CashApplication.
					for (@SuppressWarnings("rawtypes")
					Iterator itt = h.getPayments().iterator(); itt.hasNext();) {
						CashApplication cashApp = (CashApplication) itt.next();
						ARTransaction debitTransaction = cashApp.getDebitARTransaction();

						WEBUtilities.prepareMLDescription(debitTransaction.getARTransactionType(),
								webUser.getLanguage(), plant.getLanguage(), null);
						// The name is built in steps. For example, customer number "1001" with
						// name "Main Depot" becomes "1001 Main Depot". A split-up code "S1" with
						// description "North" appends ", S1 North", and a delivery city appends ",
						// Springfield".
						if (debitTransaction.getDelToCustomerLink() != null) {
							debitTransaction.getDelToCustomerLink().setName(
									debitTransaction.getDelToCustomerLink().getCustomerNumber() + " "
											+ debitTransaction.getDelToCustomerLink().getName());
							if ((debitTransaction.getInvoiceHeader() != null)
									&& (debitTransaction.getInvoiceHeader().getSplitUpCode() != null))
								debitTransaction.getDelToCustomerLink()
										.setName(debitTransaction.getDelToCustomerLink().getName() + ", "
												+ debitTransaction.getInvoiceHeader().getSplitUpCode() + " "
												+ debitTransaction.getInvoiceHeader().getSplitUpDesc());
							if ((debitTransaction.getInvoiceHeader() != null)
									&& (debitTransaction.getInvoiceHeader().getDeliveryAddress() != null)
									&& debitTransaction.getInvoiceHeader().getDeliveryAddress().getCity() != null)
								debitTransaction.getDelToCustomerLink().setName(
										debitTransaction.getDelToCustomerLink().getName() + ", "
												+ debitTransaction.getInvoiceHeader().getDeliveryAddress().getCity());
						}

						// debit invoice transactions (type 1)
						if (debitTransaction.getInvoiceNumber() != 0
								&& "D".equals(debitTransaction.getDebitCredit())
								&& debitTransaction.getARTransactionType().getTypeNumber() == 1) {
							// A type-1 debit invoice counts as in its early-payment term.
							// Commission is marked calculated when its header id differs from the
							// parent header id (for example 51 and 50), or when it has no header.
							// With equal ids (50 and 50) it is not calculated.
							debitTransaction.setInvoiceInEarlyPaymentTerm(true);
							if (debitTransaction.getInvoiceHeader() != null) {
								debitTransaction.setCommissionCalculated(
										debitTransaction.getInvoiceHeader().getID() != debitTransaction
												.getInvoiceHeader().getParentInvoiceHeaderID());
							} else
								debitTransaction.setCommissionCalculated(true);
						} else {
							// Every other debit transaction gets both flags cleared.
							debitTransaction.setCommissionCalculated(false);
							debitTransaction.setInvoiceInEarlyPaymentTerm(false);
						}
					}
				}

				// Maps payment type codes 0 to 4 to translated labels and records which types
				// occur. Any other code gets empty status text and sets hasBlank.
				switch (h.getPaymenttype()) {
				case 0:
					h.setStatusText(Utils.translate("billing.field.paymentByCash"));
					hasCash = true;
					break;
				case 1:
					h.setStatusText(Utils.translate("billing.field.paymentByCheck"));
					hasCheck = true;
					break;
				case 2:
					h.setStatusText(Utils.translate("billing.field.paymentByCreditCard"));
					hasCreditCard = true;
					break;
				case 3:
					h.setStatusText(Utils.translate("billing.field.paymentByEft"));
					hasEft = true;
					break;
				case 4:
					h.setStatusText(Utils.translate("billing.field.paymentByEdi"));
					hasEdi = true;
					break;
				default:
					h.setStatusText("");
					hasBlank = true;
				}
			}
			}

			// Called even when nothing was loaded, which yields an empty option list.
			buildFilterMethod(hasCash, hasCheck, hasCreditCard, hasEdi, hasEft, hasBlank);

			// Sorts on the artransactionDate property. A null result is replaced with an empty
			// list, so the form always receives a list.
			if (payments != null) {
				WEBUtilities.sortCollection(payments, "artransactionDate", false);
			} else
				payments = new ArrayList<>();

			form.setPayments(payments);

			// Both branches return null, so the page stays in place. An empty result also shows
			// the no-data label.
			if (payments == null || payments.isEmpty()) {
				Utils.addGlobalErrorMessage("table.message.noinformationfound");
				form.setNoDataLabel(Utils.translate("table.message.noinformationfound"));

				return null;
			}

			return null;
		} catch (Throwable t) {
			WEBUtilities.handleException("Retrieve payments", t, facesContext);
			return null;
		}
	}

	/**
	 * Each option uses the translated label as both value and label, so it matches the status text
	 * set in the switch. The blank option matches rows with empty text. Options are added in the
	 * order cash, check, credit card, EDI, EFT, blank.
	 */
	private void buildFilterMethod(boolean hasCash, boolean hasCheck, boolean hasCreditCard, boolean hasEdi,
			boolean hasEft, boolean hasBlank) {
		filterMethodItems = new ArrayList<>();
		if (hasCash)
			filterMethodItems.add(new SelectItem(Utils.translate("billing.field.paymentByCash"),
					Utils.translate("billing.field.paymentByCash")));
		if (hasCheck)
			filterMethodItems.add(new SelectItem(Utils.translate("billing.field.paymentByCheck"),
					Utils.translate("billing.field.paymentByCheck")));
		if (hasCreditCard)
			filterMethodItems.add(new SelectItem(Utils.translate("billing.field.paymentByCreditCard"),
					Utils.translate("billing.field.paymentByCreditCard")));
		if (hasEdi)
			filterMethodItems.add(new SelectItem(Utils.translate("billing.field.paymentByEdi"),
					Utils.translate("billing.field.paymentByEdi")));
		if (hasEft)
			filterMethodItems.add(new SelectItem(Utils.translate("billing.field.paymentByEft"),
					Utils.translate("billing.field.paymentByEft")));
		if (hasBlank)
			filterMethodItems.add(new SelectItem("", ""));
		filterMethodValue = "9999";
	}

	/**
	 * A row passes when no date is chosen, or when ABSUtil reports its transaction date equal to
	 * the chosen date.
	 */
	public boolean filterInvoiceDateColumn(Object current) {
		ARTransaction ar = (ARTransaction) current;
		if (filterInvoiceDateValue == null)
			return true;

		java.sql.Date d = new java.sql.Date(filterInvoiceDateValue.getTime());

		return 0 == ABSUtil.compareSQLDates(d, ar.getArtransactionDate());
	}

	/**
	 * Returns the length of the locale's date pattern. For example, a pattern of "dd/MM/yyyy"
	 * gives 10.
	 */
	public int getInvoiceDateFilterMaxLength() {
		FacesContext facesContext = FacesContext.getCurrentInstance();

		return ABSUtil.getDatePattern(DateFormatConverter.getLocale(facesContext)).length();
	}
	
	public String printInvoice() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		try {
			// The starting values differ, so without a current cash application or invoice header
			// the equality test below fails. The invoice number then stays -1 when there is no
			// cash application.
			long phId = -2L;
			long invoiceId = -1L;
			long invoiceNumber = -1L;
			ARTransaction arInvoice = null;
			
			if (form.getCurrentCashApp() != null)
				arInvoice = form.getCurrentCashApp().getDebitARTransaction();
			
			if (arInvoice != null) {
				invoiceNumber = arInvoice.getInvoiceNumber();
				if (arInvoice.getInvoiceHeader() != null) {
					invoiceId = arInvoice.getInvoiceHeader().getID();
					phId = arInvoice.getInvoiceHeader().getParentInvoiceHeaderID();
				}
			}
			// without a matching invoice header the invoice is printed directly by its number
			if (phId == invoiceId) {
				// Reached only when the header id equals its parent id, for example 50 and 50.
				// Both ids, the invoice number and the fixed extra arguments are passed on.
				PrintInvoiceReport.printInvoice(invoiceId, invoiceNumber, phId, 0, false, false);
			} else {
				PrintInvoiceReport.printDirectInvoice(invoiceNumber);
			}
			return null;
		} catch (Exception t) {
			// Logs with an empty message before reporting the error to the page.
			Logger.log("", t);
			WEBUtilities.handleException("Error printing invoice report", t, facesContext);
			return null;
		}		
	}

}
