/*
 * Persistent record for one route control. Route and driving date identify it; status codes,
 * mileage, COD and charge totals, expenses and transaction counts are stored as plain fields.
 * Every field has a getter and setter pair that stores the value as given, with no range check or
 * derived total. Callers must keep the numbers consistent with each other.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;

/**
 * One driving of a route on a driving date: its statuses in the route check-in (synchronisation with the handheld,
 * settlement, soil counts), mileage, expenses and the totals of its stops and transactions.
 */
public class RouteControl extends PersistentObject {

	/**
	 * Route and driving date together identify which driving the record describes. Both stay null
	 * until their setters run.
	 */
	private Route route;
	private java.sql.Date drivingDate;
	/**
	 * These three are status codes rather than amounts; their getters document the values.
	 * settlementstatus and soilcountstatus use 1 to 3. pocketPCStatus uses 0 to 3.
	 */
	private int settlementstatus;
	private int pocketPCStatus;
	private int soilcountstatus;
	/**
	 * Mileage readings are stored separately. Nothing here subtracts them, so a driven distance
	 * such as 1250.0 - 1180.0 = 70.0 must be computed by the caller.
	 */
	private double startMileage;
	private double endMileage;
	/**
	 * Totals come in pairs, one for Cod and one for Charge, for each stage: pre-billed, plus and
	 * minus adjustments, pay-this amount, collected and undelivered. A change to one side usually
	 * needs the matching change on the other.
	 */
	private double totalCodPreBilled;
	private double totalChargePreBilled;
	/**
	 * Plus and minus adjustments are kept apart rather than netted. For example, plus 12.0 and
	 * minus 5.0 stay two values, and the caller nets them to 7.0.
	 */
	private double totalCodPlusAdj;
	private double totalCodMinusAdj;
	private double totalChargePlusAdj;
	private double totalChargeMinusAdj;
	private double totalCodPayThisAmnt;
	private double totalChargePayThisAmnt;
	/**
	 * Collected amounts are named differently from the other pairs (totalCashCollected and
	 * totalChargeCollections), but they form the same pair.
	 */
	private double totalCashCollected;
	private double totalChargeCollections;
	private double totalCodUndelivered;
	private double totalChargeUndelivered;
	/**
	 * Loss and ruin is a single amount, not split into Cod and Charge.
	 */
	private double lossAndRuinAmnt;
	/**
	 * Six expense categories, each its own double. Nothing here sums them into a total expense.
	 */
	private double expenseparking;
	private double expensetolls;
	private double expensefuel;
	private double expenserepair;
	private double expensefood;
	private double expenselodging;
	/**
	 * Voucher amount stands apart from the expense fields and the totals.
	 */
	private double voucherAmount;
	/**
	 * Counts are longs and, like all the other numbers, start at 0 until set.
	 */
	private long noOfTotalTransactions;
	private long noOfTransactionsForApproval;
	private long noOfRejectedTransactions;
	private long noOfInvoiceLineAdjTransactions;
	private long noOfUndeliveredStops;
	private long noOfOrderTransactions;

	public RouteControl() {
		this(-1);
	}

	public RouteControl(long ID) {
		super(ID);
	}

	/**
	 * A new record starts with settlement and soil count at 1, "not started" per their getters.
	 * pocketPCStatus keeps its Java default 0, which its getter documents as "not ready".
	 */
	public void fillDefaultValues() {
		settlementstatus = 1;
		soilcountstatus = 1;
	}

	public Route getRoute() {
		return route;
	}

	public void setRoute(Route route) {
		this.route = route;
	}

	public java.sql.Date getDrivingDate() {
		return drivingDate;
	}

	public void setDrivingDate(java.sql.Date drivingDate) {
		this.drivingDate = drivingDate;
	}

	/**
	 * @return 1 not started, 2 in progress, 3 completed
	 */
	public int getSettlementstatus() {
		return settlementstatus;
	}

	/**
	 * Any int is accepted. Values outside 1 to 3 are stored unchanged and are not rejected here.
	 */
	public void setSettlementstatus(int settlementstatus) {
		this.settlementstatus = settlementstatus;
	}

	/**
	 * @return synchronisation with the handheld: 0 not ready, 1 transferred, 2 completed, 3 ready
	 */
	public int getPocketPCStatus() {
		return pocketPCStatus;
	}

	/**
	 * Accepts any int, although the getter documents only 0 to 3.
	 */
	public void setPocketPCStatus(int pocketPCStatus) {
		this.pocketPCStatus = pocketPCStatus;
	}

	/**
	 * @return 1 not started, 2 in progress, 3 completed
	 */
	public int getSoilcountstatus() {
		return soilcountstatus;
	}

	/**
	 * Stored without a check, just like the settlement status.
	 */
	public void setSoilcountstatus(int soilcountstatus) {
		this.soilcountstatus = soilcountstatus;
	}

	public double getStartMileage() {
		return startMileage;
	}

	/**
	 * Start mileage is not compared with end mileage, so an end lower than the start is stored as
	 * given.
	 */
	public void setStartMileage(double startMileage) {
		this.startMileage = startMileage;
	}

	public double getEndMileage() {
		return endMileage;
	}

	public void setEndMileage(double endMileage) {
		this.endMileage = endMileage;
	}

	public double getTotalCodPreBilled() {
		return totalCodPreBilled;
	}

	public void setTotalCodPreBilled(double totalCodPreBilled) {
		this.totalCodPreBilled = totalCodPreBilled;
	}

	public double getTotalChargePreBilled() {
		return totalChargePreBilled;
	}

	public void setTotalChargePreBilled(double totalChargePreBilled) {
		this.totalChargePreBilled = totalChargePreBilled;
	}

	public double getTotalCodPlusAdj() {
		return totalCodPlusAdj;
	}

	public void setTotalCodPlusAdj(double totalCodPlusAdj) {
		this.totalCodPlusAdj = totalCodPlusAdj;
	}

	public double getTotalCodMinusAdj() {
		return totalCodMinusAdj;
	}

	public void setTotalCodMinusAdj(double totalCodMinusAdj) {
		this.totalCodMinusAdj = totalCodMinusAdj;
	}

	public double getTotalChargePlusAdj() {
		return totalChargePlusAdj;
	}

	public void setTotalChargePlusAdj(double totalChargePlusAdj) {
		this.totalChargePlusAdj = totalChargePlusAdj;
	}

	public double getTotalChargeMinusAdj() {
		return totalChargeMinusAdj;
	}

	/**
	 * Minus adjustments are stored as given, so whether a value is passed positive or negative is
	 * up to the caller.
	 */
	public void setTotalChargeMinusAdj(double totalChargeMinusAdj) {
		this.totalChargeMinusAdj = totalChargeMinusAdj;
	}

	public double getTotalCodPayThisAmnt() {
		return totalCodPayThisAmnt;
	}

	public void setTotalCodPayThisAmnt(double totalCodPayThisAmnt) {
		this.totalCodPayThisAmnt = totalCodPayThisAmnt;
	}

	public double getTotalChargePayThisAmnt() {
		return totalChargePayThisAmnt;
	}

	public void setTotalChargePayThisAmnt(double totalChargePayThisAmnt) {
		this.totalChargePayThisAmnt = totalChargePayThisAmnt;
	}

	public double getTotalCashCollected() {
		return totalCashCollected;
	}

	public void setTotalCashCollected(double totalCashCollected) {
		this.totalCashCollected = totalCashCollected;
	}

	public double getTotalChargeCollections() {
		return totalChargeCollections;
	}

	public void setTotalChargeCollections(double totalChargeCollections) {
		this.totalChargeCollections = totalChargeCollections;
	}

	public double getTotalCodUndelivered() {
		return totalCodUndelivered;
	}

	public void setTotalCodUndelivered(double totalCodUndelivered) {
		this.totalCodUndelivered = totalCodUndelivered;
	}

	public double getTotalChargeUndelivered() {
		return totalChargeUndelivered;
	}

	public void setTotalChargeUndelivered(double totalChargeUndelivered) {
		this.totalChargeUndelivered = totalChargeUndelivered;
	}

	public double getLossAndRuinAmnt() {
		return lossAndRuinAmnt;
	}

	public void setLossAndRuinAmnt(double lossAndRuinAmnt) {
		this.lossAndRuinAmnt = lossAndRuinAmnt;
	}

	public double getExpenseparking() {
		return expenseparking;
	}

	/**
	 * Expense setters accept any double, including negative values.
	 */
	public void setExpenseparking(double expenseparking) {
		this.expenseparking = expenseparking;
	}

	public double getExpensetolls() {
		return expensetolls;
	}

	public void setExpensetolls(double expensetolls) {
		this.expensetolls = expensetolls;
	}

	public double getExpensefuel() {
		return expensefuel;
	}

	public void setExpensefuel(double expensefuel) {
		this.expensefuel = expensefuel;
	}

	public double getExpenserepair() {
		return expenserepair;
	}

	public void setExpenserepair(double expenserepair) {
		this.expenserepair = expenserepair;
	}

	public double getExpensefood() {
		return expensefood;
	}

	public void setExpensefood(double expensefood) {
		this.expensefood = expensefood;
	}

	public double getExpenselodging() {
		return expenselodging;
	}

	public void setExpenselodging(double expenselodging) {
		this.expenselodging = expenselodging;
	}

	public double getVoucherAmount() {
		return voucherAmount;
	}

	public void setVoucherAmount(double voucherAmount) {
		this.voucherAmount = voucherAmount;
	}

	public long getNoOfTotalTransactions() {
		return noOfTotalTransactions;
	}

	/**
	 * The total transaction count is not checked against the partial counts set below.
	 */
	public void setNoOfTotalTransactions(long noOfTotalTransactions) {
		this.noOfTotalTransactions = noOfTotalTransactions;
	}

	public long getNoOfTransactionsForApproval() {
		return noOfTransactionsForApproval;
	}

	public void setNoOfTransactionsForApproval(long noOfTransactionsForApproval) {
		this.noOfTransactionsForApproval = noOfTransactionsForApproval;
	}

	public long getNoOfRejectedTransactions() {
		return noOfRejectedTransactions;
	}

	public void setNoOfRejectedTransactions(long noOfRejectedTransactions) {
		this.noOfRejectedTransactions = noOfRejectedTransactions;
	}

	public long getNoOfInvoiceLineAdjTransactions() {
		return noOfInvoiceLineAdjTransactions;
	}

	public void setNoOfInvoiceLineAdjTransactions(long noOfInvoiceLineAdjTransactions) {
		this.noOfInvoiceLineAdjTransactions = noOfInvoiceLineAdjTransactions;
	}

	public long getNoOfUndeliveredStops() {
		return noOfUndeliveredStops;
	}

	public void setNoOfUndeliveredStops(long noOfUndeliveredStops) {
		this.noOfUndeliveredStops = noOfUndeliveredStops;
	}

	public long getNoOfOrderTransactions() {
		return noOfOrderTransactions;
	}

	/**
	 * Order transactions are counted separately from the approval, rejected and adjustment counts.
	 */
	public void setNoOfOrderTransactions(long noOfOrderTransactions) {
		this.noOfOrderTransactions = noOfOrderTransactions;
	}

}
