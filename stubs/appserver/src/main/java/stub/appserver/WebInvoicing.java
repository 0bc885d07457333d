// Part of the stand-in for the ABSSolute application server: the IBillingMgr methods of the web portal's invoices.
package stub.appserver;

import java.util.ArrayList;
import java.util.Comparator;

import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSUtil;

/**
 * Handler for the web portal's invoice and payment calls of {@link obvatia.bl.billing.IBillingMgr}, computed from the
 * AR transactions of the section "webPortal" and the invoices and cash applications of the section "portalBilling":
 * the invoices (debit AR transactions) and the payments (credit ones) of a customer, the check of a typed invoice
 * number and of an invoice to print, and the invoice header a report prints.
 */
public class WebInvoicing {

  /** the selections of the invoice list: from a date on, the open invoices, all invoices */
  static final int FROM_DATE = -1;
  static final int OPEN = 0;

  /** answers of checkInvoiceNumber */
  static final int INVOICE_OK = 0;
  static final int INVOICE_NOT_FOUND = 1;
  static final int INVOICE_OF_ANOTHER_CUSTOMER = 2;

  private final Data data;

  public WebInvoicing(Data data) {
    this.data = data;
  }

  /**
   * The invoices (debit AR transactions) of the customer, newest first: from the date on (yyyyMMdd, 0 for all) when
   * the type is -1, the open ones for type 0, all for any other type; with the payments that settled them when asked.
   */
  public ArrayList<ARTransaction> getDebitARTransactionsForWEB(long customerId, long fromDate, int type,
      long languageId, boolean withPayments) throws ServerArchipelException {
    ArrayList<ARTransaction> list = new ArrayList<>();
    synchronized (data) {
      WebPortalMgr.customerRec(data, customerId);
      for (WebPortal.ArTransactionRec t : sorted()) {
        if (t.customer != customerId || !"D".equalsIgnoreCase(t.debitCredit)
            || (type == FROM_DATE && ABSUtil.fromDateToLong(WebPortalMgr.date(t.date)) < fromDate)
            || (type == OPEN && t.openAmount == 0)) {
          continue;
        }
        ARTransaction ar = PortalBilling.arTransaction(data, t);
        if (withPayments) {
          ar.setPayments(PortalBilling.cashApplications(data, t));
        }
        list.add(ar);
      }
    }
    return list;
  }

  /** The payments and credits (credit AR transactions) of the customer from the date on, newest first, with the invoices they settled. */
  public ArrayList<ARTransaction> getFromDateCreditARTransactionsForWeb(long customerId, long fromDate)
      throws ServerArchipelException {
    ArrayList<ARTransaction> list = new ArrayList<>();
    synchronized (data) {
      WebPortalMgr.customerRec(data, customerId);
      for (WebPortal.ArTransactionRec t : sorted()) {
        if (t.customer == customerId && "C".equalsIgnoreCase(t.debitCredit)
            && ABSUtil.fromDateToLong(WebPortalMgr.date(t.date)) >= fromDate) {
          ARTransaction ar = PortalBilling.arTransaction(data, t);
          ar.setPayments(PortalBilling.cashApplications(data, t));
          list.add(ar);
        }
      }
    }
    return list;
  }

  private ArrayList<WebPortal.ArTransactionRec> sorted() {
    ArrayList<WebPortal.ArTransactionRec> all = new ArrayList<>(data.webPortal.arTransactions);
    all.sort(Comparator.comparing((WebPortal.ArTransactionRec t) -> t.date).thenComparingLong(t -> t.id).reversed());
    return all;
  }

  /** @return 0 the invoice is the customer's, 1 there is no invoice with the number, 2 it is another customer's */
  public int checkInvoiceNumber(long invoiceNumber, long customerId) {
    synchronized (data) {
      PortalBilling.InvoiceRec invoice = PortalBilling.invoiceByNumber(data, invoiceNumber);
      if (invoice == null) {
        return INVOICE_NOT_FOUND;
      }
      return PortalBilling.isOfCustomer(invoice, customerId) ? INVOICE_OK : INVOICE_OF_ANOTHER_CUSTOMER;
    }
  }

  /**
   * Lets a web user print only the invoices of his customer: the invoice with the number (type 1) or ID (any other
   * type) must be billed or delivered to the customer.
   */
  public void checkInvoicePrintingForWebSecurity(int type, long invoice, long customerId)
      throws ServerArchipelException {
    synchronized (data) {
      PortalBilling.InvoiceRec rec = type == 1 ? PortalBilling.invoiceByNumber(data, invoice)
          : PortalBilling.invoice(data, invoice);
      if (!PortalBilling.isOfCustomer(rec, customerId)) {
        throw new ServerArchipelException("Invoice " + invoice + " is not an invoice of customer " + customerId + ".");
      }
    }
  }

  /** The invoice header a report prints, with its customer (language, business unit and plant). */
  public InvoiceHeader getInvoiceInfoForPrinting(long invoiceHeaderId) throws ServerArchipelException {
    synchronized (data) {
      PortalBilling.InvoiceRec rec = PortalBilling.invoice(data, invoiceHeaderId);
      if (rec == null) {
        throw new ServerArchipelException("Invoice " + invoiceHeaderId + " does not exist.");
      }
      return PortalBilling.invoiceHeader(data, rec);
    }
  }

  /** The layout (1, 2 or 3) of a consolidated invoice, empty when it has none. */
  public String getConsolidatedInvoiceLayout(long invoiceHeaderId) throws ServerArchipelException {
    synchronized (data) {
      PortalBilling.InvoiceRec rec = PortalBilling.invoice(data, invoiceHeaderId);
      if (rec == null) {
        throw new ServerArchipelException("Invoice " + invoiceHeaderId + " does not exist.");
      }
      return rec.layout == null ? "" : rec.layout;
    }
  }
}
