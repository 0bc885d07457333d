// Part of the stand-in for the ABSSolute application server: the wearers, garments and garment orders of the portal.
package stub.appserver;

import java.lang.reflect.Field;
import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.ToLongFunction;

import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerInternetOptions;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.customer.WEBUserCustomer;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.Locker;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.StandardInventory;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInventoryModification;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSUtil;

/**
 * The data of the web portal's wearer and garment pages, the section "wearerPortal" of seed.json (the wearers
 * themselves are the section "wearers", their garment pieces the section "garments"): per customer (by number) its
 * garment options, cost centers (with their departments of webPortal.customers), delivery points and the cost
 * center and delivery point of its consumption points (webPortal.distributionPoints); the wearer functions, the
 * products with their sizes and finishing methods, the standard inventories of the functions, the reason codes of
 * garment orders and moves, the wearer flags and the work order statuses; the wearer rights of web users; then the
 * wearer employments with their lockers and inventory lines, and the work orders (garment orders) with their lines.
 * Dates are yyyy-MM-dd. The business objects of 001 are built here for the handlers {@link WearerGarmentMgr} and the
 * other Wearer* handlers. Call under the Data's lock.
 */
public class WearerPortal {

  /** work order statuses: waiting for approval, new, not available, picked, in progress (with priority), completed,
   * cancelled */
  static final String WO_WAIT_FOR_APPROVE = "05";
  static final String WO_CANCELLED = "40";
  static final Set<String> WO_OPEN = Set.of("05", "10", "12", "15", "20", "25");

  public List<CustomerRec> customers = new ArrayList<>();
  public List<WebUserRec> webUsers = new ArrayList<>();
  public List<CostCenterRec> costCenters = new ArrayList<>();
  public List<DeliveryPointRec> deliveryPoints = new ArrayList<>();
  public List<ConsumptionPointRec> consumptionPoints = new ArrayList<>();
  public List<FunctionRec> functions = new ArrayList<>();
  public List<WebPortal.DescRec> sizes = new ArrayList<>();
  public List<WebPortal.DescRec> finishingMethods = new ArrayList<>();
  public List<ProductRec> products = new ArrayList<>();
  public List<WebPortal.DescRec> productGroups = new ArrayList<>();
  public List<StandardInventoryRec> standardInventories = new ArrayList<>();
  public List<ReasonRec> reasonCodes = new ArrayList<>();
  public List<FlagRec> flags = new ArrayList<>();
  public List<WebPortal.DescRec> workOrderStatuses = new ArrayList<>();
  /** the document types the server has an e-mail setting for (5: work orders) */
  public List<Long> mailDocumentTypes = new ArrayList<>();
  public List<EmploymentRec> employments = new ArrayList<>();
  public List<LockerRec> lockers = new ArrayList<>();
  public List<InventoryRec> inventories = new ArrayList<>();
  public List<WorkOrderRec> workOrders = new ArrayList<>();

  /** The garment options of a customer (by number); a customer not named here has none of them. */
  public static class CustomerRec {
    public long customer;
    public boolean wearerWebPortal;
    public boolean garmentsUseFunctions;
    public boolean lockerManagement;
    public boolean usesGarmentDispenser;
    public int mainCustomerType = 1;
    public int phasedDeliveryWO;
  }

  /** The wearer rights of a web user: typing a bank/locker for a wearer, moving wearers (1). */
  public static class WebUserRec {
    public long webUser;
    public boolean allowLockerEntry;
    public int allowMoveWearer;
  }

  public static class CostCenterRec {
    public long id;
    public long customer;
    public String code;
    public String description;
    /** IDs of the customer's departments (webPortal.customers) of the cost center */
    public List<Long> departments = new ArrayList<>();
  }

  public static class DeliveryPointRec {
    public long id;
    public long customer;
    public String code;
    public String description;
  }

  /** The cost center and delivery point of a consumption point (webPortal.distributionPoints). */
  public static class ConsumptionPointRec {
    public long distributionPoint;
    public long costCenter;
    public long deliveryPoint;
  }

  public static class FunctionRec {
    public long id;
    public long customer;
    public String code;
    public String description;
    public int initialWearerBudget;
  }

  /** A garment product: its sizes and finishing methods (codes) and the customers (numbers) it is offered to. */
  public static class ProductRec extends WebPortal.DescRec {
    public String productGroup;
    public List<String> sizes = new ArrayList<>();
    public List<String> finishingMethods = new ArrayList<>();
    public List<Long> customers = new ArrayList<>();
  }

  /** How many pieces of a product a wearer of a function has (put in use) and changes per week. */
  public static class StandardInventoryRec {
    public long function;
    public String product;
    public int changesPerWeek;
    public int putInUse;
  }

  /** A reason code of garment orders; forMove: also a reason to move a wearer employment. */
  public static class ReasonRec extends WebPortal.DescRec {
    public boolean forMove;
    public boolean sales;
  }

  /** A flag of wearers (flag type 1); transfer 0 or 3: the flag may not move with the wearer. */
  public static class FlagRec extends WebPortal.DescRec {
    public int flagType = 1;
    public int transfer = 1;
  }

  /** An employment of a wearer: where (consumption point) and how (bank/locker or delivery point) he gets his
   * garments, and his function. */
  public static class EmploymentRec {
    public long id;
    public long wearer;
    public int sequence = 1;
    public long distributionPoint;
    public long deliveryPoint;
    public long locker;
    public long function;
    public long flag;
    public long webUser;
  }

  /** A bank/locker of a customer at a delivery point: status 1 free, 2 in use (by the employment). */
  public static class LockerRec {
    public long id;
    public long customer;
    public long deliveryPoint;
    public String bank;
    public String locker;
    public int status = 1;
    public long employment;
  }

  /** An inventory line of a wearer employment: how many pieces of a product in a size (max) it has from when on. */
  public static class InventoryRec {
    public long id;
    public long employment;
    public String product;
    public String size;
    public String finishingMethod;
    public int changesPerWeek;
    public int maxInventory;
    public String remark;
    public String dateActive;
    public String dateInactive;
  }

  /** A garment order (work order) of a wearer employment, with its lines. */
  public static class WorkOrderRec {
    public long id;
    public String number;
    public long customer;
    public long employment;
    public String status = WO_WAIT_FOR_APPROVE;
    public long reasonCode;
    public String reference;
    public String remark;
    public String entryDate;
    public String neededDate;
    public String completionDate;
    public boolean approvedByCustomer;
    public long webUser;
    public List<LineRec> lines = new ArrayList<>();
  }

  public static class LineRec {
    public String product;
    public String size;
    public String finishingMethod;
    public int quantity;
  }

  // ---------------------------------------------------------------- look-ups

  static WearerPortal seed(Data d) {
    return d.wearerPortal;
  }

  static <T> T find(List<T> list, ToLongFunction<T> id, long wanted, String what) throws ServerArchipelException {
    for (T t : list) {
      if (id.applyAsLong(t) == wanted) {
        return t;
      }
    }
    throw new ServerArchipelException(what + " " + wanted + " does not exist.");
  }

  static <T> T findOrNull(List<T> list, ToLongFunction<T> id, long wanted) {
    return list.stream().filter(t -> id.applyAsLong(t) == wanted).findFirst().orElse(null);
  }

  static MyUniformAssistantMgr.WearerRec wearerRec(Data d, long id) throws ServerArchipelException {
    return find(d.wearers, w -> w.id, id, "Wearer");
  }

  static EmploymentRec employmentRec(Data d, long id) throws ServerArchipelException {
    return find(seed(d).employments, e -> e.id, id, "Wearer employment");
  }

  static WebPortal.CustomerRec customerRec(Data d, long id) throws ServerArchipelException {
    return WebPortalMgr.customerRec(d, id);
  }

  static CustomerRec options(Data d, long customerNumber) {
    CustomerRec o = findOrNull(seed(d).customers, c -> c.customer, customerNumber);
    return o == null ? new CustomerRec() : o;
  }

  static ProductRec productRec(Data d, String code) {
    return seed(d).products.stream().filter(p -> p.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  static ProductRec productRec(Data d, long id) throws ServerArchipelException {
    return find(seed(d).products, p -> p.id, id, "Product");
  }

  static WebPortal.DescRec byCode(List<WebPortal.DescRec> list, String code) {
    return code == null ? null : list.stream().filter(r -> r.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  static String codeOf(List<WebPortal.DescRec> list, long id) throws ServerArchipelException {
    return find(list, r -> r.id, id, "Record").code;
  }

  static List<EmploymentRec> employmentsOf(Data d, long wearerId) {
    List<EmploymentRec> list = new ArrayList<>();
    seed(d).employments.stream().filter(e -> e.wearer == wearerId).sorted(Comparator.comparingInt(e -> e.sequence))
        .forEach(list::add);
    return list;
  }

  static List<Long> departmentsOfWebUser(Data d, long webUserId, long customerNumber) {
    Data.WebUserRec user = d.webUsers.stream().filter(u -> u.id == webUserId).findFirst().orElse(null);
    List<Long> allowed = user == null ? null : user.departments.get(customerNumber);
    return allowed == null || allowed.isEmpty() ? null : allowed;
  }

  static boolean isActive(String from, String until) {
    LocalDate today = LocalDate.now();
    return (from == null || !LocalDate.parse(from).isAfter(today))
        && (until == null || LocalDate.parse(until).isAfter(today));
  }

  static String today() {
    return LocalDate.now().toString();
  }

  static String text(Date date) {
    return date == null ? null : date.toLocalDate().toString();
  }

  static String text(long yyyyMMdd) {
    Date date = ABSUtil.fromLongToDate(yyyyMMdd);
    return date == null || date.toLocalDate().getYear() >= 9999 ? null : date.toLocalDate().toString();
  }

  static Date date(String yyyyMMdd, Date none) {
    return yyyyMMdd == null || yyyyMMdd.isEmpty() ? none : Date.valueOf(yyyyMMdd);
  }

  /** A field of a business object that has no getter. */
  static Object get(Object target, String property) {
    for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(property);
        f.setAccessible(true);
        return f.get(target);
      } catch (NoSuchFieldException e) {
        // look in the superclass
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    throw new IllegalStateException(target.getClass().getName() + " has no property " + property);
  }

  /**
   * Compares with a search operator of the portal: 1 equal, 2 not equal, 3 greater, 4 greater or equal, 5 less,
   * 6 less or equal, 7 contains, 8 starts with. Numbers and dates compare by value, texts ignore the case.
   */
  static boolean compare(int operator, Object have, Object want) {
    if (have == null || want == null) {
      return false;
    }
    int order;
    String h = String.valueOf(have).trim().toLowerCase(Locale.ROOT);
    String w = String.valueOf(want).trim().toLowerCase(Locale.ROOT);
    if (operator == 7) {
      return h.contains(w);
    }
    if (operator == 8) {
      return h.startsWith(w);
    }
    if (have instanceof Number) {
      try {
        order = Long.compare(((Number) have).longValue(), Long.parseLong(w));
      } catch (NumberFormatException e) {
        return false;
      }
    } else if (have instanceof java.util.Date) {
      LocalDate wanted = want instanceof java.util.Date ? new Date(((java.util.Date) want).getTime()).toLocalDate()
          : LocalDate.parse(w);
      order = new Date(((java.util.Date) have).getTime()).toLocalDate().compareTo(wanted);
    } else {
      order = h.compareTo(w);
    }
    switch (operator) {
      case 2: return order != 0;
      case 3: return order > 0;
      case 4: return order >= 0;
      case 5: return order < 0;
      case 6: return order <= 0;
      default: return order == 0;
    }
  }

  // ---------------------------------------------------------------- the business objects

  /** Adds the garment options of the customer to a customer of {@link WebPortalMgr#customer}. */
  static void customerOptions(Data d, Customer customer, WebPortal.CustomerRec c) {
    CustomerRec o = options(d, c.number);
    CustomerInternetOptions cio = new CustomerInternetOptions(c.id);
    BusinessObjects.set(cio, "wearerWebPortal", o.wearerWebPortal);
    BusinessObjects.set(cio, "garmentsUseFunctions", o.garmentsUseFunctions);
    BusinessObjects.set(customer, "customerInternetOptions", cio);
    BusinessObjects.set(customer, "lockerManagement", o.lockerManagement);
    BusinessObjects.set(customer, "usesGarmentDispenser", o.usesGarmentDispenser);
    BusinessObjects.set(customer, "mainCustomerType", o.mainCustomerType);
    BusinessObjects.set(customer, "phasedDeliveryWO", o.phasedDeliveryWO);
  }

  /** Adds the wearer rights and the customers (WEBUserCustomer) of the web user to a web user of WebPortalMgr. */
  static void webUserOptions(Data d, WEBUser user, Data.WebUserRec rec) {
    WebUserRec o = findOrNull(seed(d).webUsers, r -> r.webUser, rec.id);
    BusinessObjects.set(user, "allowLockerEntry", o != null && o.allowLockerEntry);
    BusinessObjects.set(user, "allowMoveWearer", o == null ? 0 : o.allowMoveWearer);
    ArrayList<WEBUserCustomer> all = new ArrayList<>();
    for (long number : rec.customers) {
      WebPortal.CustomerRec c = d.webPortal.customerByNumber(number);
      if (c != null) {
        WEBUserCustomer wuc = new WEBUserCustomer(rec.id * 100000 + c.id);
        BusinessObjects.set(wuc, "webUserID", rec.id);
        BusinessObjects.set(wuc, "customer", new Customer(c.id));
        all.add(wuc);
      }
    }
    BusinessObjects.set(user, "allCustomers", all);
  }

  static Customer customerByNumber(Data d, long number) throws ServerArchipelException {
    WebPortal.CustomerRec c = d.webPortal.customerByNumber(number);
    if (c == null) {
      throw new ServerArchipelException("Customer " + number + " does not exist.");
    }
    return WebPortalMgr.customer(d, c);
  }

  static CostCenter costCenter(CostCenterRec r) {
    CostCenter cc = new CostCenter(r.id);
    BusinessObjects.set(cc, "code", r.code);
    return BusinessObjects.set(cc, "description", r.description);
  }

  static DeliveryPoint deliveryPoint(DeliveryPointRec r) {
    DeliveryPoint dp = new DeliveryPoint(r.id);
    BusinessObjects.set(dp, "code", r.code);
    BusinessObjects.set(dp, "description", r.description);
    return BusinessObjects.set(dp, "customer", new Customer(-1));
  }

  /** A department of a customer of webPortal.customers, with its cost center. */
  static Department department(Data d, long id) {
    for (WebPortal.CustomerRec c : d.webPortal.customers) {
      for (WebPortal.DepartmentRec r : c.departments) {
        if (r.id == id) {
          Department dep = new Department(r.id);
          dep.setNumber(r.number);
          dep.setDescription(r.description);
          dep.setActive(r.active);
          dep.setCustomer(new Customer(c.id));
          seed(d).costCenters.stream().filter(cc -> cc.departments.contains(r.id)).findFirst()
              .ifPresent(cc -> BusinessObjects.set(dep, "theCostCenter", costCenter(cc)));
          return dep;
        }
      }
    }
    return null;
  }

  static ConsumptionPointRec link(Data d, long distributionPointId) {
    ConsumptionPointRec link = findOrNull(seed(d).consumptionPoints, c -> c.distributionPoint, distributionPointId);
    return link == null ? new ConsumptionPointRec() : link;
  }

  /** A consumption point with its department, cost center and delivery point; null when it does not exist. */
  static DistributionPoint distributionPoint(Data d, long id) {
    WebPortal.DistributionPointRec r = findOrNull(d.webPortal.distributionPoints, p -> p.id, id);
    if (r == null) {
      return null;
    }
    DistributionPoint dp = new DistributionPoint(r.id);
    BusinessObjects.set(dp, "distributionPointNumber", r.number);
    BusinessObjects.set(dp, "description", r.description);
    BusinessObjects.set(dp, "active", r.active);
    BusinessObjects.set(dp, "department", department(d, r.department));
    ConsumptionPointRec link = link(d, r.id);
    CostCenterRec cc = findOrNull(seed(d).costCenters, c -> c.id, link.costCenter);
    BusinessObjects.set(dp, "costCenter", cc == null ? null : costCenter(cc));
    DeliveryPointRec del = findOrNull(seed(d).deliveryPoints, p -> p.id, link.deliveryPoint);
    return BusinessObjects.set(dp, "deliveryPoint", del == null ? null : deliveryPoint(del));
  }

  static WearerFunction function(FunctionRec r) {
    WearerFunction wf = new WearerFunction(r.id);
    BusinessObjects.set(wf, "code", r.code);
    BusinessObjects.set(wf, "description", r.description);
    return BusinessObjects.set(wf, "initialWearerBudget", r.initialWearerBudget);
  }

  static Product product(Data d, ProductRec r) {
    Product p = WebPortalMgr.descriptions(d, new Product(r.id), r.descriptions);
    BusinessObjects.set(p, "code", r.code);
    return BusinessObjects.set(p, "description", r.descriptions.values().stream().findFirst().orElse(r.code));
  }

  static <T extends SizeDefinition> T size(Data d, T size, WebPortal.DescRec r) {
    WebPortalMgr.descriptions(d, size, r.descriptions);
    BusinessObjects.set(size, "code", r.code);
    return BusinessObjects.set(size, "description", r.descriptions.values().stream().findFirst().orElse(r.code));
  }

  static SizeDefinition size(Data d, String code) {
    WebPortal.DescRec r = byCode(seed(d).sizes, code);
    return r == null ? null : size(d, new SizeDefinition(r.id), r);
  }

  static <T extends FinishingMethod> T finishingMethod(Data d, T fm, WebPortal.DescRec r) {
    WebPortalMgr.descriptions(d, fm, r.descriptions);
    return BusinessObjects.set(fm, "code", r.code);
  }

  static FinishingMethod finishingMethod(Data d, String code) {
    WebPortal.DescRec r = byCode(seed(d).finishingMethods, code);
    return r == null ? null : finishingMethod(d, new FinishingMethod(r.id), r);
  }

  static ProductSize productSize(Data d, WebPortal.DescRec r) {
    return size(d, new ProductSize(r.id), r);
  }

  static ProductFinishingMethod productFinishingMethod(Data d, WebPortal.DescRec r) {
    return finishingMethod(d, new ProductFinishingMethod(r.id), r);
  }

  static ReasonCode reason(Data d, ReasonRec r) {
    ReasonCode rc = WebPortalMgr.descriptions(d, new ReasonCode(r.id), r.descriptions);
    BusinessObjects.set(rc, "code", r.code);
    return BusinessObjects.set(rc, "description", r.descriptions.values().stream().findFirst().orElse(r.code));
  }

  static Flag flag(Data d, FlagRec r) {
    Flag flag = WebPortalMgr.descriptions(d, new Flag(r.id), r.descriptions);
    flag.setCode(r.code);
    flag.setDescription(r.descriptions.values().stream().findFirst().orElse(r.code));
    flag.setFlagType(r.flagType);
    return BusinessObjects.set(flag, "transfer", r.transfer);
  }

  static Status status(Data d, String code) {
    WebPortal.DescRec r = byCode(seed(d).workOrderStatuses, code);
    String description = r == null ? code : r.descriptions.values().iterator().next();
    Status status = new Status(r == null ? -1 : r.id, description, code);
    if (r != null) {
      WebPortalMgr.descriptions(d, status, r.descriptions);
    }
    status.setStatusType(Status.TYPE_WORKORDER);
    return status;
  }

  static Locker locker(Data d, LockerRec r) {
    Locker l = new Locker(r.id);
    BusinessObjects.set(l, "bank", r.bank);
    BusinessObjects.set(l, "locker", r.locker);
    BusinessObjects.set(l, "lockerStatus", r.status);
    DeliveryPointRec dp = findOrNull(seed(d).deliveryPoints, p -> p.id, r.deliveryPoint);
    BusinessObjects.set(l, "deliveryPoint", dp == null ? new DeliveryPoint(r.deliveryPoint) : deliveryPoint(dp));
    WebPortal.CustomerRec c = d.webPortal.customerByNumber(r.customer);
    return BusinessObjects.set(l, "customer", c == null ? null : new Customer(c.id));
  }

  /** A wearer with his customer, flag and employments. */
  static Wearer wearer(Data d, MyUniformAssistantMgr.WearerRec w) throws ServerArchipelException {
    Wearer wearer = new Wearer(w.id);
    BusinessObjects.set(wearer, "fullName", w.fullName);
    wearer.setWearerNumber(w.wearerNumber);
    String[] names = w.fullName == null ? new String[0] : w.fullName.trim().split(" ");
    wearer.setFirstName(names.length > 0 ? names[0] : "");
    wearer.setSearchName(names.length > 0 ? names[names.length - 1].toUpperCase(Locale.ROOT) : "");
    BusinessObjects.set(wearer, "customerEmployeeNumber", w.adminNumber == null ? "" : w.adminNumber);
    BusinessObjects.set(wearer, "sex", w.sex == null || w.sex.isEmpty() ? ' ' : w.sex.charAt(0));
    wearer.setDateActive(date(w.dateActive, ABSUtil.getABSMinDate()));
    wearer.setDateInactive(date(w.inactiveDate, ABSUtil.getABSMaxDate()));
    FlagRec flag = findOrNull(seed(d).flags, f -> f.id, w.flag);
    wearer.setFlag(flag == null ? null : flag(d, flag));
    wearer.setFlagStartDate(flag == null ? null : date(w.flagStartDate, null));
    wearer.setRemark(w.remark == null ? "" : w.remark);
    wearer.setCustomer(customerByNumber(d, w.customer));
    ArrayList<WearerEmployment> employments = new ArrayList<>();
    for (EmploymentRec e : employmentsOf(d, w.id)) {
      employments.add(employment(d, e, wearer));
    }
    wearer.setWearerEmployments(employments);
    return wearer;
  }

  static WearerEmployment employment(Data d, EmploymentRec e, Wearer wearer) {
    WearerEmployment we = new WearerEmployment(e.id);
    we.setWearer(wearer);
    we.setSequenceNumber((short) e.sequence);
    BusinessObjects.set(we, "detailedNumber", wearer.getWearerNumber() + "/" + e.sequence);
    we.setDistributionPoint(distributionPoint(d, e.distributionPoint));
    LockerRec locker = findOrNull(seed(d).lockers, l -> l.id, e.locker);
    we.setLocker(locker == null ? null : locker(d, locker));
    DeliveryPointRec del = findOrNull(seed(d).deliveryPoints, p -> p.id, e.deliveryPoint);
    we.setDeliveryPoint(locker != null || del == null ? null : deliveryPoint(del));
    FunctionRec f = findOrNull(seed(d).functions, r -> r.id, e.function);
    we.setWearerFunction(f == null ? null : function(f));
    FlagRec flag = findOrNull(seed(d).flags, r -> r.id, e.flag);
    BusinessObjects.set(we, "flag", flag == null ? null : flag(d, flag));
    return we;
  }

  /** The pieces of the product in the size the wearer has in circulation (section "garments"). */
  static int circulating(Data d, long wearerId, String product, String size) {
    return (int) d.garments.stream().filter(g -> g.wearer == wearerId && g.inCirculation
        && g.productCode.equalsIgnoreCase(product) && g.size.equalsIgnoreCase(size)).count();
  }

  /** The pieces of the product in the size that open work orders of the employment still bring. */
  static int ordered(Data d, long employmentId, String product, String size) {
    return seed(d).workOrders.stream().filter(o -> o.employment == employmentId && WO_OPEN.contains(o.status))
        .flatMap(o -> o.lines.stream())
        .filter(l -> l.product.equalsIgnoreCase(product) && l.size.equalsIgnoreCase(size))
        .mapToInt(l -> l.quantity).sum();
  }

  /** What an active inventory line still needs: the maximum less the pieces in circulation and on order. */
  static int toBeOrdered(Data d, InventoryRec r) throws ServerArchipelException {
    if (!isActive(r.dateActive, r.dateInactive) && !(r.dateActive != null && LocalDate.parse(r.dateActive)
        .isAfter(LocalDate.now()))) {
      return 0;
    }
    EmploymentRec e = employmentRec(d, r.employment);
    return Math.max(0, r.maxInventory - circulating(d, e.wearer, r.product, r.size)
        - ordered(d, r.employment, r.product, r.size));
  }

  static WearerInventory inventory(Data d, InventoryRec r) throws ServerArchipelException {
    WearerInventory wi = new WearerInventory(r.id);
    ProductRec p = productRec(d, r.product);
    wi.setProduct(p == null ? null : product(d, p));
    wi.setSizeDefinition(size(d, r.size));
    wi.setFinishingMethod(finishingMethod(d, r.finishingMethod));
    BusinessObjects.set(wi, "dateActive", date(r.dateActive, ABSUtil.getABSMinDate()));
    BusinessObjects.set(wi, "dateInActive", date(r.dateInactive, ABSUtil.getABSMaxDate()));
    BusinessObjects.set(wi, "changesPerWeek", r.changesPerWeek);
    BusinessObjects.set(wi, "maxInventory", r.maxInventory);
    BusinessObjects.set(wi, "remark", r.remark == null ? "" : r.remark);
    EmploymentRec e = employmentRec(d, r.employment);
    BusinessObjects.set(wi, "circInventory", circulating(d, e.wearer, r.product, r.size));
    BusinessObjects.set(wi, "toBeOrdered", toBeOrdered(d, r));
    BusinessObjects.set(wi, "wearerEmployment", new WearerEmployment(r.employment));
    wi.setModifications(new ArrayList<WearerInventoryModification>());
    return wi;
  }

  static StandardInventory standardInventory(StandardInventoryRec r, long id) {
    StandardInventory si = new StandardInventory(id);
    BusinessObjects.set(si, "changesPerWeek", r.changesPerWeek);
    return BusinessObjects.set(si, "putInUse", r.putInUse);
  }

  /** A work order with its customer, wearer employment (with the wearer), status, reason code and lines. */
  static WorkOrder workOrder(Data d, WorkOrderRec r) throws ServerArchipelException {
    WorkOrder wo = new WorkOrder(r.id);
    BusinessObjects.set(wo, "workOrderNumber", r.number);
    BusinessObjects.set(wo, "customer", customerByNumber(d, r.customer));
    EmploymentRec e = employmentRec(d, r.employment);
    Wearer wearer = wearer(d, wearerRec(d, e.wearer));
    WearerEmployment we = wearer.getWearerEmployments().stream().filter(x -> x.getID() == e.id).findFirst()
        .orElse(employment(d, e, wearer));
    wo.setWearerEmployment(we);
    BusinessObjects.set(wo, "status", status(d, r.status));
    ReasonRec reason = findOrNull(seed(d).reasonCodes, x -> x.id, r.reasonCode);
    BusinessObjects.set(wo, "reasonCode", reason == null ? new ReasonCode(-1) : reason(d, reason));
    BusinessObjects.set(wo, "entryDate", date(r.entryDate, null));
    BusinessObjects.set(wo, "neededDate", date(r.neededDate, null));
    BusinessObjects.set(wo, "expectedCompleteDate", date(r.neededDate, ABSUtil.getABSMaxDate()));
    BusinessObjects.set(wo, "completionDate", date(r.completionDate, ABSUtil.getABSMaxDate()));
    BusinessObjects.set(wo, "referenceNumber", r.reference == null ? "" : r.reference);
    BusinessObjects.set(wo, "remark", r.remark == null ? "" : r.remark);
    wo.setApprovedByCustomer(r.approvedByCustomer);
    List<WorkOrderLine> lines = new ArrayList<>();
    long lineId = r.id * 100;
    for (LineRec l : r.lines) {
      WorkOrderLine line = new WorkOrderLine(++lineId);
      ProductRec p = productRec(d, l.product);
      BusinessObjects.set(line, "product", p == null ? null : product(d, p));
      BusinessObjects.set(line, "sizeDefinition", size(d, l.size));
      BusinessObjects.set(line, "finishingMethod", finishingMethod(d, l.finishingMethod));
      BusinessObjects.set(line, "quantity", l.quantity);
      lines.add(line);
    }
    BusinessObjects.set(wo, "allWorkOrderLines", lines);
    return wo;
  }

  /** The order lines as the order mail lists them. */
  static String describe(Data d, WorkOrderRec r) {
    StringBuilder text = new StringBuilder();
    for (LineRec l : r.lines) {
      ProductRec p = productRec(d, l.product);
      text.append(l.quantity).append(" x ").append(l.product).append(' ')
          .append(p == null ? "" : p.descriptions.values().stream().findFirst().orElse("")).append(", size ")
          .append(l.size).append('\n');
    }
    return text.toString();
  }
}
