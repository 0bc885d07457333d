/*
 * Backs the invoice pages of the portal in two flows chosen by the session flag SHOWARINFOONWEB:
 * when true, the US flow lists AR transactions through showInvoicesForm; when false, the EU flow
 * lists invoice headers through showEUInvoicesForm. searchAction loads the list from the
 * application server, formats customer names, attaches child invoices to consolidated invoices
 * and, in the US flow, sets status texts and the status filter options. Print actions read the row
 * selected in the active form and pass IDs to PrintInvoiceReport or PrintInvoiceAppendix. For card
 * payment of selected US rows, calculatePayElemsOnShowPopup must run before the amount
 * recalculations and proceedPayEBiz, since it builds the payment request and sets the rounding
 * digits. After the redirect to the external payment form, a session key holding the session ID
 * makes the next init rerun the US search and then clears the key.
 */
package obvatia.webportal.controller.billing;

import obvatia.bl.DescriptionObject;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.CashApplication;
import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.bl.billing.DTOCardPaymentInfo;
import obvatia.bl.billing.DTOCardPaymentRequest;
import obvatia.bl.billing.InvoiceAppendix;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.plant.PlantCreditCardEBC;
import obvatia.dto.DTONumber;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractSearchController;
import obvatia.webportal.model.billing.AbstractShowInvoicesBean;
import obvatia.webportal.model.billing.ShowEUInvoicesForm;
import obvatia.webportal.model.billing.ShowInvoicesForm;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.primefaces.event.data.FilterEvent;

/**
 * View-scoped, so the active form, filter values, payment request and rounding digits held in
 * fields last only while the user stays on the same view.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/billing/showinvoices")
public class InvoicesAction extends AbstractSearchController {
  @Inject
  private ShowEUInvoicesForm showEUInvoicesForm;
  @Inject
  private ShowInvoicesForm showInvoicesForm;
  /**
   * Points at whichever injected form the current flow uses; apart from setForm, only
   * loadInvoiceAppendixes and filterInvoiceAppendixes assign it, so printInvoiceAppendix relies on
   * an appendix load having run first in this view.
   */
  private AbstractShowInvoicesBean form;
  /**
   * Status filter code: "0" shows all rows, and filterStatusColumn maps "1" to open, "2" to paid
   * and "3" to partly paid.
   */
  private String filterStatusValue="0";
  private Date filterInvoiceDateValue = null;
  private Date filterSubInvoiceDateValue = null;
  private List<SelectItem> filterStatusItems = new ArrayList<SelectItem>();
  /**
   * When true, printInvoiceAppendix uses the selected sub-invoice instead of the selected invoice
   * in the EU flow.
   */
  private boolean showInvoiceChild;
  /**
   * Built by calculatePayElemsOnShowPopup from the selected rows and completed by proceedPayEBiz;
   * stays null until that popup calculation runs with invoices loaded.
   */
  private DTOCardPaymentRequest dtoCardPaymentRequest;
  /**
   * Set only by checkPayNowVisibility during init or through the setter, and gates
   * calculatePayElemsOnShowPopup.
   */
  private boolean visiblePayNow=false;
  /**
   * Decimal places used to round pay amounts; stays 0 until calculatePayElemsOnShowPopup copies it
   * from the customer's currency, so any rounding before that works on whole units.
   */
  private int noOfDigits;

  /**
   * Runs once per view: blanks both no-data labels so nothing shows before a search, decides
   * pay-now visibility, then reruns the US search if the user is coming back from the card payment
   * form.
   */
  @PostConstruct
  public void init() {
    showEUInvoicesForm.setNoDataLabel("");
    showInvoicesForm.setNoDataLabel("");
    checkPayNowVisibility();
    showInvoicesAfterEbizResponse();
  }

  /**
   * Detects the return from the external payment form: proceedPayEBiz stores the session ID under
   * this key, so a match means the round trip happened in this session. The search refreshes the
   * statuses, and clearing the key afterwards stops later views from searching again.
   */
  public void showInvoicesAfterEbizResponse() {
    HttpSession session = WEBUtilities.getSession();
    if ((String) session.getAttribute("eBiz_card_pay_control_key") != null) {
      if (session.getId()
          .equalsIgnoreCase((String) session.getAttribute("eBiz_card_pay_control_key"))) {
        searchActionForUS();
        session.setAttribute("eBiz_card_pay_control_key", null);
      }
    }
  }

  /**
   * Pay now becomes visible only when the credit card module flag is set, the plant's card
   * settings load, the web user may pay invoices, the NEWWEBAPPLICATION setting is on, and the
   * settings hold a complete test or live configuration. A load failure is logged and leaves the
   * button hidden.
   */
  private void checkPayNowVisibility(){
    HttpSession session = WEBUtilities.getSession();
    WEBUser webUser = (WEBUser) session.getAttribute("webuser");
    PlantCreditCardEBC plantCreditCardEBC=null;
    boolean hasModuleCreditCardInterface = (Boolean) session.getAttribute("CREDITCARDINTERFACE");
    boolean hasSystemSetting = (Boolean)session.getAttribute("NEWWEBAPPLICATION");
    if(hasModuleCreditCardInterface){
      try {
        plantCreditCardEBC = (PlantCreditCardEBC) ProxyAppServer.getInstance().getApplicationAccessMgr()
            .genericLoad(webUser.getPlant().getID(),PlantCreditCardEBC.class);
      } catch (ServerArchipelException e) {
        Logger.log("No data in PlantCreditCardEBC",e);
      }
      if(plantCreditCardEBC!=null && webUser.isPayInvoices() && hasSystemSetting){
        if(isTestEnvironmentSet(plantCreditCardEBC) || isLiveEnvironmentSet(plantCreditCardEBC)){
          this.visiblePayNow=true;
        }
      }
    }
  }

  public List<SelectItem> getFilterStatusItems() {
    return this.filterStatusItems;
  }

  public void setFilterStatusItems(List<SelectItem> filterStatusItems) {
    this.filterStatusItems = filterStatusItems;
  }

  /**
   * Navigation entry point: redirects to the US invoices page when SHOWARINFOONWEB is true,
   * otherwise to the EU page. Being static, it reads the flag from the session rather than from
   * bean state.
   */
  public static final String initDefault() {
    HttpSession session = WEBUtilities.getSession();
    if (((Boolean) session.getAttribute("SHOWARINFOONWEB")).booleanValue()) {
      return MainServlet.navigateRedirect("/pages/billing/showinvoices");
    } else {
      return MainServlet.navigateRedirect("/pages/billing/showeuinvoices");
    }
  }

  public ShowEUInvoicesForm getShowEUInvoicesForm() {
    return showEUInvoicesForm;
  }

  public void setShowEUInvoicesForm(ShowEUInvoicesForm showEUInvoicesForm) {
    this.showEUInvoicesForm = showEUInvoicesForm;
  }

  public ShowInvoicesForm getShowInvoicesForm() {
    return showInvoicesForm;
  }

  public void setShowInvoicesForm(ShowInvoicesForm showInvoicesForm) {
    this.showInvoicesForm = showInvoicesForm;
  }

  /**
   * Table filter callback for the invoice date column; accepts a row when no filter date is set or
   * the row's date matches it.
   */
  public boolean filterInvoiceDateColumn(Object current) {
    return filterOnDate(current, filterInvoiceDateValue);
  }

  /**
   * Same check for the sub-invoice date column, using its own filter value.
   */
  public boolean filterSubInvoiceDateColumn(Object current) {
    return filterOnDate(current, filterSubInvoiceDateValue);
  }

  /**
   * Compares the row's date, taken from an ARTransaction's transaction date or an InvoiceHeader's
   * invoice date, with the filter date converted to java.sql.Date. A null filter date accepts
   * every row before the row type is even looked at; for any other row type objDate stays null and
   * the result is whatever ABSUtil.compareSQLDates returns for it.
   */
  private boolean filterOnDate(Object current, Date date) {
    java.sql.Date objDate = null;

    if (date == null) {
      return true;
    }
    if (current instanceof ARTransaction) {
      objDate = ((ARTransaction) current).getArtransactionDate();
    } else if (current instanceof InvoiceHeader) {
      objDate = ((InvoiceHeader) current).getInvoiceDate();
    }

    java.sql.Date d = new java.sql.Date(date.getTime());
    return (0 == ABSUtil.compareSQLDates(d, objDate));
  }

  /**
   * Keeps every appendix whose report type is not 2, null entries included, sorts them by
   * description and stores them on the form of the current flow, also pointing form at that form.
   * A null or empty input yields an empty list, so the table is cleared rather than left showing
   * older appendixes.
   */
  protected void filterInvoiceAppendixes(List<CustomerInvoiceAppendix> appendixes) {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpSession session = request.getSession();
    // store all the appendixes except those of report type 2
    ArrayList<InvoiceAppendix> invoiceAppendixes = new ArrayList<InvoiceAppendix>();
    if (appendixes != null && !appendixes.isEmpty()) {
      for (CustomerInvoiceAppendix cia : appendixes) {
        if (cia == null || cia.getReportType() != 2) {
          ((ArrayList) invoiceAppendixes).add(cia);
        }
      }
    }
      WEBUtilities.sortCollection(invoiceAppendixes, "description");
      boolean isEU = false;
      // isEU is the inverse of SHOWARINFOONWEB, the same choice searchAction makes.
      if (((Boolean) session.getAttribute("SHOWARINFOONWEB")).booleanValue()) {
        isEU = false;
      } else {
        isEU = true;
      }
      if (isEU) {
        this.form = showEUInvoicesForm;
        this.showEUInvoicesForm.setInvoiceAppendixes(invoiceAppendixes);
      } else {
        this.showInvoicesForm.setInvoiceAppendixes(invoiceAppendixes);
        this.form = showInvoicesForm;
      }
  }

  /**
   * Loads appendixes for the customer of the selected row: the invoice's own customer when present
   * with an ID other than -1, otherwise the logged-in customer. For example, a row whose customer
   * has ID 57 loads customer 57's appendixes, while a row with no customer or ID -1 falls back to
   * the session customer. Any failure, including no selected row, goes to handleException and the
   * null return keeps the current view.
   */
  public String loadInvoiceAppendixes() {
    FacesContext facesContext = FacesContext.getCurrentInstance();
    HttpServletRequest request = (HttpServletRequest) facesContext.getExternalContext().getRequest();
    HttpSession session = request.getSession();
    Customer customer = (Customer) session.getAttribute("customer");
    try {
      long delToID = -1;
      boolean isEU = false;
      if (((Boolean) session.getAttribute("SHOWARINFOONWEB")).booleanValue()) {
        isEU = false;
        this.form = showInvoicesForm;
      } else {
        isEU = true;
        this.form = showEUInvoicesForm;
      }
      // EU rows are InvoiceHeaders; US rows are ARTransactions whose customer sits on the linked
      // invoice header.
      if (isEU)
        delToID = (showEUInvoicesForm.getCurrentInvoice().getCustomer() != null && showEUInvoicesForm.getCurrentInvoice().getCustomer().getID() != -1)
            ? showEUInvoicesForm.getCurrentInvoice().getCustomer().getID() : customer.getID();
      if (!isEU)
        delToID = (showInvoicesForm.getCurrentArTransaction().getInvoiceHeader().getCustomer() != null
            && showInvoicesForm.getCurrentArTransaction().getInvoiceHeader().getCustomer().getID() != -1)
            ? showInvoicesForm.getCurrentArTransaction().getInvoiceHeader().getCustomer().getID() : customer.getID();
      setAppendixesForCustomer(delToID);
    } catch (Exception t) {
      WEBUtilities.handleException("Retrieve invoice appendixes", t, facesContext);
    }
    return null;
  }

  /**
   * Fetches all appendixes for the given customer through the proxy kept in the servlet context
   * under KEY_PROXYAPPSERVER, then filters them and stores them on the active form.
   */
  private void setAppendixesForCustomer(long delToCustomerId) throws ServerArchipelException {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    ServletContext servletContext = (ServletContext) context.getContext();
    ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
    List<CustomerInvoiceAppendix> custInvoiceAppendixes = proxyAppServer.getWebPortalMgr()
        .loadAllCustomerInvoiceAppendixes(delToCustomerId);
    filterInvoiceAppendixes(custInvoiceAppendixes);
  }

  /**
   * Sub-invoice variant used by the EU flow: takes the customer from the selected child invoice,
   * with the same fallback to the session customer as loadInvoiceAppendixes.
   */
  public String loadInvoiceAppendixesForSubInvoice() {
    FacesContext facesContext = FacesContext.getCurrentInstance();
    HttpServletRequest request = (HttpServletRequest) facesContext.getExternalContext().getRequest();
    HttpSession session = request.getSession();
    Customer customer = (Customer) session.getAttribute("customer");
    try {
      long delToID = (showEUInvoicesForm.getCurrentSubInvoice().getCustomer() != null
          && showEUInvoicesForm.getCurrentSubInvoice().getCustomer().getID() != -1)
          ? showEUInvoicesForm.getCurrentSubInvoice().getCustomer().getID() : customer.getID();
      setAppendixesForCustomer(delToID);
    } catch (Exception t) {
      WEBUtilities.handleException("Retrieve invoice appendixes", t, facesContext);
    }
    return null;
  }

  /**
   * Enabled only when the selected AR transaction has an invoice header with a non-empty list of
   * invoice lines; for consolidated invoices searchActionForUS replaces that list with the child
   * invoices, which may be empty.
   */
  public boolean isPrintChildInvoiceButtonEnabled() {
    return (showInvoicesForm.getCurrentArTransaction() != null && showInvoicesForm.getCurrentArTransaction().getInvoiceHeader() != null
        && showInvoicesForm.getCurrentArTransaction().getInvoiceHeader().getInvoiceLines() != null
        && !showInvoicesForm.getCurrentArTransaction().getInvoiceHeader().getInvoiceLines().isEmpty());
  }

  /**
   * Returns its argument unchanged; being protected, a subclass may override the mapping.
   */
  protected long getInvoiceId(long poIdParameter) {
    return poIdParameter;
  }

  /**
   * Prints the appendix selected in the active form, passing its appendix type and an invoice ID
   * from the current flow. In the EU flow showInvoiceChild picks the selected sub-invoice when one
   * exists, otherwise the parent invoice; the US flow uses the invoice header of the selected AR
   * transaction. With no selected appendix it returns null without printing.
   */
  public String printInvoiceAppendix() {
    FacesContext facesContext = FacesContext.getCurrentInstance();
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpSession session = request.getSession();
    boolean isEU = false;
    if (((Boolean) session.getAttribute("SHOWARINFOONWEB")).booleanValue()) {
      isEU = false;
    } else {
      isEU = true;
    }
    try {
      int type = -1;
      long invoiceId = -1;
      if (form.getCurrentAppendix() == null)
        return null;
      type = form.getCurrentAppendix().getInvoiceAppendixType();

      if (isEU) {
        invoiceId = (showInvoiceChild && showEUInvoicesForm.getCurrentSubInvoice() != null)
            ? showEUInvoicesForm.getCurrentSubInvoice().getID() : showEUInvoicesForm.getCurrentInvoice().getID();
      } else {
        invoiceId = showInvoicesForm.getCurrentArTransaction().getInvoiceHeader().getID();
      }
      return PrintInvoiceAppendix.printInvoiceAppendixReport(invoiceId, type);
    } catch (Exception t) {
      Logger.log("", t);
      WEBUtilities.handleException("Error printing invoice appendix report", t, facesContext);
    }
    return null;
  }

  public AbstractShowInvoicesBean getForm() {
    return this.form;
  }

  public void setForm(AbstractShowInvoicesBean form) {
    this.form = form;
  }

  public Date getFilterInvoiceDateValue() {
    return filterInvoiceDateValue;
  }

  public void setFilterInvoiceDateValue(Date filterInvoiceDateValue) {
    this.filterInvoiceDateValue = filterInvoiceDateValue;
  }

  public Date getFilterSubInvoiceDateValue() {
    return filterSubInvoiceDateValue;
  }

  public void setFilterSubInvoiceDateValue(Date filterSubInvoiceDateValue) {
    this.filterSubInvoiceDateValue = filterSubInvoiceDateValue;
  }

  /**
   * Loads EU invoice headers from the form's fromDate onward for the session customer; a missing
   * fromDate ends in handleException. The customer counts as its own debtor when it has no debtor
   * or the debtor has the same ID, and that flag goes to the server query.
   */
  private void searchActionForEU() {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpSession session = request.getSession();
    FacesContext facesContext = FacesContext.getCurrentInstance();
    Customer customer = (Customer) session.getAttribute("customer");
    boolean isCustomerOwnDebtor = (customer.getDebtor() == null || (customer.getID() == customer.getDebtor().getID()));
    try {
      java.sql.Date startDate = new java.sql.Date(showEUInvoicesForm.getFromDate().getTime());

      ArrayList<InvoiceHeader> invoices = null;
      invoices = (ArrayList<InvoiceHeader>) ProxyAppServer.getInstance().getWebPortalMgr().getEUInvoicesForWEB(customer.getID(),
          ABSUtil.fromDateToLong(startDate), isCustomerOwnDebtor);
      if (invoices != null) {
        Iterator<InvoiceHeader> it = invoices.iterator();
        InvoiceHeader ih = null;
        while (it.hasNext()) {
          ih = (InvoiceHeader) it.next();

          // The display name gets the customer number in front unless the ID is negative, and
          // split-up details plus delivery city after it: number 1001, name Main, split-up S1
          // East, city Town becomes "1001 Main, S1 East, Town".
          ih.getCustomer()
              .setName(((ih.getCustomer().getID() < 0) ? "" : ih.getCustomer().getNumber() + " ") + ih.getCustomer().getName());
          if (ih.getSplitUpCode() != null) {
            ih.getCustomer().setName(ih.getCustomer().getName() + ", " + ih.getSplitUpCode() + " " + ih.getSplitUpDesc() + ", "
                + ih.getDeliveryAddress().getCity());
          }
          // Reset first so only headers that are their own parent end up marked special.
          ih.setSpecial(false);
          // a consolidated invoice is its own parent; attach its child invoices
          if (ih.getID() == ih.getParentInvoiceHeaderID()) {
            ih.setSpecial(true);
            ArrayList<InvoiceHeader> subInvoices = (ArrayList<InvoiceHeader>) ProxyAppServer.getInstance().getWebPortalMgr()
                .getChildrenForConsolidatedInvoicesForWeb(ih.getID());

            // A null child list is replaced by an empty one, so the consolidated invoice still
            // gets a non-null list of lines.
            if (subInvoices == null) {
              subInvoices = new ArrayList<InvoiceHeader>();

            }
            Iterator<InvoiceHeader> cihIt = subInvoices.iterator();
            InvoiceHeader cih = null;
            while (cihIt.hasNext()) {
              cih = (InvoiceHeader) cihIt.next();
              cih.getCustomer().setName(
                  ((cih.getCustomer().getID() < 0) ? "" : cih.getCustomer().getNumber() + " ") + cih.getCustomer().getName());
              if (cih.getSplitUpCode() != null) {
                cih.getCustomer().setName(cih.getCustomer().getName() + ", " + cih.getSplitUpCode() + " " + cih.getSplitUpDesc()
                    + ", " + cih.getDeliveryAddress().getCity());
              }
            }
            // Children are sorted on invoiceDate with the same call and flag as the top-level list
            // below.
            WEBUtilities.sortCollection(subInvoices, "invoiceDate", false);
            ih.setInvoiceLines(subInvoices);
          }
        }
      }
      if (invoices != null) {
        WEBUtilities.sortCollection(invoices, "invoiceDate", false);
      }
      this.showEUInvoicesForm.setInvoices(invoices);
      // A missing or empty result adds a global message and sets the table's no-data label;
      // setInvoices has already stored that result, replacing earlier rows.
      if (invoices == null || invoices.isEmpty()) {
        Utils.addGlobalErrorMessage("table.message.noinformationfound");
        this.showEUInvoicesForm.setNoDataLabel(Utils.translate("table.message.noinformationfound"));
      }
    } catch (Exception t) {
      WEBUtilities.handleException("Retrieve invoices", t, facesContext);
    }

  }

  /**
   * Prints the children of the selected EU invoice with frequency 0 and both trailing flags true.
   * Without a selection it still calls the printer with invoice ID -1, number -1 and parent -2.
   */
  public String printChildInvoices() {
    FacesContext facesContext = FacesContext.getCurrentInstance();
    try {
      long invoiceId = -1;
      long invoiceNumber = -1;
      long phId = -2;
      InvoiceHeader ih = showEUInvoicesForm.getCurrentInvoice();
      if (ih != null) {
        invoiceId = ih.getID();
        phId = ih.getParentInvoiceHeaderID();

        invoiceNumber = showEUInvoicesForm.getCurrentInvoice().getInvoiceNumber();
      }
      PrintInvoiceReport.printInvoice(invoiceId, invoiceNumber, phId, 0, true, true);
    } catch (Exception t) {
      Logger.log("", t);
      WEBUtilities.handleException("Error printing subinvoices report", t, facesContext);
    }
    return null;
  }

  /**
   * Chooses the US print route for the selected AR transaction. invoiceId starts as the
   * transaction ID and is replaced by the invoice header ID when a header exists; phId stays -2
   * without a header. Any error while reading the selection resets all four values to their
   * defaults.
   */
  public String printInvoiceUS() {
    FacesContext facesContext = FacesContext.getCurrentInstance();
    try {
      long invoiceId = -1;
      long invoiceNumber = -1;
      long phId = -2;
      long invoiceFrequencyNumber = 0;
      try {
        if (showInvoicesForm.getCurrentArTransaction() != null) {
          invoiceId = showInvoicesForm.getCurrentArTransaction().getID();
          invoiceNumber = showInvoicesForm.getCurrentArTransaction().getInvoiceNumber();
          if (showInvoicesForm.getCurrentArTransaction().getInvoiceHeader() != null) {
            invoiceId = showInvoicesForm.getCurrentArTransaction().getInvoiceHeader().getID();
            phId = showInvoicesForm.getCurrentArTransaction().getInvoiceHeader().getParentInvoiceHeaderID();
          } else {
            phId = -2;
          }
          if ((showInvoicesForm.getCurrentArTransaction().getInvoiceHeader() != null)
              && (showInvoicesForm.getCurrentArTransaction().getInvoiceHeader().getInvoiceFrequency() != null)) {
            invoiceFrequencyNumber = showInvoicesForm.getCurrentArTransaction().getInvoiceHeader().getInvoiceFrequency()
                .getInvoiceFrequencyNumber();

          }
        }
      } catch (Exception e) {
        invoiceId = -1;
        invoiceNumber = -1;
        phId = -2;
        invoiceFrequencyNumber = 0;
      }
      // A consolidated invoice, whose header ID equals its parent ID, or a non-zero invoice
      // frequency goes through printInvoice; otherwise printDirectInvoice prints by number. With
      // the defaults, -2 differs from -1 and the frequency is 0, so printDirectInvoice(-1) is
      // called.
      if (phId == invoiceId) {
        PrintInvoiceReport.printInvoice(invoiceId, invoiceNumber, phId, invoiceFrequencyNumber, false, false);
      } else {
        if (invoiceFrequencyNumber == 0) {
          PrintInvoiceReport.printDirectInvoice(invoiceNumber);
        } else {
          PrintInvoiceReport.printInvoice(invoiceId, invoiceNumber, phId, invoiceFrequencyNumber, false, false);
        }
      }
    } catch (Exception t) {
      Logger.log("", t);
      WEBUtilities.handleException("Error printing invoice report", t, facesContext);
    }
    return null;
  }

  /**
   * Prints the selected EU invoice; freqNr is -1 when the invoice has no frequency, and both
   * trailing flags are false.
   */
  public String printInvoice() {
    FacesContext facesContext = FacesContext.getCurrentInstance();
    try {
      long invoiceId = -1;
      long invoiceNumber = -1;
      long phId = -2;
      int freqNr = -1;
      InvoiceHeader ih = showEUInvoicesForm.getCurrentInvoice();
      if (ih != null) {
        invoiceId = ih.getID();
        phId = ih.getParentInvoiceHeaderID();
        invoiceNumber = showEUInvoicesForm.getCurrentInvoice().getInvoiceNumber();
        freqNr=(ih.getInvoiceFrequency()!=null)?ih.getInvoiceFrequency().getInvoiceFrequencyNumber():-1;
      }
      PrintInvoiceReport.printInvoice(invoiceId, invoiceNumber, phId, freqNr, false, false);
    } catch (Exception t) {
      Logger.log("", t);
      WEBUtilities.handleException("Error printing invoice report", t, facesContext);
    }
    return null;
  }

  /**
   * Same as printInvoice but for the selected sub-invoice, with the first flag true.
   */
  public String printSubInvoice() {
    FacesContext facesContext = FacesContext.getCurrentInstance();
    try {
      long invoiceId = -1;
      long invoiceNumber = -1;
      long phId = -2;
      int freqNr = -1;
      InvoiceHeader ih = showEUInvoicesForm.getCurrentSubInvoice();
      if (ih != null) {
        invoiceId = ih.getID();
        phId = ih.getParentInvoiceHeaderID();
        invoiceNumber = showEUInvoicesForm.getCurrentSubInvoice().getInvoiceNumber();
        freqNr=(ih.getInvoiceFrequency()!=null)?ih.getInvoiceFrequency().getInvoiceFrequencyNumber():-1;
      }
      PrintInvoiceReport.printInvoice(invoiceId, invoiceNumber, phId, freqNr, true, false);
    } catch (Exception t) {
      Logger.log("", t);
      WEBUtilities.handleException("Error printing invoice report", t, facesContext);
    }
    return null;
  }

  /**
   * Dispatches to the US or EU search on SHOWARINFOONWEB; it always returns null, which keeps the
   * current view.
   */
  @Override
  public <T> T searchAction() {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpSession session = request.getSession();

    if(((Boolean) session.getAttribute("SHOWARINFOONWEB")).booleanValue()) {
      searchActionForUS();
    }
    else {
      searchActionForEU();
    }
    return null;
  }

  /**
   * Loads debit AR transactions for the session customer in the customer's language, with a start
   * date only when fromDate is set and type is -1; other types send a null date. Each row then
   * gets a status text, a formatted delivery customer name, child invoices when consolidated and
   * translated payment descriptions, and the flags gathered here decide which status filter
   * options exist.
   */
  private void searchActionForUS() {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpSession session = request.getSession();

    FacesContext facesContext = FacesContext.getCurrentInstance();
    Customer customer = (Customer) session.getAttribute("customer");
    try {
      java.sql.Date startDate = null;
      if(showInvoicesForm.getFromDate()!=null && showInvoicesForm.getType() == -1) {
        startDate = new java.sql.Date(showInvoicesForm.getFromDate().getTime());
      }
      ArrayList<ARTransaction> invoices = (ArrayList<ARTransaction>)ProxyAppServer.getInstance().getBillingMgr().getDebitARTransactionsForWEB(
          customer.getID(), ABSUtil.fromDateToLong(startDate),showInvoicesForm.getType(), customer.getLanguage().getID(), true);

      boolean hasPaidInvoices = false;
      boolean hasOpenInvoices = false;
      boolean hasPartlyPaidInvoices = false;
      
      // A null result becomes an empty list, so the status filter is still rebuilt and the table
      // cleared.
      if(invoices == null) {
        invoices = new ArrayList<ARTransaction>();
      } else {
        Iterator<ARTransaction> it = invoices.iterator();
        ARTransaction art = null;
        while(it.hasNext()) {
          art = (ARTransaction)it.next();
          
          // Closed rows are paid; open rows with 0 applied are open, and with a positive applied
          // amount partly paid. An open row with a negative applied amount gets no status text and
          // raises no flag.
          if (!art.isIsOpen_YN()) {
            art.setStatusText(Utils.translate("status.invoice.paid"));
            hasPaidInvoices = true;
          } else {
            if(art.getTotalAppliedAmount() == 0) {
              art.setStatusText(Utils.translate("status.invoice.open"));
              hasOpenInvoices = true;
            }
            else if(art.getTotalAppliedAmount() > 0) {
              art.setStatusText(Utils.translate("status.invoice.partly"));
              hasPartlyPaidInvoices = true;
            }
          }

          // Here the customer number is always prefixed, and the split-up details and the city are
          // each appended only when their own parts are present.
          if (art.getDelToCustomerLink() != null) {
            art.getDelToCustomerLink().setName(art.getDelToCustomerLink().getCustomerNumber() + " "
                + art.getDelToCustomerLink().getName());

            if (art.getInvoiceHeader() != null && art.getInvoiceHeader().getSplitUpCode() != null) {
              art.getDelToCustomerLink().setName(art.getDelToCustomerLink().getName() + ", " + art.getInvoiceHeader().getSplitUpCode()
                  + " "  + art.getInvoiceHeader().getSplitUpDesc());

            }
            if (art.getInvoiceHeader() != null && art.getInvoiceHeader().getDeliveryAddress() != null
                && art.getInvoiceHeader().getDeliveryAddress().getCity() != null) {
              art.getDelToCustomerLink().setName(art.getDelToCustomerLink().getName() + ", "
                  + art.getInvoiceHeader().getDeliveryAddress().getCity());
            }
          }

          // Marks the header special when it is its own parent, that is, a consolidated invoice.
          if (art.getInvoiceHeader() != null) {
            art.getInvoiceHeader().setSpecial(
                (art.getInvoiceHeader().getID() == art.getInvoiceHeader().getParentInvoiceHeaderID()) ? true : false);
          }

          if (art.getInvoiceHeader() != null && art.getInvoiceHeader().isSpecial()) {
            ArrayList<InvoiceHeader> subInvoices = (ArrayList<InvoiceHeader>) ProxyAppServer
                .getInstance().getWebPortalMgr().getChildrenForConsolidatedInvoicesForWeb(art.getInvoiceHeader().getID());

            if (subInvoices == null) {
              subInvoices = new ArrayList<InvoiceHeader>();
            }
            Iterator<InvoiceHeader> cihIt = subInvoices.iterator();
            InvoiceHeader cih = null;
            while (cihIt.hasNext()) {
              cih = (InvoiceHeader) cihIt.next();
              cih.getCustomer().setName(((cih.getCustomer().getID() < 0) ? "" : cih.getCustomer().getNumber() + " ")
                  + cih.getCustomer().getName());
              if (cih.getSplitUpCode() != null) {
                cih.getCustomer().setName(cih.getCustomer().getName() + ", " + cih.getSplitUpCode() + " " + cih.getSplitUpDesc() + ", "
                    + cih.getDeliveryAddress().getCity());
              }
            }
            WEBUtilities.sortCollection(subInvoices, "invoiceDate", false);
            art.getInvoiceHeader().setInvoiceLines(subInvoices);

          }

          // Copies the chosen description into factoryDescription of each credit transaction's
          // type, so afterwards that property returns the translated text, or the factory text
          // when no translation exists.
          if (art.getPayments() != null) {
            DescriptionObject dObj = null;

            ARTransaction art1 = null;

            Iterator it1 = art.getPayments().iterator();

            while (it1.hasNext()) {
              CashApplication cash = (CashApplication) it1.next();
              art1 = cash.getCreditARTransaction();
              dObj = art1.getARTransactionType().getDescription(customer.getLanguage());
              // fall back to the factory description when no translated description exists
              String description = null;
              if (dObj == null) {
                description = art1.getARTransactionType().getFactoryDescription();
              } else {
                description = dObj.getDescription();
              }
              art1.getARTransactionType().setFactoryDescription(description);
            }

            // An empty payment list becomes null, so only null marks a transaction without
            // payments.
            if (art.getPayments().isEmpty()) {
              art.setPayments(null);
            }
          }
        }
      }
      buildFilterPaid(hasPaidInvoices, hasOpenInvoices, hasPartlyPaidInvoices);
      this.showInvoicesForm.setInvoices(invoices);
      if(invoices == null || invoices.isEmpty()) {
        Utils.addGlobalErrorMessage("table.message.noinformationfound");
        this.showInvoicesForm.setNoDataLabel(Utils.translate("table.message.noinformationfound"));
      }
    } catch (Exception t) {
      WEBUtilities.handleException("Retrieve invoices", t, facesContext);
    }

  }

  /**
   * Rebuilds the status options in the order open, paid, partly paid, adding only statuses found
   * in the last search; label and value are both the translated text. The filter is reset to "0",
   * which filterStatusColumn treats as show all.
   */
  private void buildFilterPaid(boolean hasPaidInvoices, boolean hasOpenInvoices, boolean hasPartlyPaidInvoices) {
    filterStatusItems = new ArrayList<SelectItem>();
    if(hasOpenInvoices) {
      filterStatusItems.add( new SelectItem(Utils.translate("status.invoice.open"), Utils.translate("status.invoice.open")));
    }
    if(hasPaidInvoices) {
      filterStatusItems.add( new SelectItem(Utils.translate("status.invoice.paid"), Utils.translate("status.invoice.paid")));
    }
    if(hasPartlyPaidInvoices) {
      filterStatusItems.add(new SelectItem(Utils.translate("status.invoice.partly"), Utils.translate("status.invoice.partly")));
    }
    setFilterStatusValue("0");
  }

  public String getFilterStatusValue() {
    return filterStatusValue;
  }

  public void setFilterStatusValue(String filterStatusValue) {
    this.filterStatusValue = filterStatusValue;
  }

  /**
   * For type -1 the start date becomes month 0, day 1 of the year ABSUtil.getYearNumberOfWeek
   * gives for today; for any other type it is cleared, matching searchActionForUS, which sends a
   * date only for type -1.
   */
  public void refreshDateSelection() {
    if(showInvoicesForm.getType() == -1) {
      showInvoicesForm.setFromDate(ABSUtil.getDateFromYearMonthDay(ABSUtil.getYearNumberOfWeek(new java.sql.Date(System.currentTimeMillis())), 0, 1));
    }else {
      showInvoicesForm.setFromDate(null);
    }
  }

  /**
   * US child print: a consolidated invoice, header ID equal to parent ID, goes through
   * printInvoice with frequency 0 and both flags true; anything else, including a row without a
   * header, prints by invoice number. With no selected row, -2 differs from -1 and
   * printDirectInvoice(-1) is called.
   */
  public String printChildInvoicesUS() {
    FacesContext facesContext = FacesContext.getCurrentInstance();
    try {
      long invoiceId = -1;
      long invoiceNumber = -1;
      long phId = -2;
      if(showInvoicesForm.getCurrentArTransaction()!=null) {
        InvoiceHeader ih = showInvoicesForm.getCurrentArTransaction().getInvoiceHeader();
        if (ih != null) {
          invoiceId = ih.getID();
          phId = ih.getParentInvoiceHeaderID();
        }
        invoiceNumber = showInvoicesForm.getCurrentArTransaction().getInvoiceNumber();
      }
      if (phId  == invoiceId) {
        PrintInvoiceReport.printInvoice(invoiceId, invoiceNumber, phId, 0, true, true);
      } else {
        PrintInvoiceReport.printDirectInvoice(invoiceNumber);
      }
    } catch (Exception t) {
      Logger.log("", t);
      WEBUtilities.handleException("Error printing subinvoices report", t, facesContext);
    }
    return null;
  }

  /**
   * Status filter callback; current must be an ARTransaction. Checks follow the status texts of
   * searchActionForUS: closed matches "2", open with 0 applied matches "1", and every other open
   * row matches "3", so an open row with a negative applied amount also matches "3".
   */
  public boolean filterStatusColumn(Object current) {
    ARTransaction ar = (ARTransaction)current;
    if(filterStatusValue == null || filterStatusValue.length() == 0 || "0".equals(filterStatusValue)) {
      return true;
    }

    if(!ar.isIsOpen_YN()) {
      return "2".equals(filterStatusValue);
    }

    if(ar.getTotalAppliedAmount() == 0) {
      return "1".equals(filterStatusValue);
    }
    return "3".equals(filterStatusValue);
  }

  public boolean isShowInvoiceChild() {
    return showInvoiceChild;
  }

  public void setShowInvoiceChild(boolean showInvoiceChild) {
    this.showInvoiceChild = showInvoiceChild;
  }

  /**
   * Built by string concatenation, so a null number exports as the text "null" instead of
   * throwing.
   */
  public String exportInvoiceNr(Long invoiceNr) {
    return invoiceNr + "";
  }
  
  public boolean isVisiblePayNow() {
    return visiblePayNow;
  }

  public void setVisiblePayNow(boolean visiblePayNow) {
    this.visiblePayNow = visiblePayNow;
  }

  /**
   * Any change of the table filter clears every row's selection and the header checkbox, so no row
   * hidden by the new filter stays selected for payment.
   */
  public void filterListener(FilterEvent filterEvent) {
    this.showInvoicesForm.getInvoices().forEach(f -> f.setSelectRow(Boolean.FALSE));
    this.showInvoicesForm.setHdrSelectRow(Boolean.FALSE);
  }
  
  /**
   * Applies the header checkbox to the rows currently shown: the filtered list when it has rows,
   * otherwise the full list.
   */
  public void selectUnselectAll() {
    ArrayList<ARTransaction> selectedInvoices = null;
    if(this.showInvoicesForm.getFilteredInvoices()!=null && !this.showInvoicesForm.getFilteredInvoices().isEmpty()) {
      selectedInvoices=(ArrayList<ARTransaction>)this.showInvoicesForm.getFilteredInvoices();
    } else {
      selectedInvoices=(ArrayList<ARTransaction>)this.showInvoicesForm.getInvoices();
    }
    selectedInvoices.forEach(f -> f.setSelectRow(this.showInvoicesForm.isHdrSelectRow()));
  }

  public void cleanSelectionRm() {
    this.showInvoicesForm.setHdrSelectRow(Boolean.FALSE);
  }
  
  /**
   * After a selection change the pay amount defaults to the full total to pay, so the outstanding
   * balance comes out 0 and the amount charged is the total to pay plus surcharge.
   */
  public void calculateVarsAfterSelect() {
    calculatePayDetailsElems();
    this.showInvoicesForm.setPayThisAmount(this.showInvoicesForm.getTotalToPay());
    this.showInvoicesForm.setOutstandingBalance(this.showInvoicesForm.getTotalToPay() - this.showInvoicesForm.getPayThisAmount());
    this.showInvoicesForm.setAmountCharged(this.showInvoicesForm.getPayThisAmount() + this.showInvoicesForm.getSurcharge());
  }
  /**
   * Rounds the entered pay amount half up to the currency's invoice decimals through its string
   * form: 12.345 with 2 decimals becomes 12.35. Then recomputes the totals; with total to pay
   * 77.50 and pay amount 50.00 the outstanding balance is 27.50.
   */
  public void calculateVarsAfterInput() {
    HttpSession session = WEBUtilities.getSession();
    Customer customer = (Customer) session.getAttribute("customer");
    Integer noDigits=customer.getCurrency().getInvoiceAmountDecimals();
    this.showInvoicesForm.setPayThisAmount(
        new BigDecimal(this.showInvoicesForm.getPayThisAmount().toString()).setScale(noDigits, RoundingMode.HALF_UP).doubleValue());
    calculatePayDetailsElems();
    this.showInvoicesForm.setOutstandingBalance(this.showInvoicesForm.getTotalToPay() - this.showInvoicesForm.getPayThisAmount());
    this.showInvoicesForm.setAmountCharged(this.showInvoicesForm.getPayThisAmount() + this.showInvoicesForm.getSurcharge());
  }

  /**
   * Total to pay is total amount minus payment discount, and also minus open credits when the cash
   * balance is used: 100.00 - 20.00 - 2.50 = 77.50. It is rounded half up to noOfDigits places and
   * compared with the rounded minimum pay amount.
   */
  private void calculatePayDetailsElems() {

    if (this.showInvoicesForm.isUseCashBalance()) {
      this.showInvoicesForm.setTotalToPay(this.showInvoicesForm.getTotalAmount() - this.showInvoicesForm.getOpenCredits()
          - this.showInvoicesForm.getPaymentDiscount());
    } else {
      this.showInvoicesForm.setTotalToPay(this.showInvoicesForm.getTotalAmount() - this.showInvoicesForm.getPaymentDiscount());
    }
    this.showInvoicesForm.setTotalToPay(BigDecimal.valueOf(this.showInvoicesForm.getTotalToPay()).setScale(noOfDigits, RoundingMode.HALF_UP).doubleValue());
    
    BigDecimal totalToPayRounded=BigDecimal.valueOf(this.showInvoicesForm.getTotalToPay()).setScale(noOfDigits, RoundingMode.HALF_UP);
    BigDecimal minPayAmountRounded=BigDecimal.valueOf(this.showInvoicesForm.getMinPayAmount()).setScale(noOfDigits, RoundingMode.HALF_UP);
    String currencySymbol=WEBUtilities.getCustomerCurrencySymbol();
    // Both comparisons hold together only when the two rounded amounts are equal; then the
    // validation message is cleared, otherwise it shows both amounts prefixed with the customer's
    // currency symbol.
    if(minPayAmountRounded.compareTo(totalToPayRounded)>=0 && 
        minPayAmountRounded.compareTo(totalToPayRounded)<=0) {
      this.showInvoicesForm.setValidationPayThisAmtMessage("");
    } else {
      this.showInvoicesForm.setValidationPayThisAmtMessage(Utils.translate("cardPayment.validation.invalidPayThisAmount",
          new Object[] {currencySymbol + minPayAmountRounded,currencySymbol + totalToPayRounded }));
    }
  }

  /**
   * Returns null after logging and reporting a server error, which the popup calculation treats as
   * no payment data.
   */
  private DTOCardPaymentInfo getPaymentInfo() {
    try {
      return ProxyAppServer.getInstance().getBillingMgr().getPaymentInfo(dtoCardPaymentRequest);
    } catch (ServerArchipelException e) {
      Logger.log("", e);
      WEBUtilities.handleException("Error invoking method getPaymentInfo", e, FacesContext.getCurrentInstance());
    }
    return null;
  }

  /**
   * Runs only when pay now is visible and the pay button is enabled. Every amount is reset to zero
   * first, so a failed or empty lookup leaves zeros rather than numbers from an earlier popup.
   * With invoices loaded it builds a new payment request from the session customer, the web user
   * and the rows marked selected, asks the server for totals, and sets noOfDigits before
   * calculatePayDetailsElems rounds with it.
   */
  public void calculatePayElemsOnShowPopup() {
    if (this.visiblePayNow && !this.showInvoicesForm.isBtnPayEbizDisabled()) {
      HttpSession session = WEBUtilities.getSession();
      this.showInvoicesForm.setTotalAmount(0.0D);
      this.showInvoicesForm.setOpenCredits(0.0D);
      this.showInvoicesForm.setPaymentDiscount(0.0D);
      this.showInvoicesForm.setTotalToPay(0.0D);
      this.showInvoicesForm.setPayThisAmount(new Double(0));
      this.showInvoicesForm.setOutstandingBalance(0.0D);
      this.showInvoicesForm.setMinPayAmount(0.0D);
      this.showInvoicesForm.setAmountCharged(0.0D);
      this.showInvoicesForm.setUseCashBalance(false);
      if (this.showInvoicesForm.getInvoices() != null && !this.showInvoicesForm.getInvoices().isEmpty()) {
        Customer customer = (Customer) session.getAttribute("customer");
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        this.dtoCardPaymentRequest = new DTOCardPaymentRequest();
        this.dtoCardPaymentRequest.setCustomerID(customer.getID());
        this.dtoCardPaymentRequest.setWebUserID(webUser.getID());
        this.dtoCardPaymentRequest.setWebUserName(webUser.getLoginName());
        this.dtoCardPaymentRequest.setArTransactions(this.showInvoicesForm.getInvoices().stream().filter(ARTransaction::isSelectRow)
                .collect(Collectors.toList()));

        DTOCardPaymentInfo result = getPaymentInfo();
        // On a null result the amounts stay zero and the calculation below runs on zeros.
        if (result != null) {
          this.showInvoicesForm.setTotalAmount(result.getTotalAmount());
          this.showInvoicesForm.setOpenCredits(result.getOpenCredits());
          this.showInvoicesForm.setPaymentDiscount(result.getPaymentDiscount());
          this.showInvoicesForm.setMinPayAmount(result.getMinPayAmount());
          this.showInvoicesForm.setSurchargePercentage(result.getSurchargePercentage());
          this.showInvoicesForm.setMaxSurchargeAmount(result.getMaxSurchargeAmount());
        }
        this.noOfDigits=customer.getCurrency().getInvoiceAmountDecimals();
        calculatePayDetailsElems();
        this.showInvoicesForm.setPayThisAmount(this.showInvoicesForm.getTotalToPay());
        this.showInvoicesForm.setOutstandingBalance(this.showInvoicesForm.getTotalToPay() - this.showInvoicesForm.getPayThisAmount());
        this.showInvoicesForm.setAmountCharged(this.showInvoicesForm.getPayThisAmount()+this.showInvoicesForm.getSurcharge());
      }
    }
  }

  public void proceedPayEBiz() {
    FacesContext facesContext = FacesContext.getCurrentInstance();
    ExternalContext externalContext = facesContext.getExternalContext();
    HttpServletRequest request = (HttpServletRequest) facesContext.getExternalContext().getRequest();
    HttpSession session = request.getSession();
    
    try {
      
      dtoCardPaymentRequest.setRemark(this.showInvoicesForm.getPaymentReference());
      byte processOpenCredits = this.showInvoicesForm.isUseCashBalance() ? (byte) 1 : (byte) 0;
      dtoCardPaymentRequest.setProcessOpenCredits(processOpenCredits);
      dtoCardPaymentRequest.setWebPortalAppContextPath(request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()+request.getContextPath());
      dtoCardPaymentRequest.setPaidAmount(this.showInvoicesForm.getPayThisAmount());
      dtoCardPaymentRequest.setSurcharge(BigDecimal.valueOf(this.showInvoicesForm.getSurcharge()).setScale(noOfDigits, RoundingMode.HALF_UP).doubleValue());
      DTONumber result = ProxyAppServer.getInstance().getBillingMgr().getEbizWebFormURL(dtoCardPaymentRequest);
      String ebizWebFormURL=result.getName();
      externalContext.redirect(ebizWebFormURL);
      // Set only when the redirect call did not throw; showInvoicesAfterEbizResponse compares it
      // with the session ID when the page's bean is initialised again.
      session.setAttribute("eBiz_card_pay_control_key", session.getId());
    } catch (Exception exc) {
      Logger.log("", exc);
      WEBUtilities.handleException("Error invoking getEbizWebFormURL() method", exc, facesContext);
    }
  }

  /**
   * Live configuration: environment 1 with user ID, password and security ID all non-null.
   */
  private boolean isLiveEnvironmentSet(PlantCreditCardEBC plantCreditCardEBC) {
    return (plantCreditCardEBC.getEnvironment() == 1 && plantCreditCardEBC.getUserID() != null
        && plantCreditCardEBC.getPassword() != null && plantCreditCardEBC.getSecurityID() != null);
  }
    
  /**
   * Test configuration: environment 0 with test user ID, test password and test security ID all
   * non-null.
   */
  private boolean isTestEnvironmentSet(PlantCreditCardEBC plantCreditCardEBC) {
    return (plantCreditCardEBC.getEnvironment() == 0 && plantCreditCardEBC.getTestUserID() != null
        && plantCreditCardEBC.getTestPassword() != null && plantCreditCardEBC.getTestSecurityID() != null);
  }

}
