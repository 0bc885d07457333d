// Part of the stand-in for the ABSSolute application server: the IGarmentMgr methods of the portal's wearer pages.
package stub.appserver;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.GarmentDispenser;
import obvatia.bl.garment.Locker;
import obvatia.bl.garment.StandardInventory;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Product;
import obvatia.bl.product.Supplier;
import obvatia.dto.garment.DTOWoGenerationWeb;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.util.SelectionCriteria;

/**
 * Handler for the wearer and garment order calls of {@link obvatia.bl.garment.IGarmentMgr} (section "wearerPortal"
 * of seed.json, see {@link WearerPortal}): the search of wearers, adding and changing wearers with their employments
 * and lockers, their inventory lines, moving an employment to another customer, and the garment orders (work
 * orders): their search, generation with the order mail (to the outbox), approval by the customer and cancelling.
 * It shares the interface with {@link GarmentMgr} and declines the generic calls on other classes.
 */
public class WearerGarmentMgr implements RemoteBridge.Declining {

  private final Data data;

  public WearerGarmentMgr(Data data) {
    this.data = data;
  }

  private WearerPortal seed() {
    return data.wearerPortal;
  }

  // ---------------------------------------------------------------- generic calls

  public PersistentObject genericLoad(long id, Class<?> poClass) throws ServerArchipelException {
    synchronized (data) {
      if (poClass == Wearer.class) {
        return WearerPortal.wearer(data, WearerPortal.wearerRec(data, id));
      } else if (poClass == Flag.class) {
        WearerPortal.FlagRec f = WearerPortal.findOrNull(seed().flags, r -> r.id, id);
        return f == null ? null : WearerPortal.flag(data, f);
      }
    }
    throw new UnsupportedOperationException("genericLoad " + poClass);
  }

  public PersistentObject genericLoad(long id, Class<?> poClass, boolean loadChildren) throws ServerArchipelException {
    return genericLoad(id, poClass);
  }

  /** Wearer flags (flagType, useinwebapplication), the wearer functions of a customer, its garment dispensers. */
  public ArrayList<PersistentObject> genericGetAll(SelectionCriteria sc, Class<?> poClass)
      throws ServerArchipelException {
    ArrayList<PersistentObject> list = new ArrayList<>();
    synchronized (data) {
      if (poClass == Flag.class) {
        Object type = value(sc, "flagType");
        for (WearerPortal.FlagRec f : seed().flags) {
          if (type == null || String.valueOf(f.flagType).equals(String.valueOf(type))) {
            list.add(WearerPortal.flag(data, f));
          }
        }
        if (list.isEmpty()) {
          throw new UnsupportedOperationException("No wearer flags of type " + type);
        }
      } else if (poClass == WearerFunction.class) {
        list.addAll(functions(sc));
      } else if (poClass == GarmentDispenser.class) {
        return list; // no customer of the stand-in has garment dispensers
      } else {
        throw new UnsupportedOperationException("genericGetAll " + poClass);
      }
    }
    return list;
  }

  public ArrayList<PersistentObject> getAllWearerFunctionsShort(SelectionCriteria sc) throws ServerArchipelException {
    synchronized (data) {
      return new ArrayList<>(functions(sc));
    }
  }

  private List<WearerFunction> functions(SelectionCriteria sc) throws ServerArchipelException {
    Object customer = value(sc, "customer");
    long number = customer == null ? -1 : WearerPortal.customerRec(data, ((Number) customer).longValue()).number;
    return seed().functions.stream().filter(f -> number == -1 || f.customer == number)
        .sorted(Comparator.comparing(f -> f.code)).map(WearerPortal::function).collect(Collectors.toList());
  }

  /** The wearer flags (type 1) the web may use. */
  public ArrayList<Flag> getAllFlagsForWeb(int flagType, long languageId, boolean useInWeb) {
    synchronized (data) {
      if (seed().flags.stream().noneMatch(f -> f.flagType == flagType)) {
        throw new UnsupportedOperationException("No wearer flags of type " + flagType);
      }
      return seed().flags.stream().filter(f -> f.flagType == flagType).map(f -> WearerPortal.flag(data, f))
          .collect(Collectors.toCollection(ArrayList::new));
    }
  }

  private static Object value(SelectionCriteria sc, String name) {
    SelectionCriteria.Condition c = sc == null ? null : sc.getCondition(name);
    return c == null ? null : c.getValue();
  }

  // ---------------------------------------------------------------- search wearers

  /**
   * The employments of the wearers of the customer (of all customers of the web user), filtered by the conditions of
   * the search page and by the filter (filter on 1 function, 2 cost center, 3 department, 4 delivery point, with the
   * comma separated IDs; 5 gender with 'M','F').
   */
  public ArrayList<WearerEmployment> getAllWearersForWEB(boolean allCustomers, long webUserId, SelectionCriteria sc,
      ArrayList<Comparable> filters, long languageId, boolean flag) throws ServerArchipelException {
    ArrayList<WearerEmployment> found = new ArrayList<>();
    synchronized (data) {
      Data.WebUserRec user = data.webUsers.stream().filter(u -> u.id == webUserId).findFirst()
          .orElseThrow(() -> new ServerArchipelException("Web user " + webUserId + " does not exist."));
      Object customer = value(sc, "customer");
      List<Long> numbers = new ArrayList<>();
      if (!allCustomers && customer != null) {
        numbers.add(WearerPortal.customerRec(data, ((Number) customer).longValue()).number);
      } else {
        numbers.addAll(user.customers);
      }
      for (MyUniformAssistantMgr.WearerRec w : data.wearers) {
        if (!numbers.contains(w.customer)) {
          continue;
        }
        Wearer wearer = WearerPortal.wearer(data, w);
        for (WearerEmployment we : wearer.getWearerEmployments()) {
          WearerPortal.EmploymentRec e = WearerPortal.employmentRec(data, we.getID());
          if (matches(w, e, we, sc) && filtered(w, e, we, filters)) {
            found.add(we);
          }
        }
      }
    }
    return found;
  }

  private boolean matches(MyUniformAssistantMgr.WearerRec w, WearerPortal.EmploymentRec e, WearerEmployment we,
      SelectionCriteria sc) {
    if (sc == null) {
      return true;
    }
    Wearer wearer = we.getWearer();
    for (SelectionCriteria.Condition c : sc.getConditions()) {
      boolean yes = "Y".equals(String.valueOf(c.getValue()));
      switch (c.getName()) {
        case "customer":
          break;
        case "wearerActive":
          if (yes != WearerPortal.isActive(w.dateActive, w.inactiveDate)) {
            return false;
          }
          break;
        case "wearerInactive":
          if (yes == WearerPortal.isActive(w.dateActive, w.inactiveDate)) {
            return false;
          }
          break;
        case "isWearerWithOSWorkorder":
          boolean open = seed().workOrders.stream()
              .anyMatch(o -> o.employment == e.id && WearerPortal.WO_OPEN.contains(o.status));
          if (yes != open) {
            return false;
          }
          break;
        case "searchName":
          if (!WearerPortal.compare(c.getOperator(), WearerPortal.get(wearer, "searchName"), c.getValue())) {
            return false;
          }
          break;
        case "fullName":
          if (!WearerPortal.compare(c.getOperator(), wearer.getFullName(), c.getValue())) {
            return false;
          }
          break;
        case "wearerNumber":
          if (!WearerPortal.compare(c.getOperator(), w.wearerNumber, c.getValue())) {
            return false;
          }
          break;
        case "customerEmployeeNumber":
          if (!WearerPortal.compare(c.getOperator(), w.adminNumber == null ? "" : w.adminNumber, c.getValue())) {
            return false;
          }
          break;
        case "bank":
        case "locker":
          Locker locker = we.getLocker();
          Object have = locker == null ? null : WearerPortal.get(locker, c.getName());
          if (!WearerPortal.compare(c.getOperator(), have, c.getValue())) {
            return false;
          }
          break;
        case "dateActive":
          if (!WearerPortal.compare(c.getOperator(), wearer.getDateActive(), c.getValue())) {
            return false;
          }
          break;
        default:
          return false; // a condition the stand-in does not know finds nothing
      }
    }
    return true;
  }

  private boolean filtered(MyUniformAssistantMgr.WearerRec w, WearerPortal.EmploymentRec e, WearerEmployment we,
      ArrayList<Comparable> filters) {
    if (filters == null || filters.size() < 2 || filters.get(1) == null) {
      return true;
    }
    int on = ((Number) filters.get(0)).intValue();
    Set<String> values = List.of(String.valueOf(filters.get(1)).split(",")).stream()
        .map(v -> v.replace("'", "").trim()).collect(Collectors.toSet());
    WebPortal.DistributionPointRec dp = WearerPortal.findOrNull(data.webPortal.distributionPoints, p -> p.id,
        e.distributionPoint);
    switch (on) {
      case 1: return values.contains(String.valueOf(e.function));
      case 2: return values.contains(String.valueOf(WearerPortal.link(data, e.distributionPoint).costCenter));
      case 3: return dp != null && values.contains(String.valueOf(dp.department));
      case 4: return values.contains(String.valueOf(deliveryPointOf(e)));
      case 5: return w.sex != null && values.contains(w.sex);
      default: return true;
    }
  }

  private long deliveryPointOf(WearerPortal.EmploymentRec e) {
    WearerPortal.LockerRec l = WearerPortal.findOrNull(seed().lockers, r -> r.id, e.locker);
    if (l != null) {
      return l.deliveryPoint;
    }
    if (e.deliveryPoint > 0) {
      return e.deliveryPoint;
    }
    long deliveryPoint = WearerPortal.link(data, e.distributionPoint).deliveryPoint;
    return deliveryPoint == 0 ? -1 : deliveryPoint;
  }

  public WearerEmployment getWearerEmploymentForWEB(long customerId, long employmentId) throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.EmploymentRec e = WearerPortal.employmentRec(data, employmentId);
      Wearer wearer = WearerPortal.wearer(data, WearerPortal.wearerRec(data, e.wearer));
      return wearer.getWearerEmployments().stream().filter(we -> we.getID() == employmentId).findFirst().orElse(null);
    }
  }

  /** The ID of the customer's wearer with the number, -1 when there is none. */
  public long getWearerByNumber(long customerId, long wearerNumber) throws ServerArchipelException {
    synchronized (data) {
      long number = WearerPortal.customerRec(data, customerId).number;
      return data.wearers.stream().filter(w -> w.customer == number && w.wearerNumber == wearerNumber)
          .mapToLong(w -> w.id).findFirst().orElse(-1);
    }
  }

  /** The lowest wearer number from 1 on that the customer does not use. */
  public long getFirstFreeWearerNumber(long customerId) throws ServerArchipelException {
    synchronized (data) {
      long number = WearerPortal.customerRec(data, customerId).number;
      Set<Long> used = data.wearers.stream().filter(w -> w.customer == number).map(w -> w.wearerNumber)
          .collect(Collectors.toSet());
      long free = 1;
      while (used.contains(free)) {
        free++;
      }
      return free;
    }
  }

  /** The number after the highest wearer number of the customer. */
  public long getMaxWearerNumber(long customerId) throws ServerArchipelException {
    synchronized (data) {
      long number = WearerPortal.customerRec(data, customerId).number;
      return data.wearers.stream().filter(w -> w.customer == number).mapToLong(w -> w.wearerNumber).max().orElse(0)
          + 1;
    }
  }

  // ---------------------------------------------------------------- add and change wearers and employments

  /**
   * Adds the wearer with his (first) employment; a bank/locker of the employment that does not exist yet is added
   * as the employment's locker. A wearer number the customer already uses is refused.
   */
  public long addWearerAndLocker(Wearer wearer) throws ServerArchipelException {
    synchronized (data) {
      long number = WearerPortal.customerRec(data, wearer.getCustomer().getID()).number;
      checkNumber(number, wearer.getWearerNumber(), -1);
      if (wearer.getWearerEmployments() == null || wearer.getWearerEmployments().isEmpty()) {
        throw new ServerArchipelException("A new wearer needs an employment.");
      }
      WearerEmployment we = wearer.getWearerEmployments().get(0);
      MyUniformAssistantMgr.WearerRec w = new MyUniformAssistantMgr.WearerRec();
      w.id = data.wearers.stream().mapToLong(r -> r.id).max().orElse(0) + 1;
      w.customer = number;
      copy(wearer, w);
      WearerPortal.EmploymentRec e = newEmployment(w, we);
      w.department = departmentOf(e);
      data.wearers.add(w);
      seed().employments.add(e);
      return w.id;
    }
  }

  private void checkNumber(long customerNumber, long wearerNumber, long wearerId) throws ServerArchipelException {
    if (wearerNumber <= 0) {
      throw new ServerArchipelException("The wearer number must be positive.");
    }
    if (data.wearers.stream().anyMatch(w -> w.customer == customerNumber && w.wearerNumber == wearerNumber
        && w.id != wearerId)) {
      throw new UniqueConstrainedException("Wearer number " + wearerNumber + " already exists for customer "
          + customerNumber + ".");
    }
  }

  private void copy(Wearer wearer, MyUniformAssistantMgr.WearerRec w) {
    w.wearerNumber = wearer.getWearerNumber();
    w.fullName = wearer.getFullName();
    w.adminNumber = wearer.getCustomerEmployeeNumber();
    w.sex = wearer.getSex() == 'M' || wearer.getSex() == 'F' ? String.valueOf(wearer.getSex()) : null;
    w.dateActive = WearerPortal.text(wearer.getDateActive());
    Date inactive = wearer.getDateInactive();
    w.inactiveDate = inactive == null || inactive.toLocalDate().getYear() >= 9999 ? null : WearerPortal.text(inactive);
    w.flag = wearer.getFlag() == null ? 0 : wearer.getFlag().getID();
    w.flagStartDate = wearer.getFlag() == null ? null : WearerPortal.text(wearer.getFlagStartDate());
    w.remark = wearer.getRemark();
  }

  /** A new employment of the wearer from the portal's employment, with its locker (added when it is new). */
  private WearerPortal.EmploymentRec newEmployment(MyUniformAssistantMgr.WearerRec w, WearerEmployment we)
      throws ServerArchipelException {
    WearerPortal.EmploymentRec e = new WearerPortal.EmploymentRec();
    e.id = seed().employments.stream().mapToLong(r -> r.id).max().orElse(0) + 1;
    e.wearer = w.id;
    e.sequence = we.getSequenceNumber() > 0 ? we.getSequenceNumber()
        : WearerPortal.employmentsOf(data, w.id).stream().mapToInt(r -> r.sequence).max().orElse(0) + 1;
    e.webUser = (Long) WearerPortal.get(we, "webUserID");
    apply(w, e, we);
    return e;
  }

  /** Takes over where and how the employment gets its garments, its function and its locker. */
  private void apply(MyUniformAssistantMgr.WearerRec w, WearerPortal.EmploymentRec e, WearerEmployment we)
      throws ServerArchipelException {
    DistributionPoint dp = we.getDistributionPoint();
    e.distributionPoint = dp == null ? 0 : dp.getID();
    e.function = we.getWearerFunction() == null ? 0 : we.getWearerFunction().getID();
    e.deliveryPoint = we.getDeliveryPoint() == null ? 0 : we.getDeliveryPoint().getID();
    Locker locker = we.getLocker();
    release(e);
    if (locker != null && locker.getLocker() != null && !locker.getLocker().trim().isEmpty()) {
      e.locker = assignLocker(w, e, locker);
    } else if (locker != null && locker.getID() > 0) {
      e.locker = assignLocker(w, e, locker);
    }
  }

  private long assignLocker(MyUniformAssistantMgr.WearerRec w, WearerPortal.EmploymentRec e, Locker locker)
      throws ServerArchipelException {
    WearerPortal.LockerRec l = WearerPortal.findOrNull(seed().lockers, r -> r.id, locker.getID());
    String bank = (String) WearerPortal.get(locker, "bank");
    long deliveryPoint = locker.getDeliveryPoint() != null && locker.getDeliveryPoint().getID() > 0
        ? locker.getDeliveryPoint().getID() : e.deliveryPoint;
    if (l == null) {
      String name = locker.getLocker().trim();
      String b = bank == null ? "" : bank.trim();
      l = seed().lockers.stream().filter(r -> r.customer == w.customer && r.deliveryPoint == deliveryPoint
          && name.equalsIgnoreCase(r.locker) && b.equalsIgnoreCase(r.bank == null ? "" : r.bank)).findFirst()
          .orElse(null);
    }
    if (l == null) {
      l = new WearerPortal.LockerRec();
      l.id = seed().lockers.stream().mapToLong(r -> r.id).max().orElse(0) + 1;
      l.customer = w.customer;
      l.deliveryPoint = deliveryPoint;
      l.bank = bank == null || bank.trim().isEmpty() ? null : bank.trim();
      l.locker = locker.getLocker().trim();
      seed().lockers.add(l);
    } else if (l.status != 1 && l.employment != e.id) {
      throw new ServerArchipelException("Locker " + (l.bank == null ? "" : l.bank + "/") + l.locker
          + " is already in use.");
    }
    l.status = 2;
    l.employment = e.id;
    return l.id;
  }

  private void release(WearerPortal.EmploymentRec e) {
    WearerPortal.LockerRec l = WearerPortal.findOrNull(seed().lockers, r -> r.id, e.locker);
    if (l != null && l.employment == e.id) {
      l.status = 1;
      l.employment = 0;
    }
    e.locker = 0;
  }

  private long departmentOf(WearerPortal.EmploymentRec e) {
    WebPortal.DistributionPointRec dp = WearerPortal.findOrNull(data.webPortal.distributionPoints, p -> p.id,
        e.distributionPoint);
    return dp == null ? 0 : dp.department;
  }

  public void updateWearer(Wearer wearer, boolean quit, long webUserId) throws ServerArchipelException {
    updateWearer(wearer, quit, webUserId, false);
  }

  /**
   * Saves the wearer's data; a quit wearer (an inactive date) gets it on his inventory lines that go on longer, and
   * with releaseLockers his lockers are freed and his employments get their delivery point instead.
   */
  public void updateWearer(Wearer wearer, boolean quit, long webUserId, boolean releaseLockers)
      throws ServerArchipelException {
    synchronized (data) {
      MyUniformAssistantMgr.WearerRec w = WearerPortal.wearerRec(data, wearer.getID());
      checkNumber(w.customer, wearer.getWearerNumber(), w.id);
      copy(wearer, w);
      if (quit && w.inactiveDate != null) {
        for (WearerPortal.EmploymentRec e : WearerPortal.employmentsOf(data, w.id)) {
          for (WearerPortal.InventoryRec i : seed().inventories) {
            if (i.employment == e.id && (i.dateInactive == null || i.dateInactive.compareTo(w.inactiveDate) > 0)) {
              i.dateInactive = w.inactiveDate;
            }
          }
          if (releaseLockers && e.locker > 0) {
            WearerPortal.LockerRec l = WearerPortal.findOrNull(seed().lockers, r -> r.id, e.locker);
            e.deliveryPoint = l == null ? e.deliveryPoint : l.deliveryPoint;
            release(e);
          }
        }
      }
    }
  }

  public Object updateWearerEmployment(WearerEmployment we, boolean flag, long webUserId)
      throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.EmploymentRec e = WearerPortal.employmentRec(data, we.getID());
      MyUniformAssistantMgr.WearerRec w = WearerPortal.wearerRec(data, e.wearer);
      apply(w, e, we);
      if (e.sequence == 1) {
        w.department = departmentOf(e);
      }
      return null;
    }
  }

  /** Adds another employment to the wearer (at most 5). */
  public long addWearerEmployment(WearerEmployment we) throws ServerArchipelException {
    synchronized (data) {
      MyUniformAssistantMgr.WearerRec w = WearerPortal.wearerRec(data, we.getWearer().getID());
      if (WearerPortal.employmentsOf(data, w.id).size() >= 5) {
        throw new ServerArchipelException("A wearer has at most 5 employments.");
      }
      if (WearerPortal.employmentsOf(data, w.id).stream().anyMatch(e -> e.sequence == we.getSequenceNumber())) {
        throw new UniqueConstrainedException("Employment " + we.getSequenceNumber() + " already exists.");
      }
      WearerPortal.EmploymentRec e = newEmployment(w, we);
      seed().employments.add(e);
      return e.id;
    }
  }

  /** Whether the employment may be deleted: it has no open work orders. */
  public boolean checkIfDeleteWearerEmployment(long employmentId) {
    synchronized (data) {
      return seed().workOrders.stream()
          .noneMatch(o -> o.employment == employmentId && WearerPortal.WO_OPEN.contains(o.status));
    }
  }

  public void deleteWearerEmployment(long employmentId) throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.EmploymentRec e = WearerPortal.employmentRec(data, employmentId);
      if (WearerPortal.employmentsOf(data, e.wearer).size() < 2) {
        throw new ServerArchipelException("The only employment of a wearer cannot be deleted.");
      }
      if (!checkIfDeleteWearerEmployment(employmentId)) {
        throw new ServerArchipelException("The employment has open work orders.");
      }
      release(e);
      seed().inventories.removeIf(i -> i.employment == employmentId);
      seed().employments.remove(e);
    }
  }

  /** Whether the wearer of the employment has garment pieces. */
  public boolean existsUniqueOrNonUniqueItemForWearerEmployment(long employmentId) throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.EmploymentRec e = WearerPortal.employmentRec(data, employmentId);
      return data.garments.stream().anyMatch(g -> g.wearer == e.wearer);
    }
  }

  /** Whether the employment may move: it has no open work orders (true), else false. */
  public boolean checkIfExistsPendingWorkOrders(long employmentId) {
    return checkIfDeleteWearerEmployment(employmentId);
  }

  public boolean existsGarmentDispenserForCustomer(long wearerId) {
    return false;
  }

  // ---------------------------------------------------------------- lockers

  /** The lockers of the customer at the delivery point (all when it is -1) with the status (1 free, 2 in use). */
  public ArrayList<Locker> getAllLockersForDeliveryPointAndCustomer(long customerId, Long deliveryPointId,
      int lockerStatus) throws ServerArchipelException {
    synchronized (data) {
      long number = WearerPortal.customerRec(data, customerId).number;
      return seed().lockers.stream()
          .filter(l -> l.customer == number && l.status == lockerStatus
              && (deliveryPointId == null || deliveryPointId == -1 || l.deliveryPoint == deliveryPointId))
          .sorted(Comparator.comparing(l -> l.locker)).map(l -> WearerPortal.locker(data, l))
          .collect(Collectors.toCollection(ArrayList::new));
    }
  }

  /** No customer of the stand-in has external lockers. */
  public ArrayList<Locker> getAllExternalLockersForDeliveryPointAndCustomer(long sortCustomerId, Long deliveryPointId,
      long customerId, int lockerStatus, long wearerId) {
    return new ArrayList<>();
  }

  public ArrayList<Locker> getAllLockersForCustomer(long customerId) throws ServerArchipelException {
    return getAllLockersForDeliveryPointAndCustomer(customerId, -1L, 1);
  }

  /** The banks of the customer's free lockers at the delivery point. */
  public List<String> getAllBanksForCustomer(long customerId, boolean flag, Long deliveryPointId)
      throws ServerArchipelException {
    return getAllLockersForDeliveryPointAndCustomer(customerId, deliveryPointId, 1).stream()
        .map(l -> (String) WearerPortal.get(l, "bank")).filter(b -> b != null).distinct().sorted()
        .collect(Collectors.toList());
  }

  public Locker getLocker(long id) {
    synchronized (data) {
      WearerPortal.LockerRec l = WearerPortal.findOrNull(seed().lockers, r -> r.id, id);
      return l == null ? null : WearerPortal.locker(data, l);
    }
  }

  /** The customer's bank/locker at the delivery point, null when it does not exist. */
  public Locker getLocker(String bank, String locker, long customerId, long deliveryPointId)
      throws ServerArchipelException {
    synchronized (data) {
      long number = WearerPortal.customerRec(data, customerId).number;
      String b = bank == null ? "" : bank.trim();
      return seed().lockers.stream()
          .filter(l -> l.customer == number && (deliveryPointId <= 0 || l.deliveryPoint == deliveryPointId)
              && l.locker.equalsIgnoreCase(locker == null ? "" : locker.trim())
              && b.equalsIgnoreCase(l.bank == null ? "" : l.bank))
          .findFirst().map(l -> WearerPortal.locker(data, l)).orElse(null);
    }
  }

  // ---------------------------------------------------------------- inventories

  /** The garment products the customer has; with a wearer function those of its standard inventories. */
  public ArrayList<Product> getGarmentsForWEB(long customerId, long functionId, long languageId)
      throws ServerArchipelException {
    synchronized (data) {
      long number = WearerPortal.customerRec(data, customerId).number;
      Set<String> ofFunction = seed().standardInventories.stream().filter(s -> s.function == functionId)
          .map(s -> s.product.toUpperCase(Locale.ROOT)).collect(Collectors.toSet());
      return seed().products.stream().filter(p -> p.customers.contains(number))
          .filter(p -> functionId <= 0 || ofFunction.isEmpty() || ofFunction.contains(p.code.toUpperCase(Locale.ROOT)))
          .map(p -> WearerPortal.product(data, p)).collect(Collectors.toCollection(ArrayList::new));
    }
  }

  /** The first of the products (comma separated IDs) the employment has no inventory line of, -1 for none. */
  public long getFirstProductWithoutInvLine(long employmentId, String productIds, long functionId) {
    synchronized (data) {
      for (String id : productIds.split(",")) {
        if (id.trim().isEmpty()) {
          continue;
        }
        WearerPortal.ProductRec p = WearerPortal.findOrNull(seed().products, r -> r.id, Long.parseLong(id.trim()));
        if (p != null && seed().inventories.stream()
            .noneMatch(i -> i.employment == employmentId && i.product.equalsIgnoreCase(p.code))) {
          return p.id;
        }
      }
      return -1;
    }
  }

  /** No customer of the stand-in has emblem templates. */
  public EmblemTemplate getDefaultEmblemTemplate(long customerId, long functionId, long productId, long sizeId) {
    return null;
  }

  public ArrayList<EmblemTemplate> getAllEmblemTemplatesInfo(SelectionCriteria sc) {
    return new ArrayList<>();
  }

  /** The standard inventory of the product for the wearer function, null when it has none. */
  public StandardInventory getStandardInventory(long functionId, long productId) throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.ProductRec p = WearerPortal.productRec(data, productId);
      for (int i = 0; i < seed().standardInventories.size(); i++) {
        WearerPortal.StandardInventoryRec s = seed().standardInventories.get(i);
        if (s.function == functionId && s.product.equalsIgnoreCase(p.code)) {
          return WearerPortal.standardInventory(s, i + 1);
        }
      }
      return null;
    }
  }

  /** Whether the wearer has an inventory line of each product of the standard inventory of his function. */
  public boolean isWearerInventoryWFComplete(long employmentId, long functionId) {
    synchronized (data) {
      return seed().standardInventories.stream().filter(s -> s.function == functionId)
          .allMatch(s -> seed().inventories.stream().anyMatch(i -> i.employment == employmentId
              && i.product.equalsIgnoreCase(s.product) && WearerPortal.isActive(i.dateActive, i.dateInactive)));
    }
  }

  /** Whether open work orders of the employment bring pieces of the product in the size. */
  public boolean existsOutstandingWorkOrders(long employmentId, long productId, long sizeId, long id3)
      throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.ProductRec p = WearerPortal.productRec(data, productId);
      String size = sizeId <= 0 ? null : WearerPortal.codeOf(seed().sizes, sizeId);
      return size != null && WearerPortal.ordered(data, employmentId, p.code, size) > 0;
    }
  }

  public ArrayList<WearerInventory> getAllWearerInventoriesForWEB(long customerId, long employmentId, long languageId)
      throws ServerArchipelException {
    synchronized (data) {
      ArrayList<WearerInventory> list = new ArrayList<>();
      for (WearerPortal.InventoryRec i : seed().inventories) {
        if (i.employment == employmentId) {
          list.add(WearerPortal.inventory(data, i));
        }
      }
      return list;
    }
  }

  /** The inventory lines of the employment (weareremployment_id) with an emblem (emblemTemplate > 0): none. */
  public ArrayList getAllWearerInventorys(SelectionCriteria sc) {
    return new ArrayList<>();
  }

  public WearerInventory getWearerInventory(long id) throws ServerArchipelException {
    synchronized (data) {
      return WearerPortal.inventory(data, WearerPortal.find(seed().inventories, i -> i.id, id, "Wearer inventory"));
    }
  }

  /** The latest inventory line of the employment for the product in the size, null when there is none. */
  public WearerInventory getWearerInventory(long employmentId, long productId, long sizeId)
      throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.ProductRec p = WearerPortal.productRec(data, productId);
      String size = sizeId <= 0 ? null : WearerPortal.codeOf(seed().sizes, sizeId);
      WearerPortal.InventoryRec found = seed().inventories.stream()
          .filter(i -> i.employment == employmentId && i.product.equalsIgnoreCase(p.code) && i.size.equalsIgnoreCase(
              String.valueOf(size))).max(Comparator.comparing(i -> i.dateActive == null ? "" : i.dateActive))
          .orElse(null);
      return found == null ? null : WearerPortal.inventory(data, found);
    }
  }

  public long addWearerInventory(long employmentId, long productId, long sizeId, long finishingMethodId,
      long emblemId, int changesPerWeek, int maxInventory, String remark, boolean flag, int dispenseCredit,
      long dateActive, long dateInactive, long mod1, long mod2, long mod3) throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.employmentRec(data, employmentId);
      WearerPortal.ProductRec p = WearerPortal.productRec(data, productId);
      String size = WearerPortal.codeOf(seed().sizes, sizeId);
      if (!p.sizes.contains(size)) {
        throw new ServerArchipelException("Product " + p.code + " has no size " + size + ".");
      }
      if (maxInventory < 0 || changesPerWeek < 0) {
        throw new ServerArchipelException("The quantities cannot be negative.");
      }
      WearerPortal.InventoryRec i = new WearerPortal.InventoryRec();
      i.id = seed().inventories.stream().mapToLong(r -> r.id).max().orElse(0) + 1;
      i.employment = employmentId;
      i.product = p.code;
      i.size = size;
      i.finishingMethod = finishingMethodId > 0 ? WearerPortal.codeOf(seed().finishingMethods, finishingMethodId)
          : p.finishingMethods.isEmpty() ? null : p.finishingMethods.get(0);
      i.changesPerWeek = changesPerWeek;
      i.maxInventory = maxInventory;
      i.remark = remark;
      i.dateActive = WearerPortal.text(dateActive) == null ? WearerPortal.today() : WearerPortal.text(dateActive);
      i.dateInactive = WearerPortal.text(dateInactive);
      seed().inventories.add(i);
      return i.id;
    }
  }

  public void updateWearerInventory(long id, long emblemId, int changesPerWeek, int maxInventory, String remark,
      boolean flag, int dispenseCredit, long dateActive, long dateInactive, long mod1, long mod2, long mod3,
      long sizeId) throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.InventoryRec i = WearerPortal.find(seed().inventories, r -> r.id, id, "Wearer inventory");
      i.changesPerWeek = changesPerWeek;
      i.maxInventory = maxInventory;
      i.remark = remark;
      if (WearerPortal.text(dateActive) != null) {
        i.dateActive = WearerPortal.text(dateActive);
      }
      i.dateInactive = WearerPortal.text(dateInactive);
      if (sizeId > 0) {
        i.size = WearerPortal.codeOf(seed().sizes, sizeId);
      }
    }
  }

  /** Makes the inventory lines quit at the date. */
  public Object updateWearerInventoriesDateInactive(List<Long> ids, long dateInactive) throws ServerArchipelException {
    synchronized (data) {
      for (long id : ids) {
        WearerPortal.find(seed().inventories, r -> r.id, id, "Wearer inventory").dateInactive =
            WearerPortal.text(dateInactive);
      }
      return null;
    }
  }

  /** The wearer budget: none is kept in the stand-in (the wearer garments budget is a licensed module). */
  public long[] getWearerActualBudget(long employmentId, long from, long until) {
    return new long[] {0, 0, 0};
  }

  public int getNumberWearerBudgetTransRecords(long employmentId) {
    return 0;
  }

  public boolean hasWearerInventorySubstitutes(long inventoryId) {
    return false;
  }

  public Supplier getSupplierInfo(long productId) {
    return null;
  }

  public byte[] getSizePdfFile(long supplierId) {
    return null;
  }

  public int countSupplierDocuments(long productId) {
    return 0;
  }

  // ---------------------------------------------------------------- move an employment

  /** The inventory lines of the employment whose product the destination customer does not have. */
  public ArrayList checkWearerInventoriesForMoveWearer(long employmentId, long customerId, boolean withFinishing)
      throws ServerArchipelException {
    synchronized (data) {
      long number = WearerPortal.customerRec(data, customerId).number;
      ArrayList<WearerInventory> missing = new ArrayList<>();
      for (WearerPortal.InventoryRec i : seed().inventories) {
        WearerPortal.ProductRec p = WearerPortal.productRec(data, i.product);
        if (i.employment == employmentId && WearerPortal.isActive(i.dateActive, i.dateInactive)
            && (p == null || !p.customers.contains(number))) {
          WearerInventory wi = WearerPortal.inventory(data, i);
          BusinessObjects.set(wi, "circInvLease", 1);
          missing.add(wi);
        }
      }
      return missing;
    }
  }

  public boolean existsCustomerOwnedGarmentsPerWearer(long wearerId, short sequence) {
    return false; // the garments of the stand-in are the laundry's
  }

  /** The garments of the employment in circulation that have a flag: the stand-in's garments have none. */
  public ArrayList getGarmentsInCirc(long employmentId) {
    return new ArrayList<>();
  }

  /**
   * Moves the employment to the customer: the wearer gets the new number (and admin number) there, the employment the
   * consumption point, function, flag, locker or delivery point; its inventory lines and open work orders go along.
   * A wearer with more employments keeps the others: the moved one becomes a new wearer of the customer.
   */
  public Object moveWearer(long wearerId, long employmentId, long customerId, long wearerNumber, String adminNumber,
      long newWearerId, DistributionPoint distributionPoint, Object function, long cupboardLockerId,
      long lockerId, GarmentDispenser garmentDispenser, long deliveryPointId, long reasonCodeId, long flagId,
      ArrayList inventoriesNotMatching, int number, ArrayList<Object> list) throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.EmploymentRec e = WearerPortal.employmentRec(data, employmentId);
      MyUniformAssistantMgr.WearerRec w = WearerPortal.wearerRec(data, wearerId);
      long customerNumber = WearerPortal.customerRec(data, customerId).number;
      checkNumber(customerNumber, wearerNumber, -1);
      if (!checkIfDeleteWearerEmployment(employmentId)) {
        throw new ServerArchipelException("The employment has open work orders.");
      }
      MyUniformAssistantMgr.WearerRec target = w;
      if (WearerPortal.employmentsOf(data, w.id).size() > 1) {
        target = new MyUniformAssistantMgr.WearerRec();
        target.id = data.wearers.stream().mapToLong(r -> r.id).max().orElse(0) + 1;
        target.fullName = w.fullName;
        target.sex = w.sex;
        target.dateActive = WearerPortal.today();
        data.wearers.add(target);
        e.wearer = target.id;
        e.sequence = 1;
      }
      target.customer = customerNumber;
      target.wearerNumber = wearerNumber;
      target.adminNumber = adminNumber;
      target.flag = flagId > 0 ? flagId : 0;
      release(e);
      e.distributionPoint = distributionPoint == null ? 0 : distributionPoint.getID();
      e.function = function instanceof PersistentObject ? ((PersistentObject) function).getID() : 0;
      e.deliveryPoint = deliveryPointId;
      long lockerToUse = lockerId > 0 ? lockerId : cupboardLockerId;
      WearerPortal.LockerRec l = WearerPortal.findOrNull(seed().lockers, r -> r.id, lockerToUse);
      if (l != null) {
        if (l.customer != customerNumber || l.status != 1) {
          throw new ServerArchipelException("Locker " + l.locker + " is not free at the destination.");
        }
        l.status = 2;
        l.employment = e.id;
        e.locker = l.id;
      }
      target.department = departmentOf(e);
      for (WearerPortal.WorkOrderRec o : seed().workOrders) {
        if (o.employment == e.id) {
          o.customer = customerNumber;
        }
      }
      return null;
    }
  }

  // ---------------------------------------------------------------- work orders

  /**
   * The work orders of the customer (countOnly: a list holding their number) that meet the conditions of the search
   * pages: number, wearer (number, search name, admin number, ID, employment), reference, entry and needed date,
   * product (webSearchProduct) and the statuses (status_* "Y"; none named: all).
   */
  public ArrayList<?> getCollectionForWeb(SelectionCriteria sc, boolean flag, long languageId, boolean countOnly,
      long customerId, long webUserId) throws ServerArchipelException {
    synchronized (data) {
      long number = WearerPortal.customerRec(data, customerId).number;
      List<WearerPortal.WorkOrderRec> found = new ArrayList<>();
      for (WearerPortal.WorkOrderRec o : seed().workOrders) {
        if (o.customer == number && matches(o, sc)) {
          found.add(o);
        }
      }
      if (countOnly) {
        ArrayList<Integer> count = new ArrayList<>();
        count.add(found.size());
        return count;
      }
      ArrayList<WorkOrder> orders = new ArrayList<>();
      for (WearerPortal.WorkOrderRec o : found) {
        orders.add(WearerPortal.workOrder(data, o));
      }
      return orders;
    }
  }

  private boolean matches(WearerPortal.WorkOrderRec o, SelectionCriteria sc) throws ServerArchipelException {
    WearerPortal.EmploymentRec e = WearerPortal.employmentRec(data, o.employment);
    MyUniformAssistantMgr.WearerRec w = WearerPortal.wearerRec(data, e.wearer);
    boolean statusNamed = false;
    boolean statusMet = false;
    for (SelectionCriteria.Condition c : sc.getConditions()) {
      String name = c.getName();
      Object v = c.getValue();
      if (name.startsWith("status_")) {
        statusNamed = true;
        statusMet |= "Y".equals(String.valueOf(v)) && hasStatus(o, name.substring("status_".length()));
        continue;
      }
      if (v == null || String.valueOf(v).isEmpty() || "customer".equals(name)) {
        continue; // no value: no restriction; the customer is the one of the call
      }
      boolean ok;
      switch (name) {
        case "wearer": ok = e.wearer == ((Number) v).longValue(); break;
        case "wearerEmployment": ok = e.id == ((Number) v).longValue(); break;
        case "webSearchProduct":
          ok = o.lines.stream().map(l -> WearerPortal.productRec(data, l.product))
              .anyMatch(p -> p != null && String.valueOf(p.id).equals(String.valueOf(v)));
          break;
        default:
          ok = WearerPortal.compare(c.getOperator(), orderField(o, w, name), v);
      }
      if (!ok) {
        return false;
      }
    }
    return !statusNamed || statusMet;
  }

  /** The value of a field of the order search; null for a field the stand-in does not know (nothing found). */
  private static Object orderField(WearerPortal.WorkOrderRec o, MyUniformAssistantMgr.WearerRec w, String name) {
    switch (name) {
      case "workOrderNumber": return o.number;
      case "wearerNumber": return w.wearerNumber;
      case "searchName":
        String[] names = w.fullName.trim().split(" ");
        return names[names.length - 1];
      case "customerEmployeeNumber": return w.adminNumber;
      case "referenceNumber": return o.reference;
      case "entryDate": return WearerPortal.date(o.entryDate, null);
      case "neededDate": return WearerPortal.date(o.neededDate, null);
      default: return null;
    }
  }

  private static boolean hasStatus(WearerPortal.WorkOrderRec o, String status) {
    switch (status) {
      case "waitForApprove": return WearerPortal.WO_WAIT_FOR_APPROVE.equals(o.status);
      case "waitForCustomerApprove": return WearerPortal.WO_WAIT_FOR_APPROVE.equals(o.status) && !o.approvedByCustomer;
      case "new": return Set.of("10", "12", "15").contains(o.status);
      case "inprogress": return Set.of("20", "25").contains(o.status);
      case "completed": return "30".equals(o.status);
      case "cancelled": return WearerPortal.WO_CANCELLED.equals(o.status);
      default: return false;
    }
  }

  public WorkOrder getWorkOrderForWEB(long customerId, long workOrderId, long languageId)
      throws ServerArchipelException {
    synchronized (data) {
      return WearerPortal.workOrder(data, WearerPortal.find(seed().workOrders, o -> o.id, workOrderId, "Work order"));
    }
  }

  /** The lines of the open work orders of the employment, one per piece. */
  public List<WorkOrderLine> getWorkOrderLinesAmounts(long employmentId) throws ServerArchipelException {
    synchronized (data) {
      List<WorkOrderLine> lines = new ArrayList<>();
      for (WearerPortal.WorkOrderRec o : seed().workOrders) {
        if (o.employment == employmentId && WearerPortal.WO_OPEN.contains(o.status)) {
          for (WorkOrderLine line : WearerPortal.workOrder(data, o).getAllWorkOrderLines()) {
            int pieces = (Integer) WearerPortal.get(line, "quantity");
            for (int i = 0; i < pieces; i++) {
              lines.add(line);
            }
          }
        }
      }
      return lines;
    }
  }

  /** A work order waiting for approval is cancelled; others cannot be cancelled any more. */
  public void cancelWorkOrderWEB(long workOrderId) throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.WorkOrderRec o = WearerPortal.find(seed().workOrders, r -> r.id, workOrderId, "Work order");
      if (!WearerPortal.WO_WAIT_FOR_APPROVE.equals(o.status)) {
        throw new ServerArchipelException("Work order " + o.number + " cannot be cancelled any more.");
      }
      o.status = WearerPortal.WO_CANCELLED;
    }
  }

  /** The customer approves the work orders. */
  public Object updateApprovedByCustomer(Collection<Long> workOrderIds) throws ServerArchipelException {
    synchronized (data) {
      for (long id : workOrderIds) {
        WearerPortal.find(seed().workOrders, r -> r.id, id, "Work order").approvedByCustomer = true;
      }
      return null;
    }
  }

  /**
   * Generates the work order of the employment: a line for each active inventory line (of the one product, when the
   * DTO names one) with pieces to be ordered, waiting for approval; the order mail goes to the web user when asked.
   *
   * @return the IDs of the work orders, whether the mail was sent and a message; an empty array when there is
   *         nothing to order
   */
  public Object[] generateWorkOrderFromWEBAndSendEmail(DTOWoGenerationWeb dto) throws ServerArchipelException {
    synchronized (data) {
      long employmentId = (Long) WearerPortal.get(dto, "wearerEmpID");
      WearerPortal.EmploymentRec e = WearerPortal.employmentRec(data, employmentId);
      MyUniformAssistantMgr.WearerRec w = WearerPortal.wearerRec(data, e.wearer);
      Object productOnly = WearerPortal.get(dto, "productIDOnly");
      long productId = productOnly instanceof Number ? ((Number) productOnly).longValue() : -1;
      WearerPortal.WorkOrderRec o = new WearerPortal.WorkOrderRec();
      for (WearerPortal.InventoryRec i : seed().inventories) {
        WearerPortal.ProductRec p = WearerPortal.productRec(data, i.product);
        int pieces = i.employment == employmentId ? WearerPortal.toBeOrdered(data, i) : 0;
        if (pieces > 0 && (productId <= 0 || (p != null && p.id == productId))) {
          WearerPortal.LineRec line = new WearerPortal.LineRec();
          line.product = i.product;
          line.size = i.size;
          line.finishingMethod = i.finishingMethod;
          line.quantity = pieces;
          o.lines.add(line);
        }
      }
      if (o.lines.isEmpty()) {
        return new Object[0];
      }
      o.id = seed().workOrders.stream().mapToLong(r -> r.id).max().orElse(0) + 1;
      o.number = String.valueOf(seed().workOrders.stream().mapToLong(r -> Long.parseLong(r.number)).max()
          .orElse(LocalDate.now().getYear() % 100 * 10000L) + 1);
      o.customer = w.customer;
      o.employment = employmentId;
      long reason = (Long) WearerPortal.get(dto, "reasonCodeID");
      o.reasonCode = reason > 0 ? reason : seed().reasonCodes.isEmpty() ? 0 : seed().reasonCodes.get(0).id;
      Object reference = WearerPortal.get(dto, "reference");
      o.reference = reference == null ? "" : String.valueOf(reference);
      o.remark = (String) WearerPortal.get(dto, "remark");
      o.entryDate = WearerPortal.today();
      java.util.Date requested = (java.util.Date) WearerPortal.get(dto, "requestedDate");
      o.neededDate = requested == null ? WearerPortal.today() : new Date(requested.getTime()).toLocalDate().toString();
      o.webUser = (Long) WearerPortal.get(dto, "webUserID");
      seed().workOrders.add(o);
      boolean sent = false;
      String message = "";
      if ((Boolean) WearerPortal.get(dto, "sendWorkOrdersViaEMail")) {
        Data.WebUserRec user = data.webUsers.stream().filter(u -> u.id == o.webUser).findFirst().orElse(null);
        if (user != null && user.email != null) {
          Outbox.write(user.email, "Garment order " + o.number + " for wearer " + w.wearerNumber + " " + w.fullName,
              "Garment order " + o.number + " of " + o.entryDate + ", needed on " + o.neededDate + "\nWearer "
                  + w.wearerNumber + " " + w.fullName + "\nReference " + o.reference + "\n\n"
                  + WearerPortal.describe(data, o));
          sent = true;
        } else {
          message = "The web user has no e-mail address.";
        }
      }
      ArrayList<Long> ids = new ArrayList<>();
      ids.add(o.id);
      return new Object[] {ids, sent, message};
    }
  }

  /** Replacements and renewals of inventory lines are not kept by the stand-in. */
  public Object[] replacementRenewalforWEB(long customerID, long wearerID, ArrayList<Object> replaceData,
      String reference, long requestedDeliveryDate, long reasonCodeID, String remark, String webUserLoginName,
      long webUserID, boolean sendEmail, BusinessUnit businessUnit) throws ServerArchipelException {
    throw new ServerArchipelException("Replacing an inventory line is not possible in the stand-in.");
  }
}
