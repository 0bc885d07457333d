// Part of the stand-in for the ABSSolute application server: the seed records of the web portal's cost information.
package stub.appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.BudgetUnit;
import obvatia.exceptions.ServerArchipelException;

/**
 * The cost information of the customer web portal, the section "costInformation" of seed.json: budget units, the
 * customers' budget definitions with their amount history, occupation levels, budgets per month, period and week,
 * month definitions, activities, patient days, stock count schedules, and the product groups and products (with
 * their sizes and finishing methods) of the budget reports and allocation transactions. Customers and departments
 * are those of the section "webPortal" (by their IDs), and so are the distribution points. Descriptions are given
 * per language code, dates are yyyy-MM-dd. Saved values are kept while the stand-in runs.
 */
public class CostInformation {

  /** budgets, occupation levels and patient days are kept per month, per period (of four weeks) or per week */
  public static final String MONTH = "MONTH";
  public static final String PERIOD = "PERIOD";
  public static final String WEEK = "WEEK";

  public List<BudgetUnitRec> budgetUnits = new ArrayList<>();
  public List<BudgetDefinitionRec> budgetDefinitions = new ArrayList<>();
  public List<OccupationLevelRec> occupationLevels = new ArrayList<>();
  public List<BudgetRec> budgets = new ArrayList<>();
  public List<CustomerMonthRec> months = new ArrayList<>();
  public List<ActivityRec> activities = new ArrayList<>();
  public List<PatientDayRec> patientDays = new ArrayList<>();
  public List<StockCountScheduleRec> stockCountSchedules = new ArrayList<>();
  public List<ProductGroupRec> productGroups = new ArrayList<>();
  public List<ProductRec> products = new ArrayList<>();

  /** A unit budgets are counted in, with the customers (IDs) that use it. */
  public static class BudgetUnitRec {
    public long id;
    public Map<String, String> descriptions = new LinkedHashMap<>();
    public List<Long> customers = new ArrayList<>();
  }

  /** A budget definition of a customer, with the history of its amounts. */
  public static class BudgetDefinitionRec {
    public long id;
    public long customer;
    public String code;
    public String description;
    public long budgetUnit;
    public int budgetType;
    public String startDate;
    public boolean usedForInvoicing;
    public boolean usedForReporting;
    public List<PriceRec> prices = new ArrayList<>();
  }

  /** An amount of a budget definition from its start date on. */
  public static class PriceRec {
    public long id;
    public String startDate;
    public double amount;
  }

  /** The occupation level of a budget unit for a month or period, of a department (0: the whole customer). */
  public static class OccupationLevelRec {
    public long id;
    public long customer;
    public long department;
    public long budgetUnit;
    public int year;
    public int month;
    public boolean perPeriod;
    public int quantity;
  }

  /** The budgets of a department for the months (12), periods (13) or weeks (from week 1 on) of a year. */
  public static class BudgetRec {
    public long customer;
    public long department;
    public int year;
    /** MONTH, PERIOD or WEEK */
    public String kind;
    public List<Integer> values = new ArrayList<>();
  }

  /** A month of a customer's month definition. */
  public static class CustomerMonthRec {
    public long id;
    public long customer;
    public int year;
    public int month;
    public String startDate;
    public String endDate;
  }

  public static class ActivityRec {
    public long id;
    public String code;
    public Map<String, String> descriptions = new LinkedHashMap<>();
    public List<Long> customers = new ArrayList<>();
  }

  /**
   * The patient days (days true) or patients (days false) of a distribution point (0: the customer's adjustment)
   * for a month, period or week of a year.
   */
  public static class PatientDayRec {
    public long id;
    public long customer;
    public long distributionPoint;
    public int year;
    /** MONTH, PERIOD or WEEK */
    public String kind;
    /** the month, period or week */
    public int number;
    public boolean days = true;
    public int quantity;
  }

  public static class StockCountScheduleRec {
    public long id;
    public long customer;
    public String code;
    public String description;
  }

  public static class ProductGroupRec {
    public long id;
    public String code;
    public Map<String, String> descriptions = new LinkedHashMap<>();
  }

  /** A product of the customers (IDs), active from/until the dates given, with its sizes and finishing methods. */
  public static class ProductRec {
    public long id;
    public String code;
    public Map<String, String> descriptions = new LinkedHashMap<>();
    public long group;
    public boolean budgetRelevant;
    public List<Long> customers = new ArrayList<>();
    public String from;
    public String until;
    public List<SizeRec> sizes = new ArrayList<>();
    public List<FinishingMethodRec> finishingMethods = new ArrayList<>();
  }

  public static class SizeRec {
    public long id;
    public String code;
    public String description;
  }

  public static class FinishingMethodRec {
    public long id;
    public String code;
    public Map<String, String> descriptions = new LinkedHashMap<>();
  }

  // ------------------------------------------------------------------ helpers of the handlers (under the Data's lock)

  static long nextId(List<?> records, java.util.function.ToLongFunction<Object> id) {
    return records.stream().mapToLong(id).max().orElse(0) + 1;
  }

  /** The web user's department rights for the customer: null when he may see all departments. */
  static List<Long> allowedDepartments(Data data, long webUserId, WebPortal.CustomerRec customer)
      throws ServerArchipelException {
    Data.WebUserRec user = data.webUsers.stream().filter(u -> u.id == webUserId).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Web user " + webUserId + " does not exist."));
    if (!user.customers.contains(customer.number)) {
      throw new ServerArchipelException("Customer " + customer.number + " is not a customer of web user "
          + user.username + ".");
    }
    List<Long> allowed = user.departments.get(customer.number);
    return allowed == null || allowed.isEmpty() ? null : allowed;
  }

  /** The active departments of the customer the web user may see, by number. */
  static List<WebPortal.DepartmentRec> departments(Data data, long webUserId, WebPortal.CustomerRec customer)
      throws ServerArchipelException {
    List<Long> allowed = allowedDepartments(data, webUserId, customer);
    return customer.departments.stream().filter(d -> d.active && (allowed == null || allowed.contains(d.id)))
        .sorted(Comparator.comparingLong(d -> d.number)).collect(Collectors.toList());
  }

  /** The active distribution points of the departments of the customer the web user may see, by number. */
  static List<WebPortal.DistributionPointRec> distributionPoints(Data data, long webUserId,
      WebPortal.CustomerRec customer) throws ServerArchipelException {
    List<Long> departments = departments(data, webUserId, customer).stream().map(d -> d.id)
        .collect(Collectors.toList());
    return data.webPortal.distributionPoints.stream()
        .filter(p -> p.customer == customer.id && p.active && departments.contains(p.department))
        .sorted(Comparator.comparingInt(p -> p.number)).collect(Collectors.toList());
  }

  static Department department(WebPortal.CustomerRec customer, WebPortal.DepartmentRec d) {
    Department department = new Department(d.id);
    department.setNumber(d.number);
    department.setDescription(d.description);
    department.setActive(d.active);
    department.setCustomer(new Customer(customer.id));
    return department;
  }

  static DistributionPoint distributionPoint(WebPortal.CustomerRec customer, WebPortal.DistributionPointRec p) {
    DistributionPoint point = new DistributionPoint(p.id);
    point.setDistributionPointNumber(p.number);
    point.setDescription(p.description);
    point.setActive(p.active);
    customer.departments.stream().filter(d -> d.id == p.department).findFirst()
        .ifPresent(d -> point.setDepartment(department(customer, d)));
    return point;
  }

  static BudgetUnit budgetUnit(Data data, BudgetUnitRec r) {
    return WebPortalMgr.descriptions(data, new BudgetUnit(r.id), r.descriptions);
  }

  /**
   * Adds the descriptions, the one in the language (by its ID) first: clients show the first description.
   */
  static <T extends PersistentObjectDesc> T descriptions(Data data, T po, Map<String, String> byLanguage,
      long languageId) {
    if (byLanguage == null) {
      return po;
    }
    List<DescriptionObject> descriptions = new ArrayList<>();
    byLanguage.forEach((code, text) -> {
      DescriptionObject description = new DescriptionObject(' ', WebPortalMgr.language(data, code), text);
      if (description.getLanguage() != null && description.getLanguage().getID() == languageId) {
        descriptions.add(0, description);
      } else {
        descriptions.add(description);
      }
    });
    descriptions.forEach(po::addDescription);
    return po;
  }
}
