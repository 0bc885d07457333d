// Part of the stand-in for the ABSSolute application server: the IWebPortalMgr methods of the web portal's invoices.
package stub.appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSUtil;

/**
 * Handler for the invoice calls of {@link obvatia.bl.applicationaccess.IWebPortalMgr} for customers that see no
 * accounts receivable information on the web (system setting SHOWARINFOONWEB off), computed from the invoices of the
 * section "portalBilling": the invoice headers of a customer, the child invoices of a consolidated invoice and the
 * invoice appendixes of the customer an invoice was delivered to.
 */
public class WebInvoiceHeaders {

  private final Data data;

  public WebInvoiceHeaders(Data data) {
    this.data = data;
  }

  /**
   * The invoices of the customer from the date on (yyyyMMdd, 0 for all), newest first, without the children of the
   * consolidated invoices: those billed to it when it is its own debtor, else those delivered to it.
   */
  public ArrayList<InvoiceHeader> getEUInvoicesForWEB(long customerId, long fromDate, boolean isCustomerOwnDebtor)
      throws ServerArchipelException {
    ArrayList<InvoiceHeader> list = new ArrayList<>();
    synchronized (data) {
      WebPortalMgr.customerRec(data, customerId);
      for (PortalBilling.InvoiceRec i : data.portalBilling.invoices) {
        boolean child = i.parent > 0 && i.parent != i.id;
        boolean ofCustomer = isCustomerOwnDebtor ? i.customer == customerId : i.delTo() == customerId;
        if (!child && ofCustomer && ABSUtil.fromDateToLong(WebPortalMgr.date(i.date)) >= fromDate) {
          list.add(PortalBilling.invoiceHeader(data, i));
        }
      }
    }
    list.sort(Comparator.comparing(InvoiceHeader::getInvoiceDate).thenComparingLong(InvoiceHeader::getInvoiceNumber)
        .reversed());
    return list;
  }

  /** The child invoices of a consolidated invoice, by number. */
  public ArrayList<InvoiceHeader> getChildrenForConsolidatedInvoicesForWeb(long invoiceId)
      throws ServerArchipelException {
    ArrayList<InvoiceHeader> list = new ArrayList<>();
    synchronized (data) {
      for (PortalBilling.InvoiceRec i : data.portalBilling.invoices) {
        if (i.parent == invoiceId && i.id != invoiceId) {
          list.add(PortalBilling.invoiceHeader(data, i));
        }
      }
    }
    list.sort(Comparator.comparingLong(InvoiceHeader::getInvoiceNumber));
    return list;
  }

  /** The invoice appendixes of the customer the invoice (by ID) was delivered to. */
  public List<CustomerInvoiceAppendix> loadAllDelToCustomerInvoiceAppendixes(long invoiceId)
      throws ServerArchipelException {
    long delTo;
    synchronized (data) {
      PortalBilling.InvoiceRec invoice = PortalBilling.invoice(data, invoiceId);
      if (invoice == null) {
        throw new ServerArchipelException("Invoice " + invoiceId + " does not exist.");
      }
      delTo = invoice.delTo();
    }
    return new WebPortalMgr(data).loadAllCustomerInvoiceAppendixes(delTo);
  }
}
