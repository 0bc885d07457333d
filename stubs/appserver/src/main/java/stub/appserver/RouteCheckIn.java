// Part of the stand-in for the ABSSolute application server: the seed records of the route check-in of WebClientX.
package stub.appserver;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.billing.InvoiceLineVarious;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteTransTypeReasonCode;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.billing.RouteTransactionType;
import obvatia.bl.billing.SoilTicketLine;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.GainLostReason;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.delivery.Route;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.plant.DistrictPlant;
import obvatia.bl.plant.Employee;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.billing.DTOSoilCount;
import obvatia.dto.delivery.DTORoute;
import obvatia.exceptions.ServerArchipelException;

/**
 * The route check-in data of WebClientX (section "routeCheckIn" of seed.json), worked on by {@link RouteCheckInMgr},
 * {@link SoilCountMgr}, {@link ContractMgr}, {@link ProductMgr} and {@link RouteCheckInHelperMgr}: the check-in of
 * the route drivings (route controls) of {@link Data#routeControls} and of some more, their stops with the invoices
 * delivered there, the transactions the drivers registered (orders, invoice and contract adjustments), the soil
 * counts, the cash collected and the contacts of the routes. Routes, route controls and customers already seeded
 * for the truck-load assistant ({@link Logistics}) keep their number, description, plant and driving date there.
 * Dates are yyyy-MM-dd, times yyyy-MM-dd HH:mm:ss. Everything a screen changes is kept in these records.
 */
public class RouteCheckIn {

  /** Settlement and soil count status of a route control: completed. */
  public static final int COMPLETED = 3;
  /** Approval status of a route transaction: still to be approved. */
  public static final int TO_APPROVE = 0;

  public List<EmployeeRec> employees = new ArrayList<>();
  public List<DistrictRec> districts = new ArrayList<>();
  public List<RouteRec> routes = new ArrayList<>();
  public List<CustomerRec> customers = new ArrayList<>();
  public List<RouteControlRec> routeControls = new ArrayList<>();
  public List<StopRec> stops = new ArrayList<>();
  public List<ReasonRec> reasonCodes = new ArrayList<>();
  public List<CategoryRec> transactionCategories = new ArrayList<>();
  public List<TypeRec> transactionTypes = new ArrayList<>();
  public List<ProductRec> products = new ArrayList<>();
  public List<TransactionRec> transactions = new ArrayList<>();
  public List<ContractLineRec> contractLines = new ArrayList<>();
  public List<GainReasonRec> gainReasons = new ArrayList<>();
  public List<SoilCountRec> soilCounts = new ArrayList<>();
  public List<ContactRec> contacts = new ArrayList<>();

  /** A route manager, a district manager or a driver. */
  public static class EmployeeRec {
    public long id;
    public long number;
    public String name;
  }

  /** A district of the plant and its manager (an employee id). */
  public static class DistrictRec {
    public long id;
    public String code;
    public String description;
    public long employee;
  }

  /** The check-in side of a route: description and plant come from {@link Data#routes} when seeded there. */
  public static class RouteRec {
    public long id;
    /** the route number (code), as in {@link Data#routes} */
    public String route;
    public String description;
    public String plant;
    public long routeManager;
    public long district;
  }

  public static class CustomerRec {
    public long id;
    /** the customer number as the stops of {@link Data#stops} name it, e.g. C1001 */
    public String code;
    public long number;
    public String name;
    /** 0 or 3: the purchase order number of the invoices may be changed in the route check-in */
    public int contractPurchaseOrderType;
    /** the purchase order numbers of the customer's contracts */
    public List<String> poNumbers = new ArrayList<>();
  }

  /** The check-in of a route driving; route and driving date come from {@link Data#routeControls} when seeded there. */
  public static class RouteControlRec {
    public long id;
    public String route;
    public String drivingDate;
    /** 0 not ready, 1 transferred, 2 completed, 3 ready */
    public int pocketPCStatus;
    /** 1 not started, 2 in progress, 3 completed */
    public int settlementStatus = 1;
    /** 1 not started, 2 in progress, 3 completed */
    public int soilCountStatus = 1;
    public double startMileage;
    public double endMileage;
    public double expenseParking;
    public double expenseTolls;
    public double expenseFuel;
    public double expenseRepair;
    public double expenseFood;
    public double expenseLodging;
    public double voucherAmount;
    /** the remark the settlement was completed with */
    public String settlementRemark;
  }

  /** A stop of a route driving at a customer, with the invoices delivered there and what the driver collected. */
  public static class StopRec {
    public long id;
    public long routeControl;
    public int sequence;
    /** code of the customer */
    public String customer;
    public String routeStopCode;
    /** 1 bring, 2 get, 3 mixed, 4 incidental */
    public int stopType = 1;
    /** 1 cash on delivery (COD), 2 charge */
    public int paymentMethod = 1;
    /** charge stops: CC paid by credit card, else on account */
    public String chargeType;
    public int chargeDeliveryFee;
    /** 0 normal, 1 cancelled, 2 moved out, 3 moved in, 4 inactive */
    public int status;
    /** code of the reason the stop was not delivered, null when delivered */
    public String reasonCode;
    public String arrivalTime;
    public double cashCollected;
    public double checkCollected;
    public double creditCardCollected;
    public double paidInAdvance;
    public List<InvoiceRec> invoices = new ArrayList<>();
    /** the route control chosen in the route check-in for the invoices of this undelivered stop, 0 for none */
    public long manualRouteControl;
  }

  public static class InvoiceRec {
    public long id;
    public long number;
    public String date;
    public String purchaseOrder;
    public double amount;
  }

  public static class ReasonRec {
    public long id;
    public String code;
    public String description;
    /** what happens to the invoices of an undelivered stop: 4 they move to another route */
    public int cancelInvoice;
  }

  /** A category of route transactions; a category with a tab of its own shows it in the route check-in. */
  public static class CategoryRec {
    public long id;
    public String description;
    public boolean showTab;
  }

  public static class TypeRec {
    public long id;
    public long category;
    public String description;
    public boolean approveManually;
    /** codes of the reasons a transaction of this type may give */
    public List<String> reasonCodes = new ArrayList<>();
  }

  public static class ProductRec {
    public long id;
    public String code;
    public String description;
    /** 1 garments, 2 linen, 3 mats, ... */
    public int typeOfMerchandise;
  }

  /** The wearer a transaction is for. */
  public static class WearerRec {
    public long id;
    public long number;
    public String name;
    public String sex;
  }

  /** The invoice line an invoice adjustment changes: a product line, a special charge or a tax line. */
  public static class LineRec {
    public long id;
    /** PRODUCT, SPECIALCHARGE or TAX */
    public String kind = "PRODUCT";
    public String description;
    public String product;
    public String size;
    public String finishingMethod;
    public double deliveredQty;
    public int billingMethod;
    public Double percentage;
    public WearerRec wearer;
  }

  /** A transaction a driver registered on a stop; the meaning of the values depends on the type. */
  public static class TransactionRec {
    public long id;
    public long routeControl;
    public long stop;
    public long type;
    /** 0 to be approved, 1 approved, 2 rejected */
    public int approvalStatus;
    public String reasonCode;
    public long systemUser;
    public WearerRec wearer;
    /** the garment of an order or a contract adjustment of delivery: product code, size and distribution point */
    public String product;
    public String size;
    public long distributionPoint;
    /** an order: the quantity; a contract adjustment: the contract line ({@link ContractLineRec}) */
    public long numberValue1;
    public long numberValue2;
    public long numberValue3;
    /** contract adjustments: circulating inventory of the contract, the new one and the new billing quantity */
    public long numberValue10;
    public long numberValue11;
    public long numberValue13;
    /** a contract adjustment: the date the change starts */
    public String dateValue1;
    /** an invoice adjustment: the amount it changes the invoice by */
    public double amount;
    public LineRec invoiceLine;
    public long gainReason;
  }

  /**
   * A line of a customer's contract (CONTRACT), of its product list (PLPC) or of the product list of a distribution
   * point (PLDP), and which of its values a contract adjustment may change.
   */
  public static class ContractLineRec {
    public long id;
    public String kind = "CONTRACT";
    public String customer;
    public String description;
    public String product;
    public boolean billingEditable;
    public boolean logisticEditable;
    public boolean insuranceEditable;
  }

  public static class GainReasonRec {
    public long id;
    public String code;
    public String description;
    /** a reason for a gain (else for a loss) */
    public boolean gain = true;
  }

  /** A line of the soil ticket of a customer on a route driving: the inventory and what was counted. */
  public static class SoilCountRec {
    public long id;
    public long routeControl;
    public String customer;
    public String product;
    public int billingMethod;
    public int soilCountMethod;
    public int inventory;
    public Integer count;
    public Integer ruin;
    public Integer loss;
  }

  /** A contact (call, complaint) of a customer, followed up on a route. */
  public static class ContactRec {
    public long id;
    public long callNumber;
    /** the route (number) the contact is followed up on */
    public String route;
    public long stop;
    public String customer;
    public String contactPersonName;
    /** 1 new, 2 follow up, 3 in progress, 4 completed, 5 reviewed, 6 closed */
    public int status = 1;
    /** 1 low, 2 medium, 3 high */
    public int priority = 2;
    public String newDate;
    public String followUpDate;
    public String createdBy;
    public String followUpBy;
    public String contactNotes;
    public String followUpNotes;
    public String inProgressDate;
    public String inProgressBy;
    public String completedDate;
    public String completedBy;
    public String reviewedDate;
    public String reviewedBy;
    public String closeDate;
    public String closedBy;
  }

  // ---------------------------------------------------------------------------------------------------------------
  // lookups; the callers hold the lock of the data

  static RouteCheckIn seed(Data data) {
    return data.routeCheckIn;
  }

  static RouteControlRec routeControlRec(Data data, long id) throws ServerArchipelException {
    return seed(data).routeControls.stream().filter(r -> r.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Route control " + id + " does not exist."));
  }

  static StopRec stopRec(Data data, long id) throws ServerArchipelException {
    return seed(data).stops.stream().filter(s -> s.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Stop " + id + " does not exist."));
  }

  static TransactionRec transactionRec(Data data, long id) throws ServerArchipelException {
    return seed(data).transactions.stream().filter(t -> t.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Route transaction " + id + " does not exist."));
  }

  static ContractLineRec contractLineRec(Data data, long id, String kind) throws ServerArchipelException {
    return seed(data).contractLines.stream().filter(l -> l.id == id && l.kind.equalsIgnoreCase(kind)).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Contract line " + kind + " " + id + " does not exist."));
  }

  static CustomerRec customerRec(Data data, String code) {
    return seed(data).customers.stream().filter(c -> c.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  /** The category of the type of a transaction, -1 when the type is unknown. */
  static long category(Data data, TransactionRec t) {
    TypeRec type = typeRec(data, t.type);
    return type == null ? -1 : type.category;
  }

  static TypeRec typeRec(Data data, long id) {
    return seed(data).transactionTypes.stream().filter(t -> t.id == id).findFirst().orElse(null);
  }

  /** The route number of a route control. */
  static String routeOf(Data data, RouteControlRec rc) {
    if (rc.route != null) {
      return rc.route;
    }
    return data.routeControls.stream().filter(r -> r.id == rc.id).map(r -> r.route).findFirst().orElse(null);
  }

  /** The driving date of a route control. */
  static Date drivingDateOf(Data data, RouteControlRec rc) {
    String date = rc.drivingDate != null ? rc.drivingDate
        : data.routeControls.stream().filter(r -> r.id == rc.id).map(r -> r.deliveryDate).findFirst().orElse(null);
    return date == null ? null : Date.valueOf(date);
  }

  static RouteRec routeRec(Data data, String number) {
    return seed(data).routes.stream().filter(r -> r.route.equalsIgnoreCase(number)).findFirst().orElse(null);
  }

  /** The plant (code) of a route: the one of {@link Data#routes}, else the one seeded with the check-in route. */
  static String plantOf(Data data, RouteRec route) {
    String plant = data.routes.stream().filter(r -> r.number.equalsIgnoreCase(route.route)).map(r -> r.plant)
        .findFirst().orElse(null);
    return plant != null ? plant : route.plant;
  }

  static List<StopRec> stopsOf(Data data, long routeControl) {
    return seed(data).stops.stream().filter(s -> s.routeControl == routeControl)
        .sorted((a, b) -> Integer.compare(a.sequence, b.sequence)).collect(Collectors.toList());
  }

  static List<TransactionRec> transactionsOf(Data data, long routeControl, long category) {
    return seed(data).transactions.stream()
        .filter(t -> t.routeControl == routeControl && category(data, t) == category).collect(Collectors.toList());
  }

  /** The contacts of a route that are not completed yet (new, follow up or in progress). */
  static List<ContactRec> openContactsOf(Data data, String route) {
    return seed(data).contacts.stream().filter(c -> c.route.equalsIgnoreCase(route) && c.status < 4)
        .collect(Collectors.toList());
  }

  static Data.SysUserRec sysUserRec(Data data, String username) {
    return username == null ? null
        : data.systemUsers.stream().filter(u -> u.username.equalsIgnoreCase(username)).findFirst().orElse(null);
  }

  static Data.SysUserRec sysUserRec(Data data, long id) {
    return data.systemUsers.stream().filter(u -> u.id == id).findFirst().orElse(null);
  }

  // ---------------------------------------------------------------------------------------------------------------
  // the business objects the clients get

  static Employee employee(Data data, long id) {
    EmployeeRec e = seed(data).employees.stream().filter(r -> r.id == id).findFirst().orElse(null);
    if (e == null) {
      return null;
    }
    Employee employee = new Employee(e.id);
    employee.setEmployeeNumber(e.number);
    employee.setName(e.name);
    return employee;
  }

  static Route route(Data data, RouteRec r) {
    Route route = new Route(r.id);
    BusinessObjects.set(route, "routeCode", r.route);
    String description = data.routes.stream().filter(x -> x.number.equalsIgnoreCase(r.route))
        .map(x -> x.description).findFirst().orElse(r.description);
    route.setDescription(description);
    route.setRouteManager(employee(data, r.routeManager));
    DistrictRec d = seed(data).districts.stream().filter(x -> x.id == r.district).findFirst().orElse(null);
    if (d != null) {
      DistrictPlant district = new DistrictPlant(d.id);
      district.setCode(d.code);
      district.setDescription(d.description);
      district.setEmployee(employee(data, d.employee));
      route.setDistrictPlant(district);
    }
    return route;
  }

  /** A route control with its route, statuses, mileage, expenses and the totals of its stops and transactions. */
  static RouteControl routeControl(Data data, RouteControlRec r) {
    RouteControl rc = new RouteControl(r.id);
    RouteRec route = routeRec(data, routeOf(data, r));
    rc.setRoute(route == null ? null : route(data, route));
    rc.setDrivingDate(drivingDateOf(data, r));
    rc.setSettlementstatus(r.settlementStatus);
    rc.setPocketPCStatus(r.pocketPCStatus);
    rc.setSoilcountstatus(r.soilCountStatus);
    rc.setStartMileage(r.startMileage);
    rc.setEndMileage(r.endMileage);
    rc.setExpenseparking(r.expenseParking);
    rc.setExpensetolls(r.expenseTolls);
    rc.setExpensefuel(r.expenseFuel);
    rc.setExpenserepair(r.expenseRepair);
    rc.setExpensefood(r.expenseFood);
    rc.setExpenselodging(r.expenseLodging);
    rc.setVoucherAmount(r.voucherAmount);

    CashIn cash = CashIn.of(data, r.id);
    rc.setTotalCodPreBilled(cash.dueCOD);
    rc.setTotalChargePreBilled(cash.dueCharge);
    rc.setTotalCodPlusAdj(cash.addedCOD);
    rc.setTotalCodMinusAdj(-cash.reducedCOD);
    rc.setTotalChargePlusAdj(cash.addedCharge);
    rc.setTotalChargeMinusAdj(-cash.reducedCharge);
    rc.setTotalCodPayThisAmnt(cash.dueCOD + cash.addedCOD + cash.reducedCOD);
    rc.setTotalChargePayThisAmnt(cash.dueCharge + cash.addedCharge + cash.reducedCharge);
    rc.setTotalCashCollected(cash.cashCOD + cash.checkCOD);
    rc.setTotalChargeCollections(cash.cashCharge + cash.checkCharge + cash.creditCardCharge);
    rc.setTotalCodUndelivered(cash.undeliveredCOD);
    rc.setTotalChargeUndelivered(cash.undeliveredCharge);

    List<TransactionRec> all = seed(data).transactions.stream().filter(t -> t.routeControl == r.id)
        .collect(Collectors.toList());
    rc.setNoOfTotalTransactions(all.size());
    rc.setNoOfTransactionsForApproval(all.stream().filter(t -> t.approvalStatus == TO_APPROVE).count());
    rc.setNoOfRejectedTransactions(all.stream().filter(t -> t.approvalStatus == 2).count());
    rc.setNoOfInvoiceLineAdjTransactions(all.stream().filter(t -> category(data, t) == 1).count());
    rc.setNoOfOrderTransactions(all.stream().filter(t -> category(data, t) == 2).count());
    rc.setNoOfUndeliveredStops(stopsOf(data, r.id).stream().filter(s -> s.reasonCode != null).count());
    double lossAndRuin = seed(data).soilCounts.stream().filter(s -> s.routeControl == r.id)
        .mapToDouble(s -> (s.ruin == null ? 0 : s.ruin) + (s.loss == null ? 0 : s.loss)).sum();
    rc.setLossAndRuinAmnt(lossAndRuin);
    return rc;
  }

  static Customer customer(CustomerRec c) {
    Customer customer = new Customer(c.id);
    BusinessObjects.set(customer, "number", c.number);
    customer.setName(c.name);
    BusinessObjects.set(customer, "contractPurchaseOrderType", c.contractPurchaseOrderType);
    return customer;
  }

  static Customer customer(Data data, String code) {
    CustomerRec c = customerRec(data, code);
    return c == null ? null : customer(c);
  }

  static ReasonCode reasonCode(Data data, String code) {
    ReasonRec r = code == null ? null
        : seed(data).reasonCodes.stream().filter(x -> x.code.equalsIgnoreCase(code)).findFirst().orElse(null);
    if (r == null) {
      return null;
    }
    ReasonCode reason = new ReasonCode(r.id);
    BusinessObjects.set(reason, "code", r.code);
    BusinessObjects.set(reason, "description", r.description);
    return BusinessObjects.set(reason, "cancelInvoice", r.cancelInvoice);
  }

  static Stop stop(Data data, StopRec s, RouteControl rc) {
    Stop stop = new Stop(s.id);
    stop.setRouteControl(rc);
    CustomerRec c = customerRec(data, s.customer);
    Customer customer = c == null ? null : customer(c);
    stop.setCustomer(customer);
    stop.setRouteStopCode(s.routeStopCode);
    stop.setStopType(s.stopType);
    stop.setPaymentMethod(s.paymentMethod);
    stop.setChargeDeliveryFee(s.chargeDeliveryFee);
    stop.setStatus(s.status);
    stop.setReasonCode(reasonCode(data, s.reasonCode));
    stop.setArrivalTime(s.arrivalTime == null ? null : Timestamp.valueOf(s.arrivalTime));
    ArrayList<InvoiceHeader> invoices = new ArrayList<>();
    for (InvoiceRec i : s.invoices) {
      InvoiceHeader header = new InvoiceHeader(i.id);
      BusinessObjects.set(header, "invoiceNumber", i.number);
      BusinessObjects.set(header, "invoiceDate", Date.valueOf(i.date));
      header.setDummyPurchaseOrder(i.purchaseOrder);
      BusinessObjects.set(header, "customer", customer);
      BusinessObjects.set(header, "payThisAmount", i.amount);
      invoices.add(header);
    }
    stop.setInvoiceHeaders(invoices);
    if (s.manualRouteControl > 0) {
      seed(data).routeControls.stream().filter(r -> r.id == s.manualRouteControl).findFirst()
          .ifPresent(r -> stop.setManualRouteSelectedInRouteCheckInForUndeliveredStop(dtoRoute(data, r)));
    }
    return stop;
  }

  /** A route driving a stop's invoices can move to: the route, its driving (route control) and driving date. */
  static DTORoute dtoRoute(Data data, RouteControlRec r) {
    RouteRec route = routeRec(data, routeOf(data, r));
    Date date = drivingDateOf(data, r);
    DTORoute dto = new DTORoute(route == null ? -1 : route.id);
    dto.setRouteCode(route == null ? routeOf(data, r) : route.route);
    String description = route == null ? "" : route(data, route).getDescription();
    dto.setDescription(description + " " + date);
    dto.setRouteControlId(r.id);
    dto.setDrivingDateDayOfWeek(date == null ? null : date.toLocalDate().getDayOfWeek().toString());
    if (route != null) {
      dto.setRouteManager(employee(data, route.routeManager));
    }
    return dto;
  }

  static RouteTransactionType type(Data data, long id) {
    TypeRec t = typeRec(data, id);
    RouteTransactionType type = new RouteTransactionType(id);
    if (t == null) {
      return type;
    }
    type.setDescription(t.description);
    type.setApproveManually_YN(t.approveManually);
    List<RouteTransTypeReasonCode> reasons = new ArrayList<>();
    for (String code : t.reasonCodes) {
      ReasonCode reason = reasonCode(data, code);
      if (reason != null) {
        RouteTransTypeReasonCode link = new RouteTransTypeReasonCode(reason.getID());
        BusinessObjects.set(link, "routeTransactionType", type);
        BusinessObjects.set(link, "reasonCode", reason);
        reasons.add(link);
      }
    }
    type.setRouteTransTypeReasonCodes(reasons);
    return type;
  }

  static Product product(Data data, String code) {
    ProductRec p = code == null ? null
        : seed(data).products.stream().filter(x -> x.code.equalsIgnoreCase(code)).findFirst().orElse(null);
    if (p == null) {
      return null;
    }
    Product product = new Product(p.id);
    BusinessObjects.set(product, "code", p.code);
    BusinessObjects.set(product, "description", p.description);
    return BusinessObjects.set(product, "typeOfMerchandise", p.typeOfMerchandise);
  }

  static Wearer wearer(WearerRec w) {
    if (w == null) {
      return null;
    }
    Wearer wearer = new Wearer(w.id);
    wearer.setWearerNumber(w.number);
    BusinessObjects.set(wearer, "fullName", w.name);
    return BusinessObjects.set(wearer, "sex", w.sex == null || w.sex.isEmpty() ? ' ' : w.sex.charAt(0));
  }

  static SizeDefinition size(String code) {
    if (code == null) {
      return null;
    }
    SizeDefinition size = new SizeDefinition();
    size.setCode(code);
    return size;
  }

  /** A route transaction, on its stop of the given route control. */
  static RouteTransaction transaction(Data data, TransactionRec t, RouteControl rc) {
    RouteTransaction rt = new RouteTransaction(t.id);
    rt.setRouteTransactionType(type(data, t.type));
    seed(data).stops.stream().filter(s -> s.id == t.stop).findFirst().ifPresent(s -> rt.setStop(stop(data, s, rc)));
    rt.setApprovalStatus(t.approvalStatus);
    rt.setReasonCode(reasonCode(data, t.reasonCode));
    rt.setSystemUserID(t.systemUser);
    rt.setWearer(wearer(t.wearer));
    rt.setNumberValue1(t.numberValue1);
    rt.setNumberValue2(t.numberValue2);
    rt.setNumberValue3(t.numberValue3);
    rt.setNumberValue10(t.numberValue10);
    rt.setNumberValue11(t.numberValue11);
    rt.setNumberValue13(t.numberValue13);
    rt.setDateValue1(t.dateValue1 == null ? null : Date.valueOf(t.dateValue1));
    rt.setDoubleValue1(t.amount);
    rt.setGainLostReason(gainReason(data, t.gainReason));
    if (t.product != null) {
      WearerInventory inventory = new WearerInventory(t.id);
      BusinessObjects.set(inventory, "product", product(data, t.product));
      BusinessObjects.set(inventory, "sizeDefinition", size(t.size));
      WearerEmployment employment = new WearerEmployment(t.wearer == null ? -1 : t.wearer.id);
      BusinessObjects.set(employment, "wearer", rt.getWearer());
      if (t.distributionPoint > 0) {
        DistributionPoint dp = new DistributionPoint(t.distributionPoint);
        dp.setDistributionPointNumber((int) t.distributionPoint);
        dp.setDescription("Distribution point " + t.distributionPoint);
        BusinessObjects.set(employment, "distributionPoint", dp);
      }
      BusinessObjects.set(inventory, "wearerEmployment", employment);
      rt.setWearerInventory(inventory);
    }
    if (t.invoiceLine != null) {
      rt.setInvoiceLine(invoiceLine(data, t.invoiceLine));
    }
    return rt;
  }

  static InvoiceLineVarious invoiceLine(Data data, LineRec l) {
    InvoiceLineVarious line;
    if ("PRODUCT".equalsIgnoreCase(l.kind)) {
      InvoiceLineProduct product = new InvoiceLineProduct(l.id);
      product.setProduct(product(data, l.product));
      BusinessObjects.set(product, "sizeDefinition", size(l.size));
      if (l.finishingMethod != null) {
        FinishingMethod fm = new FinishingMethod();
        fm.setCode(l.finishingMethod);
        BusinessObjects.set(product, "finishingMethod", fm);
      }
      BusinessObjects.set(product, "deliveredQty", l.deliveredQty);
      BusinessObjects.set(product, "billingMethod", l.billingMethod);
      if (l.wearer != null) {
        WearerEmployment employment = new WearerEmployment(l.wearer.id);
        BusinessObjects.set(employment, "wearer", wearer(l.wearer));
        BusinessObjects.set(product, "wearerEmployment", employment);
      }
      line = product;
    } else {
      line = new InvoiceLineVarious(l.id);
      line.setPercentage(l.percentage);
    }
    line.setDescription(l.description);
    return line;
  }

  static GainLostReason gainReason(Data data, long id) {
    GainReasonRec g = seed(data).gainReasons.stream().filter(r -> r.id == id).findFirst().orElse(null);
    return g == null ? null : gainReason(g);
  }

  static GainLostReason gainReason(GainReasonRec g) {
    GainLostReason reason = new GainLostReason(g.id);
    reason.setCode(g.code);
    reason.setDescription(g.description);
    return reason;
  }

  static DTOSoilCount soilCount(Data data, SoilCountRec s) {
    DTOSoilCount dto = new DTOSoilCount(s.id);
    ProductListPerCustomer plpc = new ProductListPerCustomer(s.id);
    BusinessObjects.set(plpc, "product", product(data, s.product));
    BusinessObjects.set(plpc, "billingMethod", s.billingMethod);
    BusinessObjects.set(plpc, "soilCountMethod", s.soilCountMethod);
    dto.setProductListPerCustomer(plpc);
    SoilTicketLine line = new SoilTicketLine(s.id);
    line.setInventory(s.inventory);
    dto.setSoilTicketLine(line);
    dto.setCount(s.count);
    dto.setRuin(s.ruin);
    dto.setLoss(s.loss);
    return dto;
  }

  static Contact contact(Data data, ContactRec c) {
    Contact contact = new Contact(c.id);
    contact.setCallNumber(c.callNumber);
    contact.setStatus(c.status);
    contact.setPriority(c.priority);
    contact.setContactPersonName(c.contactPersonName);
    contact.setContactNotes(c.contactNotes);
    contact.setFollowUpNotes(c.followUpNotes);
    contact.setNewDate(timestamp(c.newDate));
    // no follow up date: the ABS "no date", which the screens show blank
    contact.setFollowUpDate(c.followUpDate == null ? Timestamp.valueOf("9999-12-31 00:00:00") : timestamp(c.followUpDate));
    contact.setInProgressDate(timestamp(c.inProgressDate));
    contact.setCompletedDate(timestamp(c.completedDate));
    contact.setReviewedDate(timestamp(c.reviewedDate));
    contact.setCloseDate(timestamp(c.closeDate));
    contact.setCreatedByUserName(c.createdBy);
    contact.setCreatedByUser(sysUser(data, c.createdBy));
    contact.setFollowUpByUserName(c.followUpBy);
    contact.setFollowUpByUser(sysUser(data, c.followUpBy));
    contact.setInProgressByUserName(c.inProgressBy);
    contact.setInProgressByUser(sysUser(data, c.inProgressBy));
    contact.setCompletedByUserName(c.completedBy);
    contact.setCompletedByUser(sysUser(data, c.completedBy));
    contact.setReviewedByUserName(c.reviewedBy);
    contact.setReviewedByUser(sysUser(data, c.reviewedBy));
    contact.setClosedByUserName(c.closedBy);
    contact.setClosedByUser(sysUser(data, c.closedBy));
    CustomerRec customer = customerRec(data, c.customer);
    if (customer != null) {
      CustomerLink link = new CustomerLink(customer.id);
      link.setCustomerNumber(customer.number);
      link.setName(customer.name);
      contact.setCustomerLink(link);
    }
    RouteRec route = routeRec(data, c.route);
    contact.setFollowUpByRoute(c.route);
    contact.setRouteDescription(route == null ? null : route(data, route).getDescription());
    seed(data).stops.stream().filter(s -> s.id == c.stop).findFirst().ifPresent(s -> {
      contact.setRouteStopCode(s.routeStopCode);
      contact.setStopNumber(s.sequence);
    });
    return contact;
  }

  static SysUserProfile sysUser(Data data, String username) {
    Data.SysUserRec u = sysUserRec(data, username);
    return u == null ? null : BusinessObjects.sysUserProfile(data, u);
  }

  static Timestamp timestamp(String text) {
    if (text == null || text.isEmpty()) {
      return null;
    }
    return Timestamp.valueOf(text.length() == 10 ? text + " 00:00:00" : text);
  }

  static String text(Timestamp ts) {
    return ts == null ? null : ts.toLocalDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
  }

  /**
   * What a route driving invoiced and collected, by payment method: the invoices of the delivered stops (due), of
   * the undelivered ones, the invoice adjustments (rejected ones left out) and what the driver collected.
   */
  static final class CashIn {
    double dueCOD;
    double dueCharge;
    double dueCreditCardCharge;
    double dueOnAccountCharge;
    double undeliveredCOD;
    double undeliveredCharge;
    double addedCOD;
    double reducedCOD;
    double addedCharge;
    double reducedCharge;
    double cashCOD;
    double checkCOD;
    double paidInAdvanceCOD;
    double cashCharge;
    double checkCharge;
    double creditCardCharge;

    static CashIn of(Data data, long routeControl) {
      CashIn c = new CashIn();
      for (StopRec s : stopsOf(data, routeControl)) {
        double invoiced = s.invoices.stream().mapToDouble(i -> i.amount).sum();
        boolean cod = s.paymentMethod != 2;
        if (s.reasonCode != null) {
          if (cod) {
            c.undeliveredCOD += invoiced;
          } else {
            c.undeliveredCharge += invoiced;
          }
          continue;
        }
        double added = 0;
        double reduced = 0;
        for (TransactionRec t : seed(data).transactions) {
          if (t.stop == s.id && category(data, t) == 1 && t.approvalStatus != 2) {
            if (t.amount >= 0) {
              added += t.amount;
            } else {
              reduced += t.amount;
            }
          }
        }
        if (cod) {
          c.dueCOD += invoiced;
          c.addedCOD += added;
          c.reducedCOD += reduced;
          c.cashCOD += s.cashCollected;
          c.checkCOD += s.checkCollected;
          c.paidInAdvanceCOD += s.paidInAdvance;
        } else {
          c.dueCharge += invoiced;
          if ("CC".equalsIgnoreCase(s.chargeType)) {
            c.dueCreditCardCharge += invoiced;
          } else {
            c.dueOnAccountCharge += invoiced;
          }
          c.addedCharge += added;
          c.reducedCharge += reduced;
          c.cashCharge += s.cashCollected;
          c.checkCharge += s.checkCollected;
          c.creditCardCharge += s.creditCardCollected;
        }
      }
      return c;
    }
  }
}
