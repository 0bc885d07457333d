// Part of the stand-in for the ABSSolute application server: the seed records of the customer web portal.
package stub.appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data of the customer web portal, the section "webPortal" of seed.json (its users are the section
 * "webUsers"): the customers with their departments and count days, the web menu, the accounts receivable
 * transactions and statements of the customers, the portal's settings that live on the server (password rules,
 * licence version, the reCAPTCHA stand-in's key and answers), and what the portal leaves on the server while the
 * stand-in runs (web sessions, events, saved search criteria, report runs). Descriptions are given per language code
 * (en_US, nl_BE, ...). Dates are yyyy-MM-dd.
 */
public class WebPortal {

  /** the secret key the portal sends to the reCAPTCHA stand-in ({@link Captcha}) */
  public String captchaSecret;
  /** the captcha answers the reCAPTCHA stand-in takes as solved */
  public List<String> captchaTokens = new ArrayList<>();
  /** the password rules: the least number of characters */
  public int minPasswordLength = 6;
  /** how long the link of a reset password mail works */
  public int resetTokenHours = 24;
  /** the version of the licence in the database; the portal logs its users off when it changes */
  public String licenseVersion;
  public List<CustomerRec> customers = new ArrayList<>();
  public List<DescRec> paymentTerms = new ArrayList<>();
  public List<ArTypeRec> arTransactionTypes = new ArrayList<>();
  public List<ArTransactionRec> arTransactions = new ArrayList<>();
  public List<StatementRec> statements = new ArrayList<>();
  public List<MenuGroupRec> menuGroups = new ArrayList<>();
  public List<AutoFlagRec> autoFlags = new ArrayList<>();
  public List<InternetOrderRec> internetOrders = new ArrayList<>();
  /** the distribution (consumption) points of the customers' departments */
  public List<DistributionPointRec> distributionPoints = new ArrayList<>();

  /** kept while the stand-in runs */
  public List<SessionRec> sessions = new ArrayList<>();
  public List<EventRec> events = new ArrayList<>();
  public List<SearchSettingRec> searchSettings = new ArrayList<>();
  public List<ReportRunRec> reportRuns = new ArrayList<>();

  public static class DescRec {
    public long id;
    public String code;
    public Map<String, String> descriptions = new LinkedHashMap<>();
  }

  public static class CustomerRec {
    public long id;
    public long number;
    public String name;
    /** code of the default business unit, whose plant is the customer's plant */
    public String businessUnit;
    public String language;
    /** code of the payment terms */
    public String paymentTerms;
    /** the week days (1 Monday .. 7 Sunday) the customer counts its stock on */
    public List<Integer> countDays = new ArrayList<>();
    public List<DepartmentRec> departments = new ArrayList<>();
    public List<AppendixRec> invoiceAppendixes = new ArrayList<>();
  }

  public static class DepartmentRec {
    public long id;
    public long number;
    public String description;
    public boolean active = true;
  }

  /** A distribution (consumption) point of a department (its ID) of a customer (its ID). */
  public static class DistributionPointRec {
    public long id;
    public long customer;
    public long department;
    public int number;
    public String description;
    public boolean active = true;
  }

  public static class AppendixRec {
    public long id;
    public int invoiceAppendixType;
    public int reportType;
    public String reportName;
    public String description;
  }

  /** A type of accounts receivable transaction: 1 invoice, 2 payment, 3 credit note. */
  public static class ArTypeRec extends DescRec {
    public int typeNumber;
  }

  /**
   * An accounts receivable transaction of a customer: a debit (D: invoice) or a credit (C: payment, credit note).
   * The open amount is what is not paid (debit) or not applied (credit) yet.
   */
  public static class ArTransactionRec {
    public long id;
    public long customer;
    /** type number, see {@link ArTypeRec} */
    public int type;
    public String debitCredit;
    public String reference;
    public String date;
    /** debit: the day the invoice is due; none: due on its date */
    public String dueDate;
    public double amount;
    public double openAmount;
    /** credit: 0 cash, 1 check, 2 credit card, 3 EFT, 4 EDI */
    public int paymentType;
  }

  /** A statement of a customer: the AR transactions it lists. */
  public static class StatementRec {
    public long id;
    public long number;
    public long customer;
    public String date;
    public List<Long> transactions = new ArrayList<>();
  }

  public static class MenuGroupRec {
    public long id;
    public int sequence;
    public Map<String, String> descriptions = new LinkedHashMap<>();
    public List<MenuDialogRec> dialogs = new ArrayList<>();
  }

  /** A dialog of the web menu; its action is the portal controller class that opens its page. */
  public static class MenuDialogRec {
    public long id;
    public String code;
    public String action;
    public int sequence;
    public String urlBI;
    public Map<String, String> descriptions = new LinkedHashMap<>();
  }

  /** An automatic flag of a plant, e.g. flag type 3: the repair pointer. */
  public static class AutoFlagRec {
    public long id;
    public String plant;
    public int flagType;
    public String code;
    public String description;
  }

  /**
   * A stock count (internet order, kind INTERNET) or an order by date (kind WEB) of a customer, entered by a web
   * user; status COUNTED (counted, not confirmed yet) or CONFIRMED. A stock count is also NOT_COUNTED (made for
   * its count date, nothing entered yet), PACKING_IN_PROGRESS or PACKING_COMPLETED (see {@link LinenOrders}).
   */
  public static class InternetOrderRec {
    public long id;
    public String kind;
    public long customer;
    public long webUser;
    public String countDate;
    public String status;
    /** the linen orders (see LinenOrders): the stock count schedule (INTERNET) and the distribution point */
    public long schedule;
    public long distributionPoint;
    /** a stock count that was skipped (counted without counts), or that waits for a second confirmation */
    public boolean skipped;
    public boolean doubleConfirmation;
    /** the web order number and the delivery date (WEB), and the customer's reference given at confirmation */
    public long number;
    public String deliveryDate;
    public String reference;
    /** a web order the plant started to pack: its confirmation can no longer be revoked */
    public boolean packed;
    public List<OrderLineRec> lines = new ArrayList<>();
  }

  /**
   * A line of an internet or web order: the line of the distribution point's product list and the quantity entered
   * (the counted stock of a count line, the ordered quantity of an order line), null when nothing was entered.
   */
  public static class OrderLineRec {
    public long productList;
    public Integer quantity;
  }

  public static class SessionRec {
    public long id;
    public String webSessionId;
    public long webUser;
    public long customer = -1;
    public long started;
  }

  public static class EventRec {
    public long id;
    public long eventType;
    public long webUser;
    public long customer = -1;
    public long sessionNumber;
    public long webMenuDialog = -1;
    public String details;
  }

  public static class SearchSettingRec {
    public long id;
    public long webUser;
    public String page;
    public String property;
    public String value;
  }

  /** The parameters of one report run (createReportParams), which the report reads by the run's ID. */
  public static class ReportRunRec {
    public long id;
    public long systemUser;
    public List<Map<String, Object>> parameters = new ArrayList<>();
  }

  /** call under the Data's lock */
  public CustomerRec customer(long id) {
    return customers.stream().filter(c -> c.id == id).findFirst().orElse(null);
  }

  /** call under the Data's lock */
  public CustomerRec customerByNumber(long number) {
    return customers.stream().filter(c -> c.number == number).findFirst().orElse(null);
  }
}
