// Part of the stand-in for the ABSSolute application server: the IBillingMgr methods of the route check-in.
package stub.appserver;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.billing.RouteTransactionCategory;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.GainLostReason;
import obvatia.bl.plant.Employee;
import obvatia.dto.billing.DTOCashInSummary;
import obvatia.dto.delivery.DTORoute;
import obvatia.dto.delivery.DTORouteCheckInCounts;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

/**
 * Handler for the route check-in calls of {@link obvatia.bl.billing.IBillingMgr}, computed from the section
 * "routeCheckIn" of seed.json ({@link RouteCheckIn}): the routes driven on a day with their totals, the stops, the
 * transactions of each tab and their approval, the cash collected, the contacts of a route, and the settlement of a
 * route. It serves {@code genericGetAll} for the route transaction categories and the gain/loss reasons only and
 * hands the other classes on ({@link RemoteBridge.Declining}).
 */
public class RouteCheckInMgr implements RemoteBridge.Declining {

  /** Route transaction categories: invoice adjustments, orders and contract adjustments. */
  static final long INVOICE_ADJUSTMENTS = 1;
  static final long ORDERS = 2;
  static final long CONTRACT_ADJUSTMENTS = 4;
  /** The contract adjustments of billing; the others (505, 506, 507) are those of delivery. */
  static final List<Long> BILLING_TYPES = List.of(500L, 501L, 504L);

  private final Data data;

  public RouteCheckInMgr(Data data) {
    this.data = data;
  }

  /**
   * The route controls of a driving date (condition drivingDate) of a plant (plant: its ID), of a route manager
   * (routeManager) or of a district manager (plantDistrictManager); settlementstatus with operator 2 leaves out the
   * routes with that settlement status (operator 1: only those). Sorted by route.
   */
  public List<RouteControl> getRoutesForCheckInScreen(SelectionCriteria criteria) throws ServerArchipelException {
    List<RouteControl> routes = new ArrayList<>();
    synchronized (data) {
      for (RouteCheckIn.RouteControlRec r : selectRouteControls(criteria)) {
        SelectionCriteria.Condition status = condition(criteria, "settlementstatus");
        if (status != null) {
          boolean same = r.settlementStatus == number(status);
          if (status.getOperator() == 2 ? same : !same) {
            continue;
          }
        }
        RouteCheckIn.RouteRec route = RouteCheckIn.routeRec(data, RouteCheckIn.routeOf(data, r));
        if (!matchesLong(criteria, "routeManager", route == null ? 0 : route.routeManager)
            || !matchesLong(criteria, "plantDistrictManager", districtManager(route))) {
          continue;
        }
        routes.add(RouteCheckIn.routeControl(data, r));
      }
    }
    routes.sort(Comparator.comparing((RouteControl rc) -> rc.getRoute() == null ? "" : rc.getRoute().getRouteCode()));
    return routes;
  }

  /**
   * The route managers (condition routeCheckInFilter 1) or the district managers (2) of the routes driven on a day
   * (drivingDate) by a plant (plant), each once, by name.
   */
  public List<Employee> getCollectionForRouteDistrictManagerCombo(SelectionCriteria criteria)
      throws ServerArchipelException {
    int filter = (int) number(required(criteria, "routeCheckInFilter"));
    Map<Long, Employee> managers = new LinkedHashMap<>();
    synchronized (data) {
      for (RouteCheckIn.RouteControlRec r : selectRouteControls(criteria)) {
        RouteCheckIn.RouteRec route = RouteCheckIn.routeRec(data, RouteCheckIn.routeOf(data, r));
        long id = route == null ? 0 : filter == 2 ? districtManager(route) : route.routeManager;
        Employee manager = RouteCheckIn.employee(data, id);
        if (manager != null) {
          managers.putIfAbsent(id, manager);
        }
      }
    }
    List<Employee> list = new ArrayList<>(managers.values());
    list.sort(Comparator.comparing(Employee::getName));
    return list;
  }

  /** The route controls of the driving date (drivingDate) and the plant (plant) of the criteria. */
  private List<RouteCheckIn.RouteControlRec> selectRouteControls(SelectionCriteria criteria)
      throws ServerArchipelException {
    LocalDate date = localDate(required(criteria, "drivingDate").getValue());
    SelectionCriteria.Condition plant = condition(criteria, "plant");
    String plantCode = null;
    if (plant != null) {
      long plantId = number(plant);
      plantCode = data.plants.stream().filter(p -> p.id == plantId).map(p -> p.code).findFirst()
          .orElseThrow(() -> new ServerArchipelException("Plant " + plantId + " does not exist."));
    }
    List<RouteCheckIn.RouteControlRec> selected = new ArrayList<>();
    for (RouteCheckIn.RouteControlRec r : RouteCheckIn.seed(data).routeControls) {
      Date driving = RouteCheckIn.drivingDateOf(data, r);
      RouteCheckIn.RouteRec route = RouteCheckIn.routeRec(data, RouteCheckIn.routeOf(data, r));
      if (driving == null || !driving.toLocalDate().equals(date) || route == null
          || (plantCode != null && !plantCode.equalsIgnoreCase(RouteCheckIn.plantOf(data, route)))) {
        continue;
      }
      selected.add(r);
    }
    return selected;
  }

  private long districtManager(RouteCheckIn.RouteRec route) {
    if (route == null) {
      return 0;
    }
    return RouteCheckIn.seed(data).districts.stream().filter(d -> d.id == route.district).mapToLong(d -> d.employee)
        .findFirst().orElse(0);
  }

  /**
   * The numbers on the tabs of a route control: its invoice adjustments of product lines, the orders and the contract adjustments of
   * billing still to be approved, the soil count lines not counted yet, the stops, and the contacts of its route
   * (routeCode) that are not completed, with those contacts.
   */
  public DTORouteCheckInCounts getTabsCountsForRouteCheckInScreen(long routeControlId, String routeCode,
      long sysUserId) throws ServerArchipelException {
    DTORouteCheckInCounts counts = new DTORouteCheckInCounts();
    synchronized (data) {
      RouteCheckIn.routeControlRec(data, routeControlId);
      // the adjustments of product lines, which the tab always shows
      counts.setNoOfInvoiceAdjustments((int) RouteCheckIn.transactionsOf(data, routeControlId, INVOICE_ADJUSTMENTS)
          .stream().filter(t -> t.invoiceLine == null || "PRODUCT".equalsIgnoreCase(t.invoiceLine.kind)).count());
      counts.setNoOfOrders((int) RouteCheckIn.transactionsOf(data, routeControlId, ORDERS).stream()
          .filter(t -> t.approvalStatus == RouteCheckIn.TO_APPROVE).count());
      counts.setNoOfContractAdjustments((int) RouteCheckIn.transactionsOf(data, routeControlId, CONTRACT_ADJUSTMENTS)
          .stream().filter(t -> BILLING_TYPES.contains(t.type) && t.approvalStatus == RouteCheckIn.TO_APPROVE)
          .count());
      counts.setNoOfSoilCounts((int) RouteCheckIn.seed(data).soilCounts.stream()
          .filter(s -> s.routeControl == routeControlId && s.count == null).count());
      counts.setNoOfStops(RouteCheckIn.stopsOf(data, routeControlId).size());
      List<Contact> open = new ArrayList<>();
      for (RouteCheckIn.ContactRec c : RouteCheckIn.openContactsOf(data, routeCode)) {
        open.add(RouteCheckIn.contact(data, c));
      }
      counts.setNoOfContacts(open.size());
      counts.setContacts(open);
    }
    return counts;
  }

  /**
   * The stops of a route control (condition routeControl) in driving order, only the undelivered ones with
   * showUndeliverableStopsFilter Y.
   */
  public ArrayList<Stop> getStopsPerRouteForCheckInScreen(SelectionCriteria criteria) throws ServerArchipelException {
    long id = number(required(criteria, "routeControl"));
    SelectionCriteria.Condition undeliverable = condition(criteria, "showUndeliverableStopsFilter");
    boolean onlyUndeliverable = undeliverable != null && "Y".equalsIgnoreCase(String.valueOf(undeliverable.getValue()));
    ArrayList<Stop> stops = new ArrayList<>();
    synchronized (data) {
      RouteControl rc = RouteCheckIn.routeControl(data, RouteCheckIn.routeControlRec(data, id));
      for (RouteCheckIn.StopRec s : RouteCheckIn.stopsOf(data, id)) {
        if (!onlyUndeliverable || s.reasonCode != null) {
          stops.add(RouteCheckIn.stop(data, s, rc));
        }
      }
    }
    return stops;
  }

  /**
   * Settles a route control: the invoices of its undelivered stops move to the route chosen for them, and the
   * settlement and the soil count are completed. A route can be settled once the handheld is synchronised and no
   * order, contract adjustment, contact or undelivered stop waits.
   *
   * @return false when the route is settled already
   */
  public boolean completeSettlement(long routeControlId, String remark) throws ServerArchipelException {
    synchronized (data) {
      RouteCheckIn.RouteControlRec rc = RouteCheckIn.routeControlRec(data, routeControlId);
      if (rc.settlementStatus == RouteCheckIn.COMPLETED) {
        return false;
      }
      String route = RouteCheckIn.routeOf(data, rc);
      if (rc.pocketPCStatus != 2) {
        throw new ServerArchipelException("Route " + route + " is not synchronised with the handheld yet.");
      }
      long pending = RouteCheckIn.seed(data).transactions.stream()
          .filter(t -> t.routeControl == routeControlId && t.approvalStatus == RouteCheckIn.TO_APPROVE)
          .filter(t -> RouteCheckIn.category(data, t) == ORDERS
              || (RouteCheckIn.category(data, t) == CONTRACT_ADJUSTMENTS && BILLING_TYPES.contains(t.type)))
          .count();
      if (pending > 0) {
        throw new ServerArchipelException(pending + " transaction(s) of route " + route + " wait for approval.");
      }
      if (!RouteCheckIn.openContactsOf(data, route).isEmpty()) {
        throw new ServerArchipelException("Route " + route + " has contacts that are not completed.");
      }
      List<RouteCheckIn.StopRec> stops = RouteCheckIn.stopsOf(data, routeControlId);
      for (RouteCheckIn.StopRec s : stops) {
        RouteCheckIn.ReasonRec reason = reason(s.reasonCode);
        if (reason != null && reason.cancelInvoice == 4 && !s.invoices.isEmpty() && s.manualRouteControl <= 0) {
          throw new ServerArchipelException("Choose the route the invoices of stop " + s.routeStopCode
              + " move to.");
        }
      }
      for (RouteCheckIn.StopRec s : stops) {
        if (s.manualRouteControl > 0 && !s.invoices.isEmpty()) {
          RouteCheckIn.StopRec target = stopFor(s.manualRouteControl, s.customer);
          target.invoices.addAll(s.invoices);
          s.invoices.clear();
        }
      }
      rc.settlementStatus = RouteCheckIn.COMPLETED;
      rc.soilCountStatus = RouteCheckIn.COMPLETED;
      rc.settlementRemark = remark;
      return true;
    }
  }

  private RouteCheckIn.ReasonRec reason(String code) {
    return code == null ? null
        : RouteCheckIn.seed(data).reasonCodes.stream().filter(r -> r.code.equalsIgnoreCase(code)).findFirst()
            .orElse(null);
  }

  /** The stop of a customer on a route control; a new one at the end of the route when it has none yet. */
  private RouteCheckIn.StopRec stopFor(long routeControlId, String customer) throws ServerArchipelException {
    RouteCheckIn.routeControlRec(data, routeControlId);
    List<RouteCheckIn.StopRec> stops = RouteCheckIn.stopsOf(data, routeControlId);
    for (RouteCheckIn.StopRec s : stops) {
      if (s.customer.equalsIgnoreCase(customer)) {
        return s;
      }
    }
    RouteCheckIn.StopRec stop = new RouteCheckIn.StopRec();
    stop.id = RouteCheckIn.seed(data).stops.stream().mapToLong(s -> s.id).max().orElse(0) + 1;
    stop.routeControl = routeControlId;
    stop.sequence = stops.stream().mapToInt(s -> s.sequence).max().orElse(0) + 1;
    stop.customer = customer;
    stop.routeStopCode = RouteCheckIn.routeOf(data, RouteCheckIn.routeControlRec(data, routeControlId)) + "-"
        + String.format("%02d", stop.sequence);
    stop.status = 3;
    RouteCheckIn.seed(data).stops.add(stop);
    return stop;
  }

  /**
   * The route drivings the invoices of an undelivered stop can move to: those not settled yet of the routes that
   * serve the customer (condition customer: its ID), other than the stop's own (excludeRouteControl), driven on or
   * after drivingDateFrom.
   */
  public List<DTORoute> getRoutesForMoveInvoice(SelectionCriteria criteria) throws ServerArchipelException {
    long customerId = number(required(criteria, "customer"));
    SelectionCriteria.Condition exclude = condition(criteria, "excludeRouteControl");
    SelectionCriteria.Condition from = condition(criteria, "drivingDateFrom");
    LocalDate fromDate = from == null ? null : localDate(from.getValue());
    List<DTORoute> routes = new ArrayList<>();
    synchronized (data) {
      RouteCheckIn.CustomerRec customer = RouteCheckIn.seed(data).customers.stream().filter(c -> c.id == customerId)
          .findFirst().orElseThrow(() -> new ServerArchipelException("Customer " + customerId + " does not exist."));
      for (RouteCheckIn.RouteControlRec r : RouteCheckIn.seed(data).routeControls) {
        Date driving = RouteCheckIn.drivingDateOf(data, r);
        if ((exclude != null && r.id == number(exclude)) || r.settlementStatus == RouteCheckIn.COMPLETED
            || driving == null || (fromDate != null && driving.toLocalDate().isBefore(fromDate))) {
          continue;
        }
        String route = RouteCheckIn.routeOf(data, r);
        boolean serves = RouteCheckIn.stopsOf(data, r.id).stream().anyMatch(s -> s.customer.equalsIgnoreCase(customer.code))
            || data.stops.stream().anyMatch(s -> s.route.equalsIgnoreCase(route)
                && s.customerNumber.equalsIgnoreCase(customer.code));
        if (serves) {
          routes.add(RouteCheckIn.dtoRoute(data, r));
        }
      }
    }
    routes.sort(Comparator.comparing(DTORoute::getRouteCode).thenComparing(DTORoute::getDescription));
    return routes;
  }

  /** Keeps the route driving chosen for the invoices of an undelivered stop; they move there at the settlement. */
  public void saveManualRouteSelectedForUndeliveredStop(long stopId, long routeId, long routeControlId)
      throws ServerArchipelException {
    synchronized (data) {
      RouteCheckIn.StopRec stop = RouteCheckIn.stopRec(data, stopId);
      if (stop.reasonCode == null) {
        throw new ServerArchipelException("Stop " + stop.routeStopCode + " was delivered; its invoices stay.");
      }
      checkNotSettled(stop.routeControl);
      RouteCheckIn.RouteControlRec target = RouteCheckIn.routeControlRec(data, routeControlId);
      RouteCheckIn.RouteRec route = RouteCheckIn.routeRec(data, RouteCheckIn.routeOf(data, target));
      if (target.id == stop.routeControl || route == null || route.id != routeId
          || target.settlementStatus == RouteCheckIn.COMPLETED) {
        throw new ServerArchipelException("The invoices cannot move to route control " + routeControlId + ".");
      }
      stop.manualRouteControl = routeControlId;
    }
  }

  /** Gives the invoices of a stop another purchase order number. */
  public void changePurchaseOrderOfStopInvoices(long stopId, String purchaseOrder) throws ServerArchipelException {
    if (purchaseOrder == null || purchaseOrder.trim().isEmpty()) {
      throw new ServerArchipelException("A purchase order number is needed.");
    }
    synchronized (data) {
      RouteCheckIn.StopRec stop = RouteCheckIn.stopRec(data, stopId);
      checkNotSettled(stop.routeControl);
      RouteCheckIn.CustomerRec customer = RouteCheckIn.customerRec(data, stop.customer);
      if (customer == null || (customer.contractPurchaseOrderType != 0 && customer.contractPurchaseOrderType != 3)) {
        throw new ServerArchipelException("The purchase order of the invoices of this customer cannot change.");
      }
      stop.invoices.forEach(i -> i.purchaseOrder = purchaseOrder.trim());
    }
  }

  /** The orders registered on a route control (condition ROUTECONTROL_ID). */
  public ArrayList<RouteTransaction> getOrderTransactionsForCheckInScreen(SelectionCriteria criteria)
      throws ServerArchipelException {
    return transactions(number(required(criteria, "ROUTECONTROL_ID")), ORDERS, t -> true);
  }

  /**
   * Stores the approval status, the reason and the quantity of route transactions. Only transactions whose type is
   * approved by hand change their approval status, and none of a settled route.
   */
  public void storeAllRouteTransactions(ArrayList<RouteTransaction> routeTransactions) throws ServerArchipelException {
    synchronized (data) {
      for (RouteTransaction rt : routeTransactions) {
        RouteCheckIn.TransactionRec t = RouteCheckIn.transactionRec(data, rt.getID());
        checkNotSettled(t.routeControl);
        RouteCheckIn.TypeRec type = RouteCheckIn.typeRec(data, t.type);
        if (rt.getApprovalStatus() != t.approvalStatus && (type == null || !type.approveManually)) {
          throw new ServerArchipelException("Transactions of type " + t.type + " are not approved by hand.");
        }
        String reason = rt.getReasonCode() == null ? null : reasonCodeOf(rt.getReasonCode().getID());
        if (reason != null && (type == null || type.reasonCodes.stream().noneMatch(reason::equalsIgnoreCase))) {
          throw new ServerArchipelException("Reason " + reason + " does not apply to transactions of type " + t.type
              + ".");
        }
        checkApprovalStatus(rt.getApprovalStatus());
        t.approvalStatus = rt.getApprovalStatus();
        t.reasonCode = reason;
        t.numberValue1 = rt.getNumberValue1();
      }
    }
  }

  private String reasonCodeOf(long id) throws ServerArchipelException {
    return RouteCheckIn.seed(data).reasonCodes.stream().filter(r -> r.id == id).map(r -> r.code).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Reason code " + id + " does not exist."));
  }

  /**
   * The invoice adjustments of a route control (condition ROUTECONTROL_ID): those of product lines, and of special
   * charge and tax lines when showAdjustedSpecialChargeLines / showAdjustedTaxLines are true.
   */
  public ArrayList<RouteTransaction> getInvoiceAdjustmentTransactionsForCheckInScreen(SelectionCriteria criteria)
      throws ServerArchipelException {
    boolean specialCharges = isTrue(criteria, "showAdjustedSpecialChargeLines");
    boolean taxes = isTrue(criteria, "showAdjustedTaxLines");
    return transactions(number(required(criteria, "ROUTECONTROL_ID")), INVOICE_ADJUSTMENTS, t -> {
      String kind = t.invoiceLine == null ? "PRODUCT" : t.invoiceLine.kind;
      return "PRODUCT".equalsIgnoreCase(kind) || (specialCharges && "SPECIALCHARGE".equalsIgnoreCase(kind))
          || (taxes && "TAX".equalsIgnoreCase(kind));
    });
  }

  /**
   * The contract adjustments of a route control (condition ROUTECONTROL_ID), optionally only those of a contract
   * line (numberValue1), of a customer (customer_link_id: its ID) and of some types (routeTransactionType: a list).
   */
  public ArrayList<RouteTransaction> getContractAdjustmentsTransactionsForCheckInScreen(SelectionCriteria criteria)
      throws ServerArchipelException {
    long id = number(required(criteria, "ROUTECONTROL_ID"));
    SelectionCriteria.Condition line = condition(criteria, "numberValue1");
    SelectionCriteria.Condition customer = condition(criteria, "customer_link_id");
    SelectionCriteria.Condition types = condition(criteria, "routeTransactionType");
    List<Long> typeIds = types == null ? null : ((Collection<?>) types.getValue()).stream()
        .map(v -> ((Number) v).longValue()).collect(Collectors.toList());
    synchronized (data) {
      Long customerId = customer == null ? null : number(customer);
      return transactions(id, CONTRACT_ADJUSTMENTS, t -> (line == null || t.numberValue1 == numberUnlocked(line))
          && (typeIds == null || typeIds.contains(t.type))
          && (customerId == null || customerIdOfStop(t.stop) == customerId));
    }
  }

  private long customerIdOfStop(long stopId) {
    return RouteCheckIn.seed(data).stops.stream().filter(s -> s.id == stopId)
        .map(s -> RouteCheckIn.customerRec(data, s.customer)).filter(Objects::nonNull).mapToLong(c -> c.id)
        .findFirst().orElse(-1);
  }

  /** One contract adjustment of a route control. */
  public RouteTransaction getContractAdjustmentsTransaction(long routeControlId, long routeTransactionId)
      throws ServerArchipelException {
    synchronized (data) {
      RouteCheckIn.TransactionRec t = RouteCheckIn.transactionRec(data, routeTransactionId);
      if (t.routeControl != routeControlId || RouteCheckIn.category(data, t) != CONTRACT_ADJUSTMENTS) {
        throw new ServerArchipelException("Route control " + routeControlId + " has no contract adjustment "
            + routeTransactionId + ".");
      }
      RouteControl rc = RouteCheckIn.routeControl(data, RouteCheckIn.routeControlRec(data, routeControlId));
      return RouteCheckIn.transaction(data, t, rc);
    }
  }

  /** Stores the approval status of route transactions (not of a settled route). */
  public void saveApprovalStatusForRouteTransactions(ArrayList<RouteTransaction> routeTransactions)
      throws ServerArchipelException {
    synchronized (data) {
      for (RouteTransaction rt : routeTransactions) {
        RouteCheckIn.TransactionRec t = RouteCheckIn.transactionRec(data, rt.getID());
        checkNotSettled(t.routeControl);
        checkApprovalStatus(rt.getApprovalStatus());
        t.approvalStatus = rt.getApprovalStatus();
      }
    }
  }

  /**
   * The contacts followed up on a route (routeCode), or on every route with the condition showForAllRoutes Y; those
   * with the highest priority and the earliest follow up first.
   */
  public List<Contact> getContactsForRouteCheckIn(long routeControlId, String routeCode, SelectionCriteria criteria)
      throws ServerArchipelException {
    SelectionCriteria.Condition all = condition(criteria, "showForAllRoutes");
    boolean allRoutes = all != null && "Y".equalsIgnoreCase(String.valueOf(all.getValue()));
    List<Contact> contacts = new ArrayList<>();
    synchronized (data) {
      RouteCheckIn.routeControlRec(data, routeControlId);
      for (RouteCheckIn.ContactRec c : RouteCheckIn.seed(data).contacts) {
        if (allRoutes || c.route.equalsIgnoreCase(routeCode)) {
          contacts.add(RouteCheckIn.contact(data, c));
        }
      }
    }
    contacts.sort(Comparator.comparingInt(Contact::getPriority).reversed()
        .thenComparing(Contact::getFollowUpDate).thenComparingLong(Contact::getCallNumber));
    return contacts;
  }

  /**
   * What a route control invoiced and collected: due, adjusted and collected per payment method (COD, charge) and
   * the totals. The cash delay is the COD still to be collected after what was paid in advance and collected.
   */
  public DTOCashInSummary getDTOCashInSummary(long routeControlId) throws ServerArchipelException {
    RouteCheckIn.CashIn c;
    synchronized (data) {
      RouteCheckIn.routeControlRec(data, routeControlId);
      c = RouteCheckIn.CashIn.of(data, routeControlId);
    }
    DTOCashInSummary dto = new DTOCashInSummary(routeControlId);
    dto.setTotalDueCOD(c.dueCOD);
    dto.setVarAddedCOD(c.addedCOD);
    dto.setVarReducedCOD(c.reducedCOD);
    dto.setVarTotalCOD(c.addedCOD + c.reducedCOD);
    dto.setTotalCashCollectedCOD(c.cashCOD);
    dto.setTotalCheckCollectedCOD(c.checkCOD);
    dto.setTotalCollectedCOD(c.cashCOD + c.checkCOD);
    dto.setPaidInAdvanceCOD(c.paidInAdvanceCOD);
    dto.setCashDelayCOD(Math.max(0, c.dueCOD + c.addedCOD + c.reducedCOD - c.paidInAdvanceCOD - c.cashCOD - c.checkCOD));
    dto.setTotalCharge(c.dueCharge);
    dto.setTotalCreditCardCharge(c.dueCreditCardCharge);
    dto.setTotalOnAccountCharge(c.dueOnAccountCharge);
    dto.setVarAddedCharge(c.addedCharge);
    dto.setVarReducedCharge(c.reducedCharge);
    dto.setVarTotalCharge(c.addedCharge + c.reducedCharge);
    dto.setTotalCashCollectedCharge(c.cashCharge);
    dto.setTotalCheckCollectedCharge(c.checkCharge);
    dto.setTotalCollectedCreditCardCharge(c.creditCardCharge);
    dto.setTotalCollectedOnAccountCharge(c.cashCharge + c.checkCharge);
    dto.setTotalCollectedCharge(c.cashCharge + c.checkCharge + c.creditCardCharge);
    dto.computeTotals();
    dto.setTotalSettledTotals(dto.getTotalInvoicedTotals() + dto.getVarTotalTotals());
    return dto;
  }

  /**
   * The route transaction categories (conditions on their properties, e.g. showTab_YN) and the gain or loss reasons
   * (condition gainreason Y or N); other classes are not served here.
   */
  public ArrayList<PersistentObject> genericGetAll(SelectionCriteria criteria, Class<?> poClass)
      throws ServerArchipelException {
    ArrayList<PersistentObject> all = new ArrayList<>();
    synchronized (data) {
      if (poClass == RouteTransactionCategory.class) {
        for (RouteCheckIn.CategoryRec c : RouteCheckIn.seed(data).transactionCategories) {
          RouteTransactionCategory category = new RouteTransactionCategory(c.id);
          category.setShowTab_YN(c.showTab);
          category.setFactoryDescription(c.description);
          category.setRouteTransactionTypes(RouteCheckIn.seed(data).transactionTypes.stream()
              .filter(t -> t.category == c.id).map(t -> RouteCheckIn.type(data, t.id)).collect(Collectors.toList()));
          if (GenericMgr.matches(category, criteria)) {
            all.add(category);
          }
        }
      } else if (poClass == GainLostReason.class) {
        SelectionCriteria.Condition gain = condition(criteria, "gainreason");
        for (RouteCheckIn.GainReasonRec g : RouteCheckIn.seed(data).gainReasons) {
          if (gain == null || g.gain == "Y".equalsIgnoreCase(String.valueOf(gain.getValue()))) {
            all.add(RouteCheckIn.gainReason(g));
          }
        }
      } else {
        throw new UnsupportedOperationException(poClass == null ? "null" : poClass.getName());
      }
    }
    return all;
  }

  // ---------------------------------------------------------------------------------------------------------------

  /** The transactions of a category of a route control that pass the filter, in the order they were registered. */
  private ArrayList<RouteTransaction> transactions(long routeControlId, long category,
      Predicate<RouteCheckIn.TransactionRec> filter)
      throws ServerArchipelException {
    ArrayList<RouteTransaction> list = new ArrayList<>();
    synchronized (data) {
      RouteControl rc = RouteCheckIn.routeControl(data, RouteCheckIn.routeControlRec(data, routeControlId));
      for (RouteCheckIn.TransactionRec t : RouteCheckIn.transactionsOf(data, routeControlId, category)) {
        if (filter.test(t)) {
          list.add(RouteCheckIn.transaction(data, t, rc));
        }
      }
    }
    return list;
  }

  private void checkNotSettled(long routeControlId) throws ServerArchipelException {
    RouteCheckIn.RouteControlRec rc = RouteCheckIn.routeControlRec(data, routeControlId);
    if (rc.settlementStatus == RouteCheckIn.COMPLETED) {
      throw new ServerArchipelException("Route " + RouteCheckIn.routeOf(data, rc) + " of "
          + RouteCheckIn.drivingDateOf(data, rc) + " is settled; its transactions no longer change.");
    }
  }

  static void checkApprovalStatus(int status) throws ServerArchipelException {
    if (status < 0 || status > 2) {
      throw new ServerArchipelException("Approval status " + status + " does not exist.");
    }
  }

  static SelectionCriteria.Condition condition(SelectionCriteria criteria, String name) {
    return criteria == null ? null : criteria.getCondition(name);
  }

  static SelectionCriteria.Condition required(SelectionCriteria criteria, String name)
      throws ServerArchipelException {
    SelectionCriteria.Condition condition = condition(criteria, name);
    if (condition == null || condition.getValue() == null) {
      throw new ServerArchipelException("The selection needs the condition " + name + ".");
    }
    return condition;
  }

  static long number(SelectionCriteria.Condition condition) throws ServerArchipelException {
    Object value = condition.getValue();
    if (value instanceof Number) {
      return ((Number) value).longValue();
    }
    try {
      return Long.parseLong(String.valueOf(value).trim());
    } catch (NumberFormatException e) {
      throw new ServerArchipelException("The condition " + condition.getName() + " needs a number.");
    }
  }

  private static long numberUnlocked(SelectionCriteria.Condition condition) {
    return ((Number) condition.getValue()).longValue();
  }

  private static boolean matchesLong(SelectionCriteria criteria, String name, long value)
      throws ServerArchipelException {
    SelectionCriteria.Condition condition = condition(criteria, name);
    return condition == null || number(condition) == value;
  }

  private static boolean isTrue(SelectionCriteria criteria, String name) {
    SelectionCriteria.Condition condition = condition(criteria, name);
    if (condition == null) {
      return false;
    }
    Object value = condition.getValue();
    return Boolean.TRUE.equals(value) || "Y".equalsIgnoreCase(String.valueOf(value))
        || "true".equalsIgnoreCase(String.valueOf(value));
  }

  static LocalDate localDate(Object value) throws ServerArchipelException {
    if (value instanceof Date) {
      return ((Date) value).toLocalDate();
    }
    if (value instanceof java.util.Date) {
      return new Date(((java.util.Date) value).getTime()).toLocalDate();
    }
    if (value instanceof Number) {
      long yyyymmdd = ((Number) value).longValue();
      return LocalDate.of((int) (yyyymmdd / 10000), (int) (yyyymmdd / 100 % 100), (int) (yyyymmdd % 100));
    }
    throw new ServerArchipelException("A date is needed, not " + value + ".");
  }
}
