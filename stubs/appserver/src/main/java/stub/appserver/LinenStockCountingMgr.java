// Part of the stand-in for the ABSSolute application server: the IStockCountingMgr methods of the portal's linen orders.
package stub.appserver;

import java.sql.Date;
import java.sql.Time;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import obvatia.bl.customer.DepartmentStockForWeb;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.delivery.InternetOrderLine;
import obvatia.bl.delivery.StockCountScheduleWeb;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WebOrder;
import obvatia.callback.CallbackObject;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSUtil;

/**
 * Handler for the linen order calls of {@link obvatia.bl.delivery.IStockCountingMgr} (data: {@link LinenOrders} and
 * the internet orders of {@link WebPortal}).
 * <p>
 * Stock count: the count days of a customer's stock count schedules from a date on; for a count day an internet
 * order (status NOT_COUNTED) per distribution point of the schedule the web user may see; the web user enters the
 * counted stock (count lines) or the quantity to order (order lines), which makes the order COUNTED; he may skip a
 * department (COUNTED without counts) or clear its counts (NOT_COUNTED again). Confirming makes the orders CONFIRMED
 * (the order of a count line is what lacks to the standard), revoking makes them COUNTED again. Counted orders of an
 * earlier count date that were never confirmed are obsolete: the web user is asked before they are deleted.
 * <p>
 * Orders by date (web orders): status 0 (COUNTED, not confirmed) or 1 (CONFIRMED); the confirmation of an order the
 * plant started to pack cannot be revoked. The portal passes some arguments in other places than the interface
 * names them; the parameters here are named as the portal passes them.
 */
public class LinenStockCountingMgr {

  static final String INTERNET = "INTERNET";
  static final String WEB = "WEB";
  static final String[] STATUSES = { null, "NOT_COUNTED", "COUNTED", "CONFIRMED", "PACKING_IN_PROGRESS",
      "PACKING_COMPLETED" };

  private final Data data;

  public LinenStockCountingMgr(Data data) {
    this.data = data;
  }

  // ---------------------------------------------------------------- the stock count schedule and its departments

  /**
   * The count days of the customer's schedules from the date on (the date itself included), one line per schedule
   * and week day, the earliest first; only schedules with a distribution point the web user may see.
   */
  public ArrayList<StockCountScheduleWeb> getAllSchedulesForCustomer(long customerId, long fromDate, long webUserId)
      throws ServerArchipelException {
    ArrayList<StockCountScheduleWeb> lines = new ArrayList<>();
    LocalDate from = fromDate > 0 ? ABSUtil.fromLongToDate(fromDate).toLocalDate() : LocalDate.now();
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      Data.WebUserRec user = LinenOrders.webUser(data, webUserId);
      for (LinenOrders.ScheduleRec schedule : LinenOrders.of(data).stockCountSchedules) {
        if (schedule.customer != customer.number || distributionPoints(schedule, customer, user).isEmpty()) {
          continue;
        }
        for (int dayNumber : schedule.weekDays) {
          LocalDate countDate = from.plusDays(Math.floorMod(dayNumber - from.getDayOfWeek().getValue(), 7));
          StockCountScheduleWeb line = new StockCountScheduleWeb(schedule.id * 10 + dayNumber);
          line.setScheduleID(schedule.id);
          line.setDayID(data.weekDays.stream().filter(d -> d.dayNumber == dayNumber).mapToLong(d -> d.id).findFirst()
              .orElse(dayNumber));
          line.setCountDate(Date.valueOf(countDate));
          line.setOrderingDeadline(schedule.orderingDeadline == null ? null : Time.valueOf(schedule.orderingDeadline));
          line.setDeliveryDayDetermination(schedule.deliveryDayDetermination);
          line.setDescription(schedule.description);
          lines.add(line);
        }
      }
    }
    lines.sort(Comparator.comparing(StockCountScheduleWeb::getCountDate).thenComparing(StockCountScheduleWeb::getScheduleID));
    return lines;
  }

  /**
   * Looks for counted internet orders of the schedule of an earlier count date that were never confirmed (with or
   * without the flag of a second confirmation): deletes them, or only tells about them.
   *
   * @return the question to ask the web user before they are deleted, null when there are none or they are deleted
   */
  public String deleteNotConfirmedForCustomer(long customerId, long countDate, boolean delete,
      boolean doubleConfirmation, long scheduleId, long webUserId, Locale locale) throws ServerArchipelException {
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      String date = date(countDate);
      List<WebPortal.InternetOrderRec> obsolete = data.webPortal.internetOrders.stream()
          .filter(o -> INTERNET.equals(o.kind) && o.customer == customer.id && (o.schedule == 0 || o.schedule == scheduleId)
              && "COUNTED".equals(o.status) && o.countDate != null && o.countDate.compareTo(date) < 0
              && o.doubleConfirmation == doubleConfirmation)
          .collect(Collectors.toList());
      if (obsolete.isEmpty()) {
        return null;
      }
      if (delete) {
        data.webPortal.internetOrders.removeAll(obsolete);
        return null;
      }
      String dates = obsolete.stream().map(o -> o.countDate).distinct().sorted().collect(Collectors.joining(", "));
      return (doubleConfirmation
          ? "There are " + obsolete.size() + " counted orders waiting for their second confirmation of the count dates "
          : "There are " + obsolete.size() + " counted orders that are not confirmed of the count dates ")
          + dates + ". They are deleted when you count again. Continue?";
    }
  }

  /** Deletes the internet orders of the schedule for other count dates that were made but never counted. */
  public void deleteNotProcessedForCustomer(long customerId, long scheduleId, long webUserId, long countDate)
      throws ServerArchipelException {
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      String date = date(countDate);
      data.webPortal.internetOrders.removeIf(o -> INTERNET.equals(o.kind) && o.customer == customer.id
          && o.schedule == scheduleId && "NOT_COUNTED".equals(o.status) && !date.equals(o.countDate));
    }
  }

  /**
   * Makes the internet order of each distribution point of the schedule the web user may see for the count date,
   * when it has none yet, and lists the distribution points with the status of their order.
   */
  public ArrayList<DepartmentStockForWeb> generateInternetOrdersAndGetDepartments(long customerId, long scheduleId,
      long countDate, long webUserId, long customerLanguageId, long plantLanguageId) throws ServerArchipelException {
    ArrayList<DepartmentStockForWeb> departments = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      Data.WebUserRec user = LinenOrders.webUser(data, webUserId);
      LinenOrders.ScheduleRec schedule = schedule(scheduleId);
      if (schedule.customer != customer.number) {
        throw new ServerArchipelException("Stock count schedule " + scheduleId + " is not one of customer "
            + customer.number + ".");
      }
      String date = date(countDate);
      for (WebPortal.DistributionPointRec dp : distributionPoints(schedule, customer, user)) {
        WebPortal.InternetOrderRec order = internetOrder(customer.id, dp.id, date);
        if (order == null) {
          order = new WebPortal.InternetOrderRec();
          order.id = nextOrderId();
          order.kind = INTERNET;
          order.customer = customer.id;
          order.webUser = user.id;
          order.countDate = date;
          order.status = "NOT_COUNTED";
          order.schedule = schedule.id;
          order.distributionPoint = dp.id;
          data.webPortal.internetOrders.add(order);
        }
        WebPortal.DepartmentRec department = LinenOrders.department(data, dp);
        DepartmentStockForWeb line = new DepartmentStockForWeb(dp.id);
        BusinessObjects.set(line, "departmentID", department.id);
        BusinessObjects.set(line, "distributionPointID", dp.id);
        BusinessObjects.set(line, "status", status(order));
        BusinessObjects.set(line, "skipped", order.skipped);
        BusinessObjects.set(line, "departmentNumber", String.valueOf(department.number));
        BusinessObjects.set(line, "departmentDescription", department.description);
        BusinessObjects.set(line, "distributionPointDescription", dp.description);
        BusinessObjects.set(line, "occupancy", LinenOrders.of(data).occupancy.getOrDefault(department.id, 0));
        departments.add(line);
      }
    }
    departments.sort(Comparator.comparingLong((DepartmentStockForWeb d) -> Long.parseLong(d.getDepartmentNumber()))
        .thenComparingLong(DepartmentStockForWeb::getDistributionPointID));
    return departments;
  }

  /**
   * The internet order of the distribution point for the count date, with a line per product of its product list
   * of the types of merchandise the web user may order (tom: "1,2,3"); null when there is no order.
   */
  public InternetOrder getInternetOrderForDistributionPoint(long countDate, long customerId, long departmentId,
      long distributionPointId, String tom, int deliveryDayDetermination, long languageId)
      throws ServerArchipelException {
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      WebPortal.InternetOrderRec order = internetOrder(customer.id, distributionPointId, date(countDate));
      return order == null ? null : internetOrderObject(order, LinenOrders.typesOfMerchandise(tom), languageId);
    }
  }

  /**
   * Saves the quantities the web user entered on the lines of an internet order; an order with an entered quantity
   * is COUNTED. A negative count is taken only from a customer that allows it, a negative order never.
   *
   * @throws NoDataFoundException when the order is no longer there (deleted in the meantime)
   */
  public void updateInternetOrdersForWeb(InternetOrder order) throws ServerArchipelException {
    synchronized (data) {
      WebPortal.InternetOrderRec rec = data.webPortal.internetOrders.stream()
          .filter(o -> o.id == order.getID() && INTERNET.equals(o.kind)).findFirst().orElse(null);
      if (rec == null) {
        throw new NoDataFoundException("updateInternetOrdersForWeb", "Internet order " + order.getID() + " does not exist.");
      }
      if (status(rec) >= InternetOrder.STATUS_CONFIRMED) {
        throw new ServerArchipelException("The order is confirmed already; its counts no longer change.");
      }
      long customerNumber = WebPortalMgr.customerRec(data, rec.customer).number;
      boolean negativeAllowed = LinenOrders.of(data).customers.stream()
          .anyMatch(c -> c.customer == customerNumber && c.allowNegativeStockCount);
      List<WebPortal.OrderLineRec> lines = new ArrayList<>();
      if (order.getInternetOrderLines() != null) {
        for (InternetOrderLine line : order.getInternetOrderLines()) {
          LinenOrders.ProductListRec pl = LinenOrders.productList(data, line.getID());
          if (pl.distributionPoint != rec.distributionPoint) {
            throw new ServerArchipelException("Product list line " + pl.id + " is not one of the distribution point.");
          }
          String text = line.getIntegerQuantity() == null ? "" : line.getIntegerQuantity().trim();
          if (text.isEmpty()) {
            continue;
          }
          int quantity = line.getQuantity();
          if (quantity < 0 && (pl.countType != InternetOrderLine.TYPE_COUNT || !negativeAllowed)) {
            throw new ServerArchipelException("The quantity of " + pl.product + " cannot be negative.");
          }
          WebPortal.OrderLineRec l = new WebPortal.OrderLineRec();
          l.productList = pl.id;
          l.quantity = quantity;
          lines.add(l);
        }
      }
      rec.lines = lines;
      rec.skipped = false;
      rec.status = lines.isEmpty() ? "NOT_COUNTED" : "COUNTED";
      if (order.getWebUser() != null) {
        rec.webUser = order.getWebUser().getID();
      }
    }
  }

  /** Skips the internet orders: COUNTED without counts, so nothing is ordered for them. */
  public void skipOrders(ArrayList<Long> internetOrderIds, long webUserId) throws ServerArchipelException {
    synchronized (data) {
      List<WebPortal.InternetOrderRec> orders = new ArrayList<>();
      for (long id : internetOrderIds) {
        WebPortal.InternetOrderRec rec = internetOrderRec(id);
        if (status(rec) != InternetOrder.STATUS_NOT_COUNTED) {
          throw new ServerArchipelException("Only orders that are not counted can be skipped.");
        }
        orders.add(rec);
      }
      for (WebPortal.InternetOrderRec rec : orders) {
        rec.status = "COUNTED";
        rec.skipped = true;
        rec.lines = new ArrayList<>();
        rec.webUser = webUserId;
      }
    }
  }

  /** Clears the counts of the internet order of the distribution point for the count date: NOT_COUNTED again. */
  public void clearCountsForDepartment(long customerId, long departmentId, long distributionPointId, long countDate)
      throws ServerArchipelException {
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      WebPortal.InternetOrderRec rec = internetOrder(customer.id, distributionPointId, date(countDate));
      if (rec == null) {
        throw new NoDataFoundException("clearCountsForDepartment", "There is no order of distribution point "
            + distributionPointId + " for " + date(countDate) + ".");
      }
      if (status(rec) >= InternetOrder.STATUS_CONFIRMED) {
        throw new ServerArchipelException("The order is confirmed; revoke its confirmation before clearing its counts.");
      }
      rec.status = "NOT_COUNTED";
      rec.skipped = false;
      rec.lines = new ArrayList<>();
    }
  }

  // ---------------------------------------------------------------- confirming and revoking internet orders

  /**
   * The internet orders of the customers (IDs): the counted ones, with the not counted ones and the confirmed ones
   * (also those in packing) when asked for; of one count date, distribution point or department when given (else
   * -1). The portal passes these arguments (countingDate... departmentID as named).
   */
  public ArrayList<InternetOrder> getAllInternetOrders(ArrayList<Long> customerIds, long regionId, long countingDate,
      long countingDayOfWeek, boolean forWeb, boolean notCounted, long customerId, long distributionPointId,
      boolean confirmed, long departmentId, boolean sortOnNegativeDeliveryVariations, long saleDate)
      throws ServerArchipelException {
    ArrayList<InternetOrder> orders = new ArrayList<>();
    synchronized (data) {
      String date = countingDate > 0 ? date(countingDate) : null;
      for (WebPortal.InternetOrderRec rec : data.webPortal.internetOrders) {
        if (!INTERNET.equals(rec.kind) || customerIds == null || !customerIds.contains(rec.customer)
            || (date != null && !date.equals(rec.countDate))
            || (distributionPointId > 0 && rec.distributionPoint != distributionPointId)) {
          continue;
        }
        int status = status(rec);
        if ((status == InternetOrder.STATUS_NOT_COUNTED && !notCounted)
            || (status >= InternetOrder.STATUS_CONFIRMED && !confirmed)) {
          continue;
        }
        if (departmentId > 0 && (rec.distributionPoint == 0
            || LinenOrders.distributionPoint(data, rec.distributionPoint).department != departmentId)) {
          continue;
        }
        orders.add(internetOrderObject(rec, null, -1));
      }
    }
    sort(orders);
    return orders;
  }

  /** The internet orders of the customer from the given status on (3: confirmed, in packing, packed). */
  public ArrayList<InternetOrder> getConfirmedOrders(long customerId, int fromStatus) throws ServerArchipelException {
    ArrayList<InternetOrder> orders = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      for (WebPortal.InternetOrderRec rec : data.webPortal.internetOrders) {
        if (INTERNET.equals(rec.kind) && rec.customer == customer.id && status(rec) >= fromStatus) {
          orders.add(internetOrderObject(rec, null, -1));
        }
      }
    }
    sort(orders);
    return orders;
  }

  /**
   * Confirms the counted internet orders of the customer with the reference; with DELOBSOLETEINTERNETORDERS 1 the
   * unconfirmed orders of earlier count dates of the same distribution points are deleted. An order that is not
   * counted yet is not confirmed: nothing is, and the answer is an error. The portal passes: the customer in
   * {@code customerId}, the reference, the web user and the setting DELOBSOLETEINTERNETORDERS.
   *
   * @return the confirmed orders with their lines
   */
  public ArrayList<InternetOrder> generateAndProcessInternetOrders(long countingDate, long regionId,
      long distributionPointId, long departmentId, CallbackObject co, long customerId, String reference,
      long webUserId, ArrayList<InternetOrder> orders, int deleteObsoleteOrders) throws ServerArchipelException {
    ArrayList<InternetOrder> processed = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      List<WebPortal.InternetOrderRec> toConfirm = new ArrayList<>();
      for (InternetOrder order : orders == null ? new ArrayList<InternetOrder>() : orders) {
        WebPortal.InternetOrderRec rec = internetOrderRec(order.getID());
        if (rec.customer != customer.id) {
          throw new ServerArchipelException("Internet order " + rec.id + " is not one of customer " + customer.number + ".");
        }
        if (status(rec) == InternetOrder.STATUS_NOT_COUNTED) {
          throw new ServerArchipelException("The order of " + distributionPointText(rec) + " of " + rec.countDate
              + " is not counted yet.");
        }
        if (status(rec) == InternetOrder.STATUS_COUNTED) {
          toConfirm.add(rec);
        }
      }
      for (WebPortal.InternetOrderRec rec : toConfirm) {
        rec.status = "CONFIRMED";
        rec.reference = reference;
        rec.webUser = webUserId;
        if (deleteObsoleteOrders == 1) {
          data.webPortal.internetOrders.removeIf(o -> INTERNET.equals(o.kind) && o.customer == rec.customer
              && o.distributionPoint == rec.distributionPoint && o.countDate.compareTo(rec.countDate) < 0
              && status(o) <= InternetOrder.STATUS_COUNTED);
        }
        processed.add(internetOrderObject(rec, null, -1));
      }
    }
    return processed;
  }

  /** Revokes the confirmation of confirmed internet orders: COUNTED again. Orders in packing cannot be revoked. */
  public void revokeConfirmationPerInternetOrders(ArrayList<InternetOrder> orders) throws ServerArchipelException {
    synchronized (data) {
      List<WebPortal.InternetOrderRec> recs = new ArrayList<>();
      for (InternetOrder order : orders) {
        WebPortal.InternetOrderRec rec = internetOrderRec(order.getID());
        if (status(rec) > InternetOrder.STATUS_CONFIRMED) {
          throw new ServerArchipelException("The order of " + distributionPointText(rec) + " of " + rec.countDate
              + " is being packed; its confirmation cannot be revoked.");
        }
        recs.add(rec);
      }
      for (WebPortal.InternetOrderRec rec : recs) {
        if (status(rec) == InternetOrder.STATUS_CONFIRMED) {
          rec.status = "COUNTED";
          rec.reference = null;
        }
      }
    }
  }

  // ---------------------------------------------------------------- orders by date (web orders)

  /**
   * The web orders of the customer with the status: 0 not confirmed, 1 confirmed; by delivery date. The portal
   * passes the customer, the language of the web user, the status and the plant.
   */
  public ArrayList<WebOrder> getAllWebOrders(long customerId, long languageId, int status, long plantId)
      throws ServerArchipelException {
    ArrayList<WebOrder> orders = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      for (WebPortal.InternetOrderRec rec : data.webPortal.internetOrders) {
        if (WEB.equals(rec.kind) && rec.customer == customer.id && webStatus(rec) == status) {
          orders.add(webOrderObject(rec));
        }
      }
    }
    orders.sort(Comparator.comparing(WebOrder::getDeliveryDate, Comparator.nullsFirst(Comparator.naturalOrder()))
        .thenComparingLong(WebOrder::getWebOrderNumber));
    return orders;
  }

  /** Confirms the web orders (of the customer) that are not confirmed: status 1. The portal passes customer, web user. */
  public ArrayList<WebOrder> processWebOrders(long customerId, long webUserId, ArrayList<WebOrder> orders)
      throws ServerArchipelException {
    ArrayList<WebOrder> processed = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      List<WebPortal.InternetOrderRec> recs = new ArrayList<>();
      for (WebOrder order : orders) {
        WebPortal.InternetOrderRec rec = webOrderRec(order.getID());
        if (rec.customer != customer.id) {
          throw new ServerArchipelException("Web order " + rec.number + " is not one of customer " + customer.number + ".");
        }
        recs.add(rec);
      }
      for (WebPortal.InternetOrderRec rec : recs) {
        if (webStatus(rec) == 0) {
          rec.status = "CONFIRMED";
          rec.webUser = webUserId;
          processed.add(webOrderObject(rec));
        }
      }
    }
    return processed;
  }

  /**
   * Revokes the confirmation of web orders (status 0 again).
   *
   * @return the orders whose confirmation could not be revoked (the plant started packing them), empty when all were
   */
  public ArrayList<WebOrder> revokeConfirmationPerWebOrders(ArrayList<WebOrder> orders, long webUserId)
      throws ServerArchipelException {
    ArrayList<WebOrder> failed = new ArrayList<>();
    synchronized (data) {
      for (WebOrder order : orders) {
        WebPortal.InternetOrderRec rec = webOrderRec(order.getID());
        if (rec.packed || webStatus(rec) != 1) {
          failed.add(webOrderObject(rec));
        } else {
          rec.status = "COUNTED";
          rec.webUser = webUserId;
        }
      }
    }
    return failed;
  }

  // ---------------------------------------------------------------- business objects, under the Data's lock

  /** An internet order with its lines (only the products of the types of merchandise given, all when null). */
  InternetOrder internetOrderObject(WebPortal.InternetOrderRec rec, Set<Integer> typesOfMerchandise, long languageId)
      throws ServerArchipelException {
    InternetOrder order = new InternetOrder(rec.id);
    order.setDate(WebPortalMgr.date(rec.countDate));
    order.setStatus(status(rec));
    order.setSkipped(rec.skipped);
    if (rec.distributionPoint != 0) {
      order.setDistributionPoint(LinenOrders.distributionPointObject(data,
          LinenOrders.distributionPoint(data, rec.distributionPoint)));
    }
    Data.WebUserRec user = data.webUsers.stream().filter(u -> u.id == rec.webUser).findFirst().orElse(null);
    if (user != null) {
      order.setWebUser(WebPortalMgr.webUser(data, user));
    }
    if (rec.schedule != 0) {
      LinenOrders.ScheduleRec schedule = schedule(rec.schedule);
      order.setOrderingDeadlineTime(schedule.orderingDeadline == null ? null : Time.valueOf(schedule.orderingDeadline));
    }
    List<InternetOrderLine> lines = new ArrayList<>();
    for (LinenOrders.ProductListRec pl : LinenOrders.of(data).productLists) {
      if (pl.distributionPoint != rec.distributionPoint || rec.distributionPoint == 0) {
        continue;
      }
      LinenOrders.ProductRec product = LinenOrders.product(data, pl.product);
      if (typesOfMerchandise != null && !typesOfMerchandise.contains(product.typeOfMerchandise)) {
        continue;
      }
      InternetOrderLine line = new InternetOrderLine(pl.id);
      BusinessObjects.set(line, "type", pl.countType);
      BusinessObjects.set(line, "countSequence", (long) pl.countSequence);
      BusinessObjects.set(line, "standardQuantity", pl.standard);
      BusinessObjects.set(line, "maxOrderQty", Integer.valueOf(pl.maxOrderQty));
      BusinessObjects.set(line, "product", LinenOrders.productObject(data, product));
      BusinessObjects.set(line, "sizeDefinition", new SizeDefinition(0));
      BusinessObjects.set(line, "finishingMethod", new FinishingMethod(0));
      Integer quantity = rec.lines.stream().filter(l -> l.productList == pl.id).map(l -> l.quantity).findFirst()
          .orElse(null);
      line.setIntegerQuantity(quantity == null ? "" : String.valueOf(quantity));
      lines.add(line);
    }
    order.setInternetOrderLines(lines);
    return order;
  }

  private WebOrder webOrderObject(WebPortal.InternetOrderRec rec) throws ServerArchipelException {
    WebOrder order = new WebOrder(rec.id);
    BusinessObjects.set(order, "webOrderNumber", rec.number);
    BusinessObjects.set(order, "status", webStatus(rec));
    BusinessObjects.set(order, "deliveryDate", WebPortalMgr.date(rec.deliveryDate == null ? rec.countDate : rec.deliveryDate));
    BusinessObjects.set(order, "customerReference", rec.reference == null ? "" : rec.reference);
    BusinessObjects.set(order, "distributionPointDescription", rec.distributionPoint == 0 ? "" : distributionPointText(rec));
    return order;
  }

  /** "department number description / distribution point description" */
  String distributionPointText(WebPortal.InternetOrderRec rec) throws ServerArchipelException {
    if (rec.distributionPoint == 0) {
      return "customer " + rec.customer;
    }
    WebPortal.DistributionPointRec dp = LinenOrders.distributionPoint(data, rec.distributionPoint);
    WebPortal.DepartmentRec department = LinenOrders.department(data, dp);
    return department.number + " " + department.description + " / " + dp.description;
  }

  private static void sort(List<InternetOrder> orders) {
    orders.sort(Comparator.comparing(InternetOrder::getDate, Comparator.nullsFirst(Comparator.naturalOrder()))
        .thenComparingLong(o -> o.getDistributionPoint() == null ? 0 : o.getDistributionPoint().getDepartment().getNumber())
        .thenComparingLong(InternetOrder::getID));
  }

  static int status(WebPortal.InternetOrderRec rec) {
    for (int i = 1; i < STATUSES.length; i++) {
      if (STATUSES[i].equalsIgnoreCase(rec.status)) {
        return i;
      }
    }
    return InternetOrder.STATUS_NOT_COUNTED;
  }

  /** 1 for a confirmed web order, 0 for one that is not confirmed. */
  static int webStatus(WebPortal.InternetOrderRec rec) {
    return "CONFIRMED".equalsIgnoreCase(rec.status) ? 1 : 0;
  }

  private WebPortal.InternetOrderRec internetOrder(long customerId, long distributionPointId, String countDate) {
    return data.webPortal.internetOrders.stream().filter(o -> INTERNET.equals(o.kind) && o.customer == customerId
        && o.distributionPoint == distributionPointId && countDate.equals(o.countDate)).findFirst().orElse(null);
  }

  private WebPortal.InternetOrderRec internetOrderRec(long id) throws ServerArchipelException {
    return data.webPortal.internetOrders.stream().filter(o -> o.id == id && INTERNET.equals(o.kind)).findFirst()
        .orElseThrow(() -> new NoDataFoundException("", "Internet order " + id + " does not exist."));
  }

  private WebPortal.InternetOrderRec webOrderRec(long id) throws ServerArchipelException {
    return data.webPortal.internetOrders.stream().filter(o -> o.id == id && WEB.equals(o.kind)).findFirst()
        .orElseThrow(() -> new NoDataFoundException("", "Web order " + id + " does not exist."));
  }

  private long nextOrderId() {
    return data.webPortal.internetOrders.stream().mapToLong(o -> o.id).max().orElse(0) + 1;
  }

  private LinenOrders.ScheduleRec schedule(long id) throws ServerArchipelException {
    return LinenOrders.of(data).stockCountSchedules.stream().filter(s -> s.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Stock count schedule " + id + " does not exist."));
  }

  /** The active distribution points of the schedule whose department the web user may see. */
  private List<WebPortal.DistributionPointRec> distributionPoints(LinenOrders.ScheduleRec schedule,
      WebPortal.CustomerRec customer, Data.WebUserRec user) throws ServerArchipelException {
    List<WebPortal.DistributionPointRec> points = new ArrayList<>();
    for (Iterator<Long> it = schedule.distributionPoints.iterator(); it.hasNext();) {
      WebPortal.DistributionPointRec dp = LinenOrders.distributionPoint(data, it.next());
      if (dp.active && dp.customer == customer.id && LinenOrders.maySee(user, customer.number, dp.department)) {
        points.add(dp);
      }
    }
    return points;
  }

  private static String date(long yyyyMMdd) throws ServerArchipelException {
    Date date = ABSUtil.fromLongToDate(yyyyMMdd);
    if (date == null) {
      throw new ServerArchipelException("A count date is needed.");
    }
    return date.toString();
  }

}
