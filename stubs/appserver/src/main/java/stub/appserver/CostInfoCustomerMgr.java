// Part of the stand-in for the ABSSolute application server: the ICustomerMgr methods of the portal's cost information.
package stub.appserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import obvatia.bl.customer.BudgetPerYearCustomer;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerMonth;
import obvatia.bl.customer.PatientDay;
import obvatia.bl.garment.Budget2;
import obvatia.bl.product.Activity;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSUtil;

/**
 * Handler for the cost information calls of {@link obvatia.bl.customer.ICustomerMgr} (section "costInformation" of
 * seed.json, see {@link CostInformation}): patient days and patients per month, period or week, occupation levels (Budget2) per department or customer, the budgets per month, period or
 * week, the customer's month definition and its activities. A web user sees the departments his rights name (all
 * when they name none) and their distribution points.
 */
public class CostInfoCustomerMgr {

  private final Data data;

  public CostInfoCustomerMgr(Data data) {
    this.data = data;
  }

  // ---------------------------------------------------------------- patient days

  /**
   * The patient days (days) or patients of the customer for a week (perWeek, the week number), a period (perPeriod,
   * the month argument is the period) or a month of the year: one entry per distribution point the web user sees,
   * or one for the whole customer when it is an adjustment. An entry not saved yet has the quantity 0 and the
   * database flag 'I'. The arguments number4 and flag6 select nothing in the stand-in.
   */
  public ArrayList<PatientDay> getAllPatientDaysPerYearCustomerWeb(int year, long customerId, boolean perWeek,
      int week, int number4, long webUserId, boolean flag6, boolean adjust, int month, boolean perPeriod,
      boolean days, Locale locale) throws ServerArchipelException {
    String kind = perWeek ? CostInformation.WEEK : perPeriod ? CostInformation.PERIOD : CostInformation.MONTH;
    int number = perWeek ? week : month;
    checkNumber(kind, number, year, locale);
    ArrayList<PatientDay> entries = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customerId);
      Customer customer = WebPortalMgr.customer(data, c);
      List<WebPortal.DistributionPointRec> points = adjust ? Collections.singletonList(null)
          : CostInformation.distributionPoints(data, webUserId, c);
      for (WebPortal.DistributionPointRec p : points) {
        long pointId = p == null ? 0 : p.id;
        CostInformation.PatientDayRec rec = patientDay(c.id, pointId, year, kind, number, days);
        PatientDay pd = new PatientDay(rec == null ? -1 : rec.id);
        pd.setDbFlag(rec == null ? 'I' : 'U');
        pd.setCustomer(customer);
        pd.setDistributionPoint(p == null ? null : CostInformation.distributionPoint(c, p));
        pd.setYear(year);
        pd.setMonth(perWeek ? 0 : number);
        pd.setWeek(perWeek ? number : 0);
        pd.setPerWeek(perWeek);
        pd.setPerPeriod(perPeriod && !perWeek);
        pd.setDays(days);
        pd.setQuantity(rec == null ? 0 : rec.quantity);
        entries.add(pd);
      }
    }
    return entries;
  }

  /** Saves the patient days (or patients) of the entries, each for its customer, point, year and month/period/week. */
  public void updatePatientDaysWeb(ArrayList<PatientDay> entries) throws ServerArchipelException {
    synchronized (data) {
      for (PatientDay pd : entries) {
        savePatientDay(pd);
      }
    }
  }

  /** As {@link #updatePatientDaysWeb(ArrayList)}, for entries that all belong to the customer and the year. */
  public void updatePatientDaysWeb(ArrayList<PatientDay> entries, long customerId, int year)
      throws ServerArchipelException {
    synchronized (data) {
      for (PatientDay pd : entries) {
        if (pd.getCustomer() == null || pd.getCustomer().getID() != customerId || pd.getYear() != year) {
          throw new ServerArchipelException("The patient days do not belong to customer " + customerId + " and year "
              + year + ".");
        }
      }
      for (PatientDay pd : entries) {
        savePatientDay(pd);
      }
    }
  }

  private void savePatientDay(PatientDay pd) throws ServerArchipelException {
    if (pd.getCustomer() == null) {
      throw new ServerArchipelException("Patient days need their customer.");
    }
    WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, pd.getCustomer().getID());
    String kind = pd.isPerWeek() ? CostInformation.WEEK : pd.isPerPeriod() ? CostInformation.PERIOD : CostInformation.MONTH;
    int number = pd.isPerWeek() ? pd.getWeek() : pd.getMonth();
    checkNumber(kind, number, pd.getYear(), null);
    int quantity = pd.getQuantity() == null ? 0 : pd.getQuantity();
    if (quantity < 0) {
      throw new ServerArchipelException("The number of patient days cannot be negative.");
    }
    long pointId = pd.getDistributionPoint() == null ? 0 : pd.getDistributionPoint().getID();
    if (pointId != 0 && data.webPortal.distributionPoints.stream().noneMatch(p -> p.id == pointId && p.customer == c.id)) {
      throw new ServerArchipelException("Distribution point " + pointId + " is not a point of customer " + c.number + ".");
    }
    CostInformation.PatientDayRec rec = patientDay(c.id, pointId, pd.getYear(), kind, number, pd.isDays());
    if (rec == null) {
      rec = new CostInformation.PatientDayRec();
      rec.id = CostInformation.nextId(data.costInformation.patientDays, r -> ((CostInformation.PatientDayRec) r).id);
      rec.customer = c.id;
      rec.distributionPoint = pointId;
      rec.year = pd.getYear();
      rec.kind = kind;
      rec.number = number;
      rec.days = pd.isDays();
      data.costInformation.patientDays.add(rec);
    }
    rec.quantity = quantity;
  }

  private CostInformation.PatientDayRec patientDay(long customer, long point, int year, String kind, int number,
      boolean days) {
    return data.costInformation.patientDays.stream().filter(r -> r.customer == customer && r.distributionPoint == point
        && r.year == year && kind.equals(r.kind) && r.number == number && r.days == days).findFirst().orElse(null);
  }

  private static void checkNumber(String kind, int number, int year, Locale locale) throws ServerArchipelException {
    int last = CostInformation.WEEK.equals(kind)
        ? ABSUtil.getWeeksInYear(year, locale == null ? Locale.getDefault() : locale)
        : CostInformation.PERIOD.equals(kind) ? 13 : 12;
    if (number < 1 || number > last) {
      throw new ServerArchipelException(kind.toLowerCase() + " " + number + " does not exist in " + year + ".");
    }
  }

  // ---------------------------------------------------------------- occupation levels

  /**
   * The occupation levels of the budget unit for a month (or period) of the year: per department the web user sees,
   * or one for the whole customer. A level not saved yet has the quantity 0 and the database flag 'I'.
   */
  public ArrayList<Budget2> getAllBudgetsPerYearCustomers(int year, long customerId, int month, long webUserId,
      long budgetUnitId, boolean perDepartment, boolean perPeriod) throws ServerArchipelException {
    checkNumber(perPeriod ? CostInformation.PERIOD : CostInformation.MONTH, month, year, null);
    ArrayList<Budget2> levels = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customerId);
      CostInformation.BudgetUnitRec unit = budgetUnit(budgetUnitId, c);
      Customer customer = WebPortalMgr.customer(data, c);
      List<WebPortal.DepartmentRec> departments = perDepartment ? CostInformation.departments(data, webUserId, c)
          : Collections.singletonList(null);
      for (WebPortal.DepartmentRec d : departments) {
        long departmentId = d == null ? 0 : d.id;
        CostInformation.OccupationLevelRec rec = data.costInformation.occupationLevels.stream()
            .filter(r -> r.customer == c.id && r.department == departmentId && r.budgetUnit == unit.id && r.year == year
                && r.month == month && r.perPeriod == perPeriod).findFirst().orElse(null);
        Budget2 level = new Budget2(rec == null ? -1 : rec.id);
        level.setDbFlag(rec == null ? 'I' : 'U');
        level.setCustomer(customer);
        level.setDepartment(d == null ? null : CostInformation.department(c, d));
        level.setBudgetUnit(CostInformation.budgetUnit(data, unit));
        level.setYear(year);
        level.setMonth(month);
        level.setPerPeriod(perPeriod);
        level.setQuantity(rec == null ? 0 : rec.quantity);
        level.setQuantityWeb(level.getQuantity());
        levels.add(level);
      }
    }
    return levels;
  }

  /** Saves the quantities of the occupation levels: a new one ('I') for its customer, department, unit and month. */
  public void updateBudget2(ArrayList<Budget2> levels) throws ServerArchipelException {
    synchronized (data) {
      for (Budget2 level : levels) {
        int quantity = level.getQuantity() == null ? 0 : level.getQuantity();
        if (quantity < 0) {
          throw new ServerArchipelException("An occupation level cannot be negative.");
        }
        CostInformation.OccupationLevelRec rec;
        if (level.getDbFlag() == 'I' || level.getID() <= 0) {
          if (level.getCustomer() == null || level.getBudgetUnit() == null) {
            throw new ServerArchipelException("An occupation level needs its customer and budget unit.");
          }
          WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, level.getCustomer().getID());
          CostInformation.BudgetUnitRec unit = budgetUnit(level.getBudgetUnit().getID(), c);
          checkNumber(level.isPerPeriod() ? CostInformation.PERIOD : CostInformation.MONTH, level.getMonth(),
              level.getYear(), null);
          long departmentId = level.getDepartment() == null ? 0 : level.getDepartment().getID();
          if (departmentId != 0 && c.departments.stream().noneMatch(d -> d.id == departmentId)) {
            throw new ServerArchipelException("Department " + departmentId + " is not a department of customer "
                + c.number + ".");
          }
          rec = data.costInformation.occupationLevels.stream().filter(r -> r.customer == c.id
              && r.department == departmentId && r.budgetUnit == unit.id && r.year == level.getYear()
              && r.month == level.getMonth() && r.perPeriod == level.isPerPeriod()).findFirst().orElse(null);
          if (rec == null) {
            rec = new CostInformation.OccupationLevelRec();
            rec.id = CostInformation.nextId(data.costInformation.occupationLevels,
                r -> ((CostInformation.OccupationLevelRec) r).id);
            rec.customer = c.id;
            rec.department = departmentId;
            rec.budgetUnit = unit.id;
            rec.year = level.getYear();
            rec.month = level.getMonth();
            rec.perPeriod = level.isPerPeriod();
            data.costInformation.occupationLevels.add(rec);
          }
        } else {
          long id = level.getID();
          rec = data.costInformation.occupationLevels.stream().filter(r -> r.id == id).findFirst()
              .orElseThrow(() -> new ServerArchipelException("Occupation level " + id + " does not exist."));
        }
        rec.quantity = quantity;
      }
    }
  }

  private CostInformation.BudgetUnitRec budgetUnit(long id, WebPortal.CustomerRec c) throws ServerArchipelException {
    return data.costInformation.budgetUnits.stream().filter(u -> u.id == id && u.customers.contains(c.id)).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Budget unit " + id + " is not a budget unit of customer "
            + c.number + "."));
  }

  // ---------------------------------------------------------------- budgets

  /** The budgets of the departments the web user sees for the 12 months (or 13 periods) of the year. */
  public ArrayList<BudgetPerYearCustomer> getAllMonthlyBudgetsPerYearCustomer(int year, long customerId,
      long webUserId, boolean perPeriod) throws ServerArchipelException {
    return budgets(year, customerId, webUserId, perPeriod ? CostInformation.PERIOD : CostInformation.MONTH, 1,
        perPeriod ? 13 : 12);
  }

  /**
   * The budgets of the departments the web user sees for the weeks of the year: the array holds the weeks 1 to
   * lastWeek, with the budgets of the weeks firstWeek to lastWeek.
   */
  public ArrayList<BudgetPerYearCustomer> getAllWeeklyBudgetsPerYearCustomer(int year, long customerId,
      int firstWeek, int lastWeek, long webUserId) throws ServerArchipelException {
    if (firstWeek < 1 || lastWeek < firstWeek || lastWeek > 53) {
      throw new ServerArchipelException("Weeks " + firstWeek + " to " + lastWeek + " are no range of weeks.");
    }
    return budgets(year, customerId, webUserId, CostInformation.WEEK, firstWeek, lastWeek);
  }

  private ArrayList<BudgetPerYearCustomer> budgets(int year, long customerId, long webUserId, String kind, int first,
      int last) throws ServerArchipelException {
    ArrayList<BudgetPerYearCustomer> budgets = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customerId);
      for (WebPortal.DepartmentRec d : CostInformation.departments(data, webUserId, c)) {
        CostInformation.BudgetRec rec = data.costInformation.budgets.stream().filter(r -> r.customer == c.id
            && r.department == d.id && r.year == year && kind.equals(r.kind)).findFirst().orElse(null);
        int[] values = new int[last];
        for (int i = first - 1; rec != null && i < last && i < rec.values.size(); i++) {
          values[i] = rec.values.get(i) == null ? 0 : rec.values.get(i);
        }
        BudgetPerYearCustomer budget = new BudgetPerYearCustomer(d.id);
        budget.setDepartment(CostInformation.department(c, d));
        budget.setBudget(values);
        budget.setUpdateFlags(new boolean[last]);
        budgets.add(budget);
      }
    }
    return budgets;
  }

  // ---------------------------------------------------------------- month definition and activities

  /** The months the customer defined for the year, with the dates each starts and ends on. */
  public ArrayList<CustomerMonth> getMonthsPerYear(long customerId, int year) throws ServerArchipelException {
    ArrayList<CustomerMonth> months = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customerId);
      data.costInformation.months.stream().filter(m -> m.customer == c.id && m.year == year)
          .sorted(Comparator.comparingInt(m -> m.month)).forEach(m -> {
            CustomerMonth month = new CustomerMonth(m.id);
            BusinessObjects.set(month, "month", m.month);
            BusinessObjects.set(month, "startDate", WebPortalMgr.date(m.startDate));
            BusinessObjects.set(month, "endDate", WebPortalMgr.date(m.endDate));
            months.add(month);
          });
    }
    return months;
  }

  /** Whether the customer defined all twelve months of the year. */
  public boolean areCustomerMonthsDefined(long customerId, int year) throws ServerArchipelException {
    return getMonthsPerYear(customerId, year).stream().mapToInt(CustomerMonth::getMonth).distinct().count() == 12;
  }

  /** The activities of the customer, each with its description in the language first. */
  public ArrayList<Activity> getAllActiveActivitiesPerCustomer(long customerId, long languageId)
      throws ServerArchipelException {
    ArrayList<Activity> activities = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customerId);
      for (CostInformation.ActivityRec a : data.costInformation.activities) {
        if (a.customers.contains(c.id)) {
          Activity activity = BusinessObjects.set(new Activity(a.id), "code", a.code);
          activities.add(CostInformation.descriptions(data, activity, a.descriptions, languageId));
        }
      }
    }
    return activities;
  }
}
