// Part of the stand-in for the ABSSolute application server: the IBillingMgr methods of the customer web portal.
package stub.appserver;

import java.sql.Date;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.ARAgingControlDTO;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.ARTransactionType;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.StatementLine;
import obvatia.bl.customer.CustomerLink;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

/**
 * Handler for the web-portal calls of {@link obvatia.bl.billing.IBillingMgr}, computed from the accounts receivable
 * transactions and statements of the section "webPortal": the aging of the open amounts, the last payment and the
 * statements of a customer.
 */
public class BillingMgr {

  private final Data data;

  public BillingMgr(Data data) {
    this.data = data;
  }

  /**
   * The open amounts of a customer (condition "customer"; "open": only open transactions, which is all the aging
   * looks at) by how long they are overdue today: not yet due, up to 30, 60, 90 and more than 90 days; and the
   * credits not applied yet.
   */
  public ARAgingControlDTO getFinancialAggingInformation(SelectionCriteria criteria) throws ServerArchipelException {
    long customerId = longCondition(criteria, "customer");
    double[] buckets = new double[5];
    double unapplied = 0;
    LocalDate today = LocalDate.now();
    synchronized (data) {
      WebPortalMgr.customerRec(data, customerId);
      for (WebPortal.ArTransactionRec t : data.webPortal.arTransactions) {
        if (t.customer != customerId || t.openAmount == 0) {
          continue;
        }
        if ("C".equalsIgnoreCase(t.debitCredit)) {
          unapplied += t.openAmount;
          continue;
        }
        LocalDate due = LocalDate.parse(t.dueDate != null ? t.dueDate : t.date);
        long overdue = ChronoUnit.DAYS.between(due, today);
        int bucket = overdue <= 0 ? 0 : overdue <= 30 ? 1 : overdue <= 60 ? 2 : overdue <= 90 ? 3 : 4;
        buckets[bucket] += t.openAmount;
      }
    }
    ARAgingControlDTO dto = new ARAgingControlDTO();
    BusinessObjects.set(dto, "amountCurrent", buckets[0]);
    BusinessObjects.set(dto, "amount30", buckets[1]);
    BusinessObjects.set(dto, "amount60", buckets[2]);
    BusinessObjects.set(dto, "amount90", buckets[3]);
    BusinessObjects.set(dto, "amount120", buckets[4]);
    return BusinessObjects.set(dto, "amountUnapplied", unapplied);
  }

  /** The latest payment of the customer, null when it never paid. */
  public ARTransaction getLastCollectedARTransaction(long customerId) throws ServerArchipelException {
    synchronized (data) {
      WebPortalMgr.customerRec(data, customerId);
      return data.webPortal.arTransactions.stream()
          .filter(t -> t.customer == customerId && "C".equalsIgnoreCase(t.debitCredit) && t.type == 2)
          .max(Comparator.comparing((WebPortal.ArTransactionRec t) -> t.date).thenComparingLong(t -> t.id))
          .map(this::arTransaction).orElse(null);
    }
  }

  /**
   * The statements of a customer (condition "debtor") from a date on (condition "invoiceDate"), newest first, each
   * with its lines: the AR transactions it lists.
   */
  public ArrayList<InvoiceHeader> getAllStatementsForWeb(SelectionCriteria criteria) throws ServerArchipelException {
    long customerId = longCondition(criteria, "debtor");
    SelectionCriteria.Condition from = criteria.getCondition("invoiceDate");
    Date fromDate = from == null || from.getValue() == null ? null : new Date(((java.util.Date) from.getValue()).getTime());
    ArrayList<InvoiceHeader> statements = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      for (WebPortal.StatementRec s : data.webPortal.statements) {
        Date date = WebPortalMgr.date(s.date);
        if (s.customer != customerId || (fromDate != null && date.toLocalDate().isBefore(fromDate.toLocalDate()))) {
          continue;
        }
        InvoiceHeader header = new InvoiceHeader(s.id);
        BusinessObjects.set(header, "invoiceNumber", s.number);
        BusinessObjects.set(header, "invoiceDate", date);
        BusinessObjects.set(header, "customer", WebPortalMgr.customer(data, customer));
        ArrayList<PersistentObject> lines = new ArrayList<>();
        for (long id : s.transactions) {
          data.webPortal.arTransactions.stream().filter(t -> t.id == id).findFirst()
              .ifPresent(t -> lines.add(statementLine(customer, t)));
        }
        BusinessObjects.set(header, "invoiceLines", lines);
        statements.add(header);
      }
    }
    statements.sort(Comparator.comparing(InvoiceHeader::getInvoiceDate).reversed());
    return statements;
  }

  private StatementLine statementLine(WebPortal.CustomerRec customer, WebPortal.ArTransactionRec t) {
    StatementLine line = new StatementLine(t.id);
    CustomerLink link = new CustomerLink(customer.id);
    link.setCustomerNumber(customer.number);
    link.setName(customer.name);
    BusinessObjects.set(line, "delToCustomer", link);
    BusinessObjects.set(line, "transaction", type(t.type));
    BusinessObjects.set(line, "debitCredit", t.debitCredit);
    BusinessObjects.set(line, "transactionReference", t.reference);
    BusinessObjects.set(line, "transactionDate", WebPortalMgr.date(t.date));
    return BusinessObjects.set(line, "amount", t.amount);
  }

  private ARTransaction arTransaction(WebPortal.ArTransactionRec t) {
    ARTransaction ar = new ARTransaction(t.id);
    BusinessObjects.set(ar, "amount", t.amount);
    BusinessObjects.set(ar, "paymenttype", t.paymentType);
    BusinessObjects.set(ar, "artransactionDate", WebPortalMgr.date(t.date));
    BusinessObjects.set(ar, "remitIdentification", t.reference);
    BusinessObjects.set(ar, "debitCredit", t.debitCredit);
    BusinessObjects.set(ar, "isOpen_YN", t.openAmount != 0);
    return BusinessObjects.set(ar, "aRTransactionType", type(t.type));
  }

  private ARTransactionType type(int typeNumber) {
    WebPortal.ArTypeRec rec = data.webPortal.arTransactionTypes.stream().filter(r -> r.typeNumber == typeNumber)
        .findFirst().orElse(null);
    ARTransactionType type = new ARTransactionType(rec == null ? -1 : rec.id);
    type.setTypeNumber(typeNumber);
    if (rec != null) {
      type.setFactoryDescription(rec.code);
      WebPortalMgr.descriptions(data, type, rec.descriptions);
    }
    return type;
  }

  private static long longCondition(SelectionCriteria criteria, String name) throws ServerArchipelException {
    SelectionCriteria.Condition condition = criteria == null ? null : criteria.getCondition(name);
    if (condition == null || !(condition.getValue() instanceof Number)) {
      throw new ServerArchipelException("The selection needs the condition " + name + ".");
    }
    return ((Number) condition.getValue()).longValue();
  }
}
