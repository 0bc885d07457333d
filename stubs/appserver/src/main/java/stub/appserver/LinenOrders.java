// Part of the stand-in for the ABSSolute application server: the seed records of the web portal's linen orders.
package stub.appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerInternetOptions;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.product.Product;
import obvatia.exceptions.ServerArchipelException;

/**
 * The linen orders of the customer web portal, the section "linenOrders" of seed.json: the linen products, the
 * product list of each distribution point (webPortal.distributionPoints, of the departments of webPortal.customers)
 * with its standards (the stock to keep, how it is counted, the planned delivery quantity of
 * the current year), the standard deliveries (standard quantity per delivery day), and the stock count schedules
 * (the week days a customer counts the stock of its distribution points). The internet orders (stock counts) and web
 * orders (orders by date) are the "internetOrders" of the section "webPortal". Descriptions are given per language
 * code.
 */
public class LinenOrders {

  public List<CustomerRec> customers = new ArrayList<>();
  public List<WebUserRec> webUsers = new ArrayList<>();
  public List<ProductRec> products = new ArrayList<>();
  public List<ProductListRec> productLists = new ArrayList<>();
  public List<StandardDeliveryRec> standardDeliveries = new ArrayList<>();
  public List<ScheduleRec> stockCountSchedules = new ArrayList<>();
  /** the occupancy (beds, places) of departments, by department ID; the stock count page changes it */
  public Map<Long, Integer> occupancy = new LinkedHashMap<>();

  /**
   * The internet order options of a customer (by number): what it orders on the web portal (linen, garments, sales
   * items) and whether a stock count may be negative. A customer not named here orders nothing.
   */
  public static class CustomerRec {
    public long customer;
    public boolean orderLinen;
    public boolean orderGarments;
    public boolean orderSalesItems;
    public boolean allowNegativeStockCount;
  }

  /**
   * The order rights of a web user (by ID): linen (non-garments), garments, sales items; whether his stock counts
   * are confirmed when saved (autoConfirmWebOrders, with the setting AUTOCONFIRMWEBORDER) and whether his order mails
   * show the product descriptions only.
   */
  public static class WebUserRec {
    public long webUser;
    public boolean accessNonGarments;
    public boolean accessGarments;
    public boolean accessSalesItems;
    public int autoConfirmWebOrders;
    public boolean productDescriptionOnly;
  }

  /** A product; type of merchandise 1 linen, 2 garments, 3 sales items. */
  public static class ProductRec {
    public long id;
    public String code;
    public Map<String, String> descriptions = new LinkedHashMap<>();
    public int typeOfMerchandise = 1;
    /** the most that is delivered of the product per order */
    public int maxQtyToDeliver;
  }

  /**
   * A line of the product list of a distribution point: the standard stock of the product there, whether the web
   * user counts the stock (countType 1: the order is what lacks to the standard) or orders a quantity (2), the
   * sequence on the count list, the most that may be ordered at once (0 no limit), the customer's own description
   * and the planned delivery quantity of the current year.
   */
  public static class ProductListRec {
    public long id;
    public long distributionPoint;
    public String product;
    public int standard;
    public int countType = 1;
    public int countSequence;
    public int maxOrderQty;
    public String customDescription;
    public int plannedQtyCurrentYear;
  }

  /** A standard delivery of a distribution point: per product list line the quantity per day number (1 Monday). */
  public static class StandardDeliveryRec {
    public long id;
    public long distributionPoint;
    public int sequence = 1;
    public List<StandardLineRec> lines = new ArrayList<>();
  }

  public static class StandardLineRec {
    public long productList;
    public Map<Integer, Integer> days = new TreeMap<>();
  }

  /**
   * A stock count schedule of a customer (by number): on each of its week days (1 Monday .. 7 Sunday) the customer
   * counts the stock of the schedule's distribution points; optional ordering deadline (HH:mm:ss) on the count day.
   */
  public static class ScheduleRec {
    public long id;
    public long customer;
    public String description;
    public List<Integer> weekDays = new ArrayList<>();
    public List<Long> distributionPoints = new ArrayList<>();
    public String orderingDeadline;
    public int deliveryDayDetermination;
  }

  /** Gives the customer object of the web portal its internet order options (see {@link CustomerRec}). */
  static void customerOptions(Data data, Customer customer, WebPortal.CustomerRec c) {
    CustomerRec o = of(data).customers.stream().filter(r -> r.customer == c.number).findFirst().orElse(new CustomerRec());
    CustomerInternetOptions options = customer.getCustomerInternetOptions();
    if (options == null) {
      options = new CustomerInternetOptions(c.id);
      BusinessObjects.set(customer, "customerInternetOptions", options);
    }
    BusinessObjects.set(options, "orderLinen", o.orderLinen);
    BusinessObjects.set(options, "orderGarments", o.orderGarments);
    BusinessObjects.set(options, "orderSalesItems", o.orderSalesItems);
    BusinessObjects.set(customer, "allowNegativeStockCount", o.allowNegativeStockCount);
  }

  /** Gives the web user object of the web portal its order rights (see {@link WebUserRec}). */
  static void webUserOptions(Data data, WEBUser user, Data.WebUserRec rec) {
    WebUserRec o = of(data).webUsers.stream().filter(r -> r.webUser == rec.id).findFirst().orElse(new WebUserRec());
    BusinessObjects.set(user, "accessNonGarments", o.accessNonGarments);
    BusinessObjects.set(user, "accessGarments", o.accessGarments);
    BusinessObjects.set(user, "accessSalesItems", o.accessSalesItems);
    BusinessObjects.set(user, "autoConfirmWebOrders", o.autoConfirmWebOrders);
    BusinessObjects.set(user, "productDescriptionOnly", o.productDescriptionOnly);
  }

  // ---------------------------------------------------------------- look-ups, under the Data's lock

  static LinenOrders of(Data data) {
    return data.linenOrders;
  }

  static ProductRec product(Data data, String code) throws ServerArchipelException {
    return of(data).products.stream().filter(p -> p.code.equalsIgnoreCase(code)).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Product " + code + " does not exist."));
  }

  static WebPortal.DistributionPointRec distributionPoint(Data data, long id) throws ServerArchipelException {
    return data.webPortal.distributionPoints.stream().filter(d -> d.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Distribution point " + id + " does not exist."));
  }

  static ProductListRec productList(Data data, long id) throws ServerArchipelException {
    return of(data).productLists.stream().filter(l -> l.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Product list line " + id + " does not exist."));
  }

  /** The department of a distribution point, in the customers of the section "webPortal". */
  static WebPortal.DepartmentRec department(Data data, WebPortal.DistributionPointRec dp)
      throws ServerArchipelException {
    WebPortal.CustomerRec customer = data.webPortal.customer(dp.customer);
    if (customer != null) {
      for (WebPortal.DepartmentRec d : customer.departments) {
        if (d.id == dp.department) {
          return d;
        }
      }
    }
    throw new ServerArchipelException("Department " + dp.department + " of customer " + dp.customer + " does not exist.");
  }

  /** Whether the web user's department rights let him see the department of the customer (by number; none named: all). */
  static boolean maySee(Data.WebUserRec user, long customerNumber, long departmentId) {
    List<Long> allowed = user.departments.get(customerNumber);
    return allowed == null || allowed.isEmpty() || allowed.contains(departmentId);
  }

  static Data.WebUserRec webUser(Data data, long id) throws ServerArchipelException {
    return data.webUsers.stream().filter(u -> u.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Web user " + id + " does not exist."));
  }

  /** The description in the language (by its ID among the seeded languages), else in en_US, else the first. */
  static String description(Data data, Map<String, String> descriptions, long languageId) {
    String code = data.languages.stream().filter(l -> l.id == languageId).map(l -> l.code).findFirst().orElse(null);
    if (code != null && descriptions.containsKey(code)) {
      return descriptions.get(code);
    }
    if (descriptions.containsKey("en_US")) {
      return descriptions.get("en_US");
    }
    return descriptions.values().stream().findFirst().orElse("");
  }

  static Product productObject(Data data, ProductRec p) {
    Product product = WebPortalMgr.descriptions(data, new Product(p.id), p.descriptions);
    BusinessObjects.set(product, "code", p.code);
    BusinessObjects.set(product, "description", description(data, p.descriptions, -1));
    BusinessObjects.set(product, "typeOfMerchandise", p.typeOfMerchandise);
    BusinessObjects.set(product, "maxQtyToDeliver", p.maxQtyToDeliver);
    return product;
  }

  static Department departmentObject(WebPortal.CustomerRec customer, WebPortal.DepartmentRec d) {
    Department department = new Department(d.id);
    department.setNumber(d.number);
    department.setDescription(d.description);
    department.setActive(d.active);
    department.setCustomer(new Customer(customer.id));
    return department;
  }

  static DistributionPoint distributionPointObject(Data data, WebPortal.DistributionPointRec dp)
      throws ServerArchipelException {
    DistributionPoint point = new DistributionPoint(dp.id);
    point.setDistributionPointNumber(dp.number);
    point.setDescription(dp.description);
    point.setActive(dp.active);
    WebPortal.CustomerRec customer = data.webPortal.customer(dp.customer);
    point.setDepartment(departmentObject(customer, department(data, dp)));
    return point;
  }

  /** The types of merchandise of a comma separated list such as "1,2"; an empty list names none. */
  static Set<Integer> typesOfMerchandise(String tom) {
    Set<Integer> types = new java.util.TreeSet<>();
    if (tom != null) {
      for (String t : tom.split(",")) {
        if (!t.trim().isEmpty()) {
          types.add(Integer.parseInt(t.trim()));
        }
      }
    }
    return types;
  }
}
