// Part of the stand-in for the ABSSolute application server: the seed records of the web portal's billing.
package stub.appserver;

import java.util.ArrayList;
import java.util.List;

import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.CashApplication;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerLink;
import obvatia.exceptions.ServerArchipelException;

/**
 * The billing of the customer web portal, the section "portalBilling" of seed.json: the invoice headers of the
 * customers of the section "webPortal" (whose accounts receivable transactions name an invoice by its number in their
 * reference), the cash applications (which payment or credit settled how much of which invoice, by AR transaction
 * ID), the card payment settings of the eBiz gateway stand-in, and the card payments made through it while the
 * stand-in runs. Dates are yyyy-MM-dd.
 */
public class PortalBilling {

  public List<InvoiceRec> invoices = new ArrayList<>();
  public List<CashApplicationRec> cashApplications = new ArrayList<>();
  public EBizRec eBiz = new EBizRec();
  /** kept while the stand-in runs */
  public List<CardPaymentRec> cardPayments = new ArrayList<>();

  /**
   * An invoice header. A consolidated invoice is its own parent; its child invoices name it as their parent.
   * Frequency 0 is a direct invoice, any other an invoice of an invoicing period (1 week, 2 four weeks, 3 month).
   */
  public static class InvoiceRec {
    public long id;
    public long number;
    /** the billed customer (debtor) */
    public long customer;
    /** the customer delivered to; none: the billed customer */
    public long delToCustomer;
    public String date;
    public int frequency;
    public long parent;
    public double amountExclVAT;
    /** the split up (department) of the customer the invoice is for, and the city delivered to */
    public String splitUpCode;
    public String splitUpDesc;
    public String city;
    /** the layout of a consolidated invoice (1, 2 or 3) where the company prints several */
    public String layout;

    public long delTo() {
      return delToCustomer > 0 ? delToCustomer : customer;
    }
  }

  /** Which credit AR transaction settled how much of which debit AR transaction. */
  public static class CashApplicationRec {
    public long id;
    public long debit;
    public long credit;
    public double amount;
    public String date;
  }

  /** The settings of the card payments through eBiz. */
  public static class EBizRec {
    public double surchargePercentage;
    public double maxSurchargeAmount;
    public double minPayAmount;
    /** the message of the plant shown when a payment is received */
    public String message;
  }

  /**
   * A card payment the portal sent to the gateway: the invoices (debit AR transaction IDs) it pays, the amount and
   * surcharge, and its status: PENDING (the gateway answers unpaid), PAID (only a test sets it, see
   * {@link EBizGateway#approve}), FAILED, or POSTED (the payment is an AR transaction of the customer).
   */
  public static class CardPaymentRec {
    public long id;
    public long customer;
    public long webUser;
    public List<Long> arTransactions = new ArrayList<>();
    public double amount;
    public double surcharge;
    public boolean useOpenCredits;
    public String remark;
    public String returnTo;
    public String status = "PENDING";
    public long tranRefNum;
    public long postedArTransaction;
  }

  // ---------------------------------------------------------------- lookups, under the Data's lock

  static InvoiceRec invoice(Data data, long id) {
    return data.portalBilling.invoices.stream().filter(i -> i.id == id).findFirst().orElse(null);
  }

  static InvoiceRec invoiceByNumber(Data data, long number) {
    return data.portalBilling.invoices.stream().filter(i -> i.number == number).findFirst().orElse(null);
  }

  /** The invoice an AR transaction stands for: the one whose number is its reference. */
  static InvoiceRec invoiceOf(Data data, WebPortal.ArTransactionRec t) {
    if (t.reference == null || !t.reference.trim().matches("\\d+")) {
      return null;
    }
    return invoiceByNumber(data, Long.parseLong(t.reference.trim()));
  }

  static WebPortal.ArTransactionRec arTransaction(Data data, long id) {
    return data.webPortal.arTransactions.stream().filter(t -> t.id == id).findFirst().orElse(null);
  }

  /** Whether the invoice is the customer's: billed to it or delivered to it. */
  static boolean isOfCustomer(InvoiceRec invoice, long customerId) {
    return invoice != null && (invoice.customer == customerId || invoice.delTo() == customerId);
  }

  // ---------------------------------------------------------------- the business objects

  /** The currency of the plant of the customer's business unit: its CURRENCY setting, else EUR. */
  static Currency currency(Data data, WebPortal.CustomerRec c) {
    Data.BusinessUnitRec bu = data.businessUnit(c.businessUnit);
    String plant = bu == null ? null : bu.plant;
    String code = data.settings.systemSettings.stream().filter(s -> "CURRENCY".equals(s.name))
        .filter(s -> s.plant != null && s.plant.equalsIgnoreCase(plant)).map(s -> s.value).findFirst()
        .orElse(data.settings.systemSettings.stream().filter(s -> "CURRENCY".equals(s.name) && s.plant == null)
            .map(s -> s.value).findFirst().orElse("EUR"));
    Currency currency = BusinessObjects.set(new Currency(-1), "code", code);
    BusinessObjects.set(currency, "decimals", 2);
    return BusinessObjects.set(currency, "invoiceAmountDecimals", 2);
  }

  static Customer customer(Data data, long id) throws ServerArchipelException {
    return WebPortalMgr.customer(data, WebPortalMgr.customerRec(data, id));
  }

  static CustomerLink customerLink(Data data, long id) {
    WebPortal.CustomerRec c = data.webPortal.customer(id);
    CustomerLink link = new CustomerLink(id);
    if (c != null) {
      link.setCustomerNumber(c.number);
      link.setName(c.name);
    }
    return link;
  }

  /**
   * An invoice header with its number, date, delivered-to customer, frequency, parent, split up with its city and
   * amount.
   */
  static InvoiceHeader invoiceHeader(Data data, InvoiceRec i) throws ServerArchipelException {
    InvoiceHeader header = new InvoiceHeader(i.id);
    BusinessObjects.set(header, "invoiceNumber", i.number);
    BusinessObjects.set(header, "invoiceDate", WebPortalMgr.date(i.date));
    BusinessObjects.set(header, "customer", customer(data, i.delTo()));
    BusinessObjects.set(header, "parentInvoiceHeaderID", i.parent);
    InvoiceFrequency frequency = new InvoiceFrequency(i.frequency + 1L);
    BusinessObjects.set(header, "invoiceFrequency", BusinessObjects.set(frequency, "invoiceFrequencyNumber", i.frequency));
    BusinessObjects.set(header, "totalAmountExclVAT", i.amountExclVAT);
    BusinessObjects.set(header, "splitUpCode", i.splitUpCode);
    BusinessObjects.set(header, "splitUpDesc", i.splitUpDesc);
    if (i.city != null) {
      Address address = new Address(i.id);
      address.setCity(i.city);
      BusinessObjects.set(header, "deliveryAddress", address);
    }
    return header;
  }

  /**
   * An AR transaction of a customer with its type, amount, date, reference, payment method and status; a debit one
   * also with its invoice (number, header and the customer delivered to) and the part of it that is settled.
   */
  static ARTransaction arTransaction(Data data, WebPortal.ArTransactionRec t) throws ServerArchipelException {
    ARTransaction ar = new ARTransaction(t.id);
    BusinessObjects.set(ar, "amount", t.amount);
    BusinessObjects.set(ar, "paymenttype", t.paymentType);
    BusinessObjects.set(ar, "artransactionDate", WebPortalMgr.date(t.date));
    BusinessObjects.set(ar, "remitIdentification", t.reference);
    BusinessObjects.set(ar, "debitCredit", t.debitCredit);
    BusinessObjects.set(ar, "isOpen_YN", t.openAmount != 0);
    BusinessObjects.set(ar, "totalAppliedAmount", round(t.amount - t.openAmount));
    BusinessObjects.set(ar, "aRTransactionType", type(data, t.type));
    long delTo = t.customer;
    InvoiceRec invoice = "D".equalsIgnoreCase(t.debitCredit) ? invoiceOf(data, t) : null;
    if (invoice != null) {
      BusinessObjects.set(ar, "invoiceNumber", invoice.number);
      BusinessObjects.set(ar, "invoiceHeader", invoiceHeader(data, invoice));
      delTo = invoice.delTo();
    }
    return BusinessObjects.set(ar, "delToCustomerLink", customerLink(data, delTo));
  }

  /**
   * The cash applications of an AR transaction: for a debit one the payments and credits that settled it, for a
   * credit one the invoices it settled. The other side of each is filled in.
   */
  static ArrayList<CashApplication> cashApplications(Data data, WebPortal.ArTransactionRec t)
      throws ServerArchipelException {
    boolean debit = "D".equalsIgnoreCase(t.debitCredit);
    ArrayList<CashApplication> list = new ArrayList<>();
    for (CashApplicationRec c : data.portalBilling.cashApplications) {
      if ((debit ? c.debit : c.credit) != t.id) {
        continue;
      }
      WebPortal.ArTransactionRec other = arTransaction(data, debit ? c.credit : c.debit);
      if (other == null) {
        continue;
      }
      CashApplication cash = new CashApplication(c.id);
      cash.setAmount(c.amount);
      cash.setApplyDate(WebPortalMgr.date(c.date));
      cash.setOrigin(CashApplication.ORIGIN_CASH_APPLICATION);
      cash.setDebitARTransaction(debit ? arTransaction(data, t) : arTransaction(data, other));
      cash.setCreditARTransaction(debit ? arTransaction(data, other) : arTransaction(data, t));
      list.add(cash);
    }
    return list;
  }

  static obvatia.bl.billing.ARTransactionType type(Data data, int typeNumber) {
    WebPortal.ArTypeRec rec = data.webPortal.arTransactionTypes.stream().filter(r -> r.typeNumber == typeNumber)
        .findFirst().orElse(null);
    obvatia.bl.billing.ARTransactionType type = new obvatia.bl.billing.ARTransactionType(rec == null ? -1 : rec.id);
    type.setTypeNumber(typeNumber);
    if (rec != null) {
      type.setFactoryDescription(rec.code);
      WebPortalMgr.descriptions(data, type, rec.descriptions);
    }
    return type;
  }

  static double round(double amount) {
    return Math.round(amount * 100) / 100.0;
  }
}
