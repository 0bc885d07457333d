// Part of the stand-in for the ABSSolute application server: the IWebPortalMgr methods of the customer web portal.
package stub.appserver;

import java.sql.Date;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.bl.applicationaccess.WebPortalEvent;
import obvatia.bl.applicationaccess.WebUserSession;
import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.bl.billing.PaymentTerms;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSCripto;

/**
 * Handler for {@link obvatia.bl.applicationaccess.IWebPortalMgr}: the log in of the web users (with the counting of
 * failed logins), their passwords (change, reset mail and reset by the mail's token), their customers, departments
 * and web menu, the web sessions and events the portal records, and the generic calls the portal makes on this
 * manager (web user sessions, plants, web users).
 * <p>
 * Failed logins: {@code getWEBUserByLoginInfo(login, password, maxRetries, captchaSolved, lockoutMinutes)}. Each wrong
 * password counts. After maxRetries failures the user must solve a captcha first (MAXRETRIESREACHED, the password is
 * not looked at); a wrong password with a solved captcha answers FAILEDLOGINNEEDSCAPTCHA; at twice maxRetries
 * failures the account is locked for lockoutMinutes (ACCOUNTLOCKED, also for the right password). A right password
 * clears the count. Any other failure answers INVALIDLOGIN.
 */
public class WebPortalMgr {

  static final String INVALID_LOGIN = "INVALIDLOGIN";
  static final String MAX_RETRIES_REACHED = "MAXRETRIESREACHED";
  static final String FAILED_LOGIN_NEEDS_CAPTCHA = "FAILEDLOGINNEEDSCAPTCHA";
  static final String ACCOUNT_LOCKED = "ACCOUNTLOCKED";

  /** answers of the password calls */
  static final int PASSWORD_OK = 0;
  static final int PASSWORD_WRONG_OR_TOKEN_UNKNOWN = 1;
  static final int PASSWORD_BREAKS_RULES = 2;

  private final Data data;

  public WebPortalMgr(Data data) {
    this.data = data;
  }

  // ---------------------------------------------------------------- log in

  /** Converts the seeded (plain) password of the user to the stored hash, once. */
  public void checkForConvertedPassword(String username, String passwordIntroduced) {
    synchronized (data) {
      Data.WebUserRec rec = data.webUser(username);
      if (rec != null) {
        convert(rec);
      }
    }
  }

  public WEBUser getWEBUserByLoginInfo(String login, String password, int maxRetries, boolean captchaSolved,
      int lockoutMinutes) throws ServerArchipelException {
    synchronized (data) {
      Data.WebUserRec rec = data.webUser(login);
      if (rec == null) {
        throw new ExhaustedResultSetException(INVALID_LOGIN);
      }
      long now = System.currentTimeMillis();
      if (rec.lockedUntil > now) {
        throw new ExhaustedResultSetException(ACCOUNT_LOCKED);
      }
      if (rec.lockedUntil != 0) { // the lock is over: a new start
        rec.lockedUntil = 0;
        rec.failedLogins = 0;
      }
      int retries = Math.max(1, maxRetries);
      if (rec.failedLogins >= retries && !captchaSolved) {
        throw new ExhaustedResultSetException(MAX_RETRIES_REACHED);
      }
      if (passwordMatches(rec, password)) {
        rec.failedLogins = 0;
        return webUser(data, rec);
      }
      rec.failedLogins++;
      if (rec.failedLogins >= 2 * retries) {
        rec.lockedUntil = now + Duration.ofMinutes(Math.max(1, lockoutMinutes)).toMillis();
        throw new ExhaustedResultSetException(ACCOUNT_LOCKED);
      }
      if (rec.failedLogins >= retries) {
        throw new ExhaustedResultSetException(captchaSolved ? FAILED_LOGIN_NEEDS_CAPTCHA : MAX_RETRIES_REACHED);
      }
      throw new ExhaustedResultSetException(INVALID_LOGIN);
    }
  }

  public void webUserLoggedIn(long webUserId) throws ServerArchipelException {
    synchronized (data) {
      webUserRec(webUserId).lastLogin = System.currentTimeMillis();
    }
  }

  // ---------------------------------------------------------------- passwords

  /**
   * Sends the reset password mail (to the outbox) when the e-mail address is the one of the web user.
   *
   * @return 0 sent, 1 no web user with this login name and e-mail address, 2 the mail cannot be sent
   */
  public int generateResetPasswordMail(String userName, String email, String resetUrl, String token) {
    synchronized (data) {
      Data.WebUserRec rec = data.webUser(userName);
      if (rec == null || !rec.active || rec.email == null || email == null
          || !rec.email.trim().equalsIgnoreCase(email.trim())) {
        return PASSWORD_WRONG_OR_TOKEN_UNKNOWN;
      }
      if (token == null || token.trim().isEmpty() || resetUrl == null) {
        return PASSWORD_BREAKS_RULES;
      }
      try {
        Outbox.write(rec.email, "Reset your password",
            "Dear " + (rec.fullName == null ? rec.username : rec.fullName) + ",\n\n"
                + "Open this link to choose a new password for the web portal:\n" + resetUrl + "\n\n"
                + "The link works for " + data.webPortal.resetTokenHours + " hours.\n");
      } catch (RuntimeException e) {
        return PASSWORD_BREAKS_RULES;
      }
      rec.resetToken = token.trim();
      rec.resetTokenExpires = System.currentTimeMillis() + Duration.ofHours(data.webPortal.resetTokenHours).toMillis();
      return PASSWORD_OK;
    }
  }

  /** @return 0 set, 1 the token is unknown or expired, 2 the password breaks the password rules */
  public int resetWebUserPassword(String passwordResetToken, String newPassword) {
    synchronized (data) {
      Data.WebUserRec rec = passwordResetToken == null ? null
          : data.webUsers.stream().filter(u -> passwordResetToken.equals(u.resetToken)).findFirst().orElse(null);
      if (rec == null || rec.resetTokenExpires < System.currentTimeMillis()) {
        return PASSWORD_WRONG_OR_TOKEN_UNKNOWN;
      }
      if (!followsRules(newPassword)) {
        return PASSWORD_BREAKS_RULES;
      }
      setPassword(rec, newPassword);
      rec.resetToken = null;
      rec.resetTokenExpires = 0;
      rec.failedLogins = 0;
      rec.lockedUntil = 0;
      return PASSWORD_OK;
    }
  }

  /** @return 0 changed, 1 the old password is wrong, 2 the new one breaks the password rules or is the old one */
  public int changeWebUserPassword(long webUserId, String oldPassword, String newPassword,
      boolean passChangeOnExpiration) throws ServerArchipelException {
    synchronized (data) {
      Data.WebUserRec rec = webUserRec(webUserId);
      if (!passwordMatches(rec, oldPassword)) {
        return PASSWORD_WRONG_OR_TOKEN_UNKNOWN;
      }
      if (!followsRules(newPassword) || newPassword.equals(oldPassword)) {
        return PASSWORD_BREAKS_RULES;
      }
      setPassword(rec, newPassword);
      return PASSWORD_OK;
    }
  }

  private boolean followsRules(String password) {
    return password != null && password.trim().length() >= data.webPortal.minPasswordLength;
  }

  private static void setPassword(Data.WebUserRec rec, String password) {
    rec.password = null;
    rec.passwordHash = ABSCripto.encryptPassword(password);
    rec.changePasswordNextLogin = false;
  }

  private static void convert(Data.WebUserRec rec) {
    if (rec.passwordHash == null && rec.password != null) {
      rec.passwordHash = ABSCripto.encryptPassword(rec.password);
      rec.password = null;
    }
  }

  private static boolean passwordMatches(Data.WebUserRec rec, String given) {
    convert(rec);
    return given != null && rec.passwordHash != null && rec.passwordHash.equals(ABSCripto.encryptPassword(given));
  }

  // ---------------------------------------------------------------- menu

  /** The groups of the web menu granted to the web user, each with its dialogs. */
  public ArrayList<WebMenuGroup> getWebMenuDialogs(long webUserId) throws ServerArchipelException {
    ArrayList<WebMenuGroup> groups = new ArrayList<>();
    synchronized (data) {
      Data.WebUserRec rec = webUserRec(webUserId);
      for (WebPortal.MenuGroupRec g : data.webPortal.menuGroups) {
        if (rec.menuGroups.contains(g.id)) {
          groups.add(menuGroup(g));
        }
      }
    }
    return groups;
  }

  /** Every group of the web menu, for the portal in development stage. */
  public List<WebMenuGroup> getAllWebDialogsForDevelopemnt() {
    ArrayList<WebMenuGroup> groups = new ArrayList<>();
    synchronized (data) {
      data.webPortal.menuGroups.forEach(g -> groups.add(menuGroup(g)));
    }
    return groups;
  }

  private WebMenuGroup menuGroup(WebPortal.MenuGroupRec g) {
    WebMenuGroup group = new WebMenuGroup(g.id);
    group.setSequence(g.sequence);
    descriptions(data, group, g.descriptions);
    ArrayList<WebMenuDialog> dialogs = new ArrayList<>();
    for (WebPortal.MenuDialogRec d : g.dialogs) {
      WebMenuDialog dialog = new WebMenuDialog(d.id);
      dialog.setCode(d.code);
      dialog.setAction(d.action);
      dialog.setSequence(d.sequence);
      dialog.setUrlBI(d.urlBI);
      descriptions(data, dialog, d.descriptions);
      dialogs.add(dialog);
    }
    dialogs.sort(Comparator.comparingInt(WebMenuDialog::getSequence));
    group.setWebMenuDialogs(dialogs);
    return group;
  }

  // ---------------------------------------------------------------- customers

  /**
   * The customers of the web user, by number. A laundry representative (sales man) with restrictToPlantAllocation
   * gets only the customers of his own plant.
   */
  public ArrayList<Customer> getAllCustomersForWEBPortalUser(long webUserId, boolean restrictToPlantAllocationForSaleMan)
      throws ServerArchipelException {
    ArrayList<Customer> customers = new ArrayList<>();
    synchronized (data) {
      Data.WebUserRec rec = webUserRec(webUserId);
      for (long number : rec.customers) {
        WebPortal.CustomerRec c = data.webPortal.customerByNumber(number);
        if (c == null) {
          continue;
        }
        if (restrictToPlantAllocationForSaleMan && rec.laundryRepresent && rec.plant != null) {
          Data.BusinessUnitRec bu = data.businessUnit(c.businessUnit);
          if (bu == null || !rec.plant.equalsIgnoreCase(bu.plant)) {
            continue;
          }
        }
        customers.add(customer(data, c));
      }
    }
    customers.sort(Comparator.comparingLong(Customer::getNumber));
    return customers;
  }

  public Customer loadCustomerForWebLogin(long customerId) throws ServerArchipelException {
    synchronized (data) {
      return customer(data, customerRec(data, customerId));
    }
  }

  public List<CustomerInvoiceAppendix> loadAllCustomerInvoiceAppendixes(long customerId) throws ServerArchipelException {
    List<CustomerInvoiceAppendix> list = new ArrayList<>();
    synchronized (data) {
      for (WebPortal.AppendixRec a : customerRec(data, customerId).invoiceAppendixes) {
        CustomerInvoiceAppendix appendix = new CustomerInvoiceAppendix(a.id);
        BusinessObjects.set(appendix, "invoiceAppendixType", a.invoiceAppendixType);
        BusinessObjects.set(appendix, "reportType", a.reportType);
        BusinessObjects.set(appendix, "reportName", a.reportName);
        BusinessObjects.set(appendix, "description", a.description);
        list.add(appendix);
      }
    }
    return list;
  }

  /** The week days the customer counts its stock on, Monday first. */
  public ArrayList<Day> getAllCountDaysForCustomer(long customerId) throws ServerArchipelException {
    ArrayList<Day> days = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec c = customerRec(data, customerId);
      for (Invoicing.WeekDayRec d : data.weekDays) {
        if (c.countDays.contains(d.dayNumber)) {
          days.add(BusinessObjects.set(new Day(d.id), "dayNumber", d.dayNumber));
        }
      }
    }
    days.sort(Comparator.comparingInt(Day::getDayNumber));
    return days;
  }

  /**
   * The active departments of the customer the web user may see: those named for the customer in the user's
   * department rights, else all. The portal passes the web user first (the interface names them the other way round).
   */
  public ArrayList<Department> getAllDepartmentsPerWEBCustomer(long webUserId, long customerId)
      throws ServerArchipelException {
    ArrayList<Department> departments = new ArrayList<>();
    synchronized (data) {
      Data.WebUserRec user = webUserRec(webUserId);
      WebPortal.CustomerRec c = customerRec(data, customerId);
      List<Long> allowed = user.departments.get(c.number);
      for (WebPortal.DepartmentRec d : c.departments) {
        if (d.active && (allowed == null || allowed.isEmpty() || allowed.contains(d.id))) {
          Department department = new Department(d.id);
          department.setNumber(d.number);
          department.setDescription(d.description);
          department.setActive(d.active);
          department.setCustomer(new Customer(c.id));
          departments.add(department);
        }
      }
    }
    return departments;
  }

  // ---------------------------------------------------------------- sessions and events

  public long createWebPortalEvent(WebPortalEvent event) {
    synchronized (data) {
      WebPortal.EventRec rec = new WebPortal.EventRec();
      rec.id = data.webPortal.events.stream().mapToLong(e -> e.id).max().orElse(0) + 1;
      rec.eventType = event.getWebEventType() == null ? -1 : event.getWebEventType().getID();
      rec.webUser = event.getWebUser() == null ? -1 : event.getWebUser().getID();
      rec.customer = event.getCustomer() instanceof PersistentObject ? ((PersistentObject) event.getCustomer()).getID() : -1;
      rec.sessionNumber = event.getSessionNumber();
      rec.webMenuDialog = event.getWebMenuDialog() instanceof PersistentObject
          ? ((PersistentObject) event.getWebMenuDialog()).getID() : -1;
      rec.details = event.getDetails();
      data.webPortal.events.add(rec);
      return rec.id;
    }
  }

  /** The portal creates its web user sessions here. */
  public long genericCreate(PersistentObject po) throws ServerArchipelException {
    if (!(po instanceof WebUserSession)) {
      throw unsupported(po == null ? null : po.getClass());
    }
    WebUserSession session = (WebUserSession) po;
    synchronized (data) {
      if (session.getWebUser() == null) {
        throw new ServerArchipelException("A web user session needs its web user.");
      }
      webUserRec(session.getWebUser().getID());
      WebPortal.SessionRec rec = new WebPortal.SessionRec();
      rec.id = data.webPortal.sessions.stream().mapToLong(s -> s.id).max().orElse(0) + 1;
      rec.webSessionId = session.getWebSessionID();
      rec.webUser = session.getWebUser().getID();
      rec.customer = session.getCustomer() instanceof PersistentObject ? ((PersistentObject) session.getCustomer()).getID()
          : -1;
      rec.started = System.currentTimeMillis();
      data.webPortal.sessions.add(rec);
      return rec.id;
    }
  }

  /** Loads a plant (with its code, name and language), a web user or a customer; null when there is none with the ID. */
  public PersistentObject genericLoad(long id, Class<?> poClass) throws ServerArchipelException {
    synchronized (data) {
      if (poClass == Plant.class) {
        return data.plants.stream().filter(p -> p.id == id).findFirst()
            .map(p -> BusinessObjects.set(BusinessObjects.plant(p), "language", language(data, p.language))).orElse(null);
      } else if (poClass == WEBUser.class) {
        return data.webUsers.stream().filter(u -> u.id == id).findFirst().map(u -> webUser(data, u)).orElse(null);
      } else if (poClass == Customer.class) {
        WebPortal.CustomerRec c = data.webPortal.customer(id);
        return c == null ? null : customer(data, c);
      }
    }
    throw unsupported(poClass);
  }

  public PersistentObject genericLoad(long id, Class<?> poClass, boolean loadChildren) throws ServerArchipelException {
    return genericLoad(id, poClass);
  }

  /** Saves the e-mail address of a web user (the only property the portal changes). */
  public void genericUpdate(PersistentObject po) throws ServerArchipelException {
    if (!(po instanceof WEBUser)) {
      throw unsupported(po == null ? null : po.getClass());
    }
    WEBUser user = (WEBUser) po;
    String email = user.getEmailAddress() == null ? "" : user.getEmailAddress().trim();
    if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
      throw new ServerArchipelException("The e-mail address " + email + " is not valid.");
    }
    synchronized (data) {
      webUserRec(user.getID()).email = email;
    }
  }

  // ---------------------------------------------------------------- the business objects

  private Data.WebUserRec webUserRec(long id) throws ServerArchipelException {
    return data.webUsers.stream().filter(u -> u.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Web user " + id + " does not exist."));
  }

  static WebPortal.CustomerRec customerRec(Data data, long id) throws ServerArchipelException {
    WebPortal.CustomerRec c = data.webPortal.customer(id);
    if (c == null) {
      throw new ServerArchipelException("Customer " + id + " does not exist.");
    }
    return c;
  }

  /** The language with the code, with its ID from the seeded languages (descriptions are matched by it). */
  static Language language(Data data, String code) {
    if (code == null) {
      return null;
    }
    return data.languages.stream().filter(l -> l.code.equalsIgnoreCase(code)).findFirst().map(GenericMgr::language)
        .orElse(new Language(-1, code));
  }

  /** Adds a description per language code of the map. */
  static <T extends PersistentObjectDesc> T descriptions(Data data, T po, Map<String, String> byLanguage) {
    if (byLanguage != null) {
      byLanguage.forEach((code, text) -> po.addDescription(new DescriptionObject(' ', language(data, code), text)));
    }
    return po;
  }

  static Date date(String yyyyMMdd) {
    return yyyyMMdd == null || yyyyMMdd.isEmpty() ? null : Date.valueOf(yyyyMMdd);
  }

  static WEBUser webUser(Data data, Data.WebUserRec rec) {
    WEBUser user = new WEBUser(rec.id);
    BusinessObjects.set(user, "loginName", rec.username.toUpperCase());
    BusinessObjects.set(user, "emailAddress", rec.email);
    BusinessObjects.set(user, "language", language(data, rec.language));
    Data.PlantRec plant = data.plant(rec.plant);
    BusinessObjects.set(user, "plant", plant == null ? null : BusinessObjects.plant(plant));
    BusinessObjects.set(user, "active", rec.active);
    BusinessObjects.set(user, "changePasswordNextLogin", rec.changePasswordNextLogin);
    BusinessObjects.set(user, "allowChangePassword", rec.allowChangePassword);
    BusinessObjects.set(user, "allowChangeEmail", rec.allowChangeEmail);
    BusinessObjects.set(user, "readOnly", rec.readOnly);
    BusinessObjects.set(user, "laundryRepresent", rec.laundryRepresent);
    BusinessObjects.set(user, "welcomeMessage", rec.welcomeMessage);
    BusinessObjects.set(user, "webReportPreviewer", rec.webReportPreviewer);
    BusinessObjects.set(user, "allowMoveClient", rec.allowMoveClient);
    LinenOrders.webUserOptions(data, user, rec); // the order rights of the linen orders
    WearerPortal.webUserOptions(data, user, rec); // the wearer rights of the wearer pages
    return user;
  }

  /** A customer with its number, name, language, default business unit (and so plant) and payment terms. */
  static Customer customer(Data data, WebPortal.CustomerRec c) {
    Customer customer = new Customer(c.id);
    BusinessObjects.set(customer, "number", c.number);
    customer.setName(c.name);
    BusinessObjects.set(customer, "searchName", c.name == null ? "" : c.name.toUpperCase());
    BusinessObjects.set(customer, "active", true);
    BusinessObjects.set(customer, "language", language(data, c.language));
    Data.BusinessUnitRec bu = data.businessUnit(c.businessUnit);
    BusinessUnit businessUnit = bu == null ? null : GenericMgr.businessUnit(data, bu);
    BusinessObjects.set(customer, "defaultBU", businessUnit);
    CustomerBillingInfo billingInfo = new CustomerBillingInfo(c.id);
    WebPortal.DescRec terms = data.webPortal.paymentTerms.stream().filter(t -> t.code.equalsIgnoreCase(c.paymentTerms))
        .findFirst().orElse(null);
    if (terms != null) {
      billingInfo.setPaymentTerms(descriptions(data, new PaymentTerms(terms.id), terms.descriptions));
    }
    BusinessObjects.set(customer, "customerBillingInfo", billingInfo);
    BusinessObjects.set(customer, "currency", PortalBilling.currency(data, c)); // the amounts of the billing pages
    WearerPortal.customerOptions(data, customer, c); // the garment options of the wearer pages
    LinenOrders.customerOptions(data, customer, c); // the internet order options of the linen orders
    PWBWebMgr.addResidentialSettings(data, c, customer); // the residential settings of the care homes
    return customer;
  }

  private static ServerArchipelException unsupported(Class<?> poClass) {
    return new ServerArchipelException("The web portal manager of the stand-in keeps no "
        + (poClass == null ? "null" : poClass.getSimpleName()) + " objects.");
  }
}
