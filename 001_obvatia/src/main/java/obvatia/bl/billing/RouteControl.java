package obvatia.bl.billing;

import java.util.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;

public class RouteControl extends PersistentObject {

	private double totalCodPlusAdj;
	private double totalCodMinusAdj;
	private int totalChargePlusAdj;
	private int totalChargeMinusAdj;
	private double expenseparking;
	private double expensetolls;
	private ToDoubleFunction<? super RouteControl> expensefuel;
	private ToDoubleFunction<? super RouteControl> expenserepair;
	private ToDoubleFunction<? super RouteControl> expensefood;
	private ToDoubleFunction<? super RouteControl> expenselodging;
	private ToDoubleFunction<? super RouteControl> voucherAmount;
	private long endMileage;
	private long startMileage;
	private ToDoubleFunction<? super RouteControl> totalCodPreBilled;
	private String totalChargePreBilled;
	private ToDoubleFunction<? super RouteControl> totalCodPayThisAmnt;
	private String totalChargePayThisAmnt;
	private ToDoubleFunction<? super RouteControl> lossAndRuinAmnt;
	private ToDoubleFunction<? super RouteControl> totalCashCollected;
	private String totalChargeCollections;
	private ToDoubleFunction<? super RouteControl> totalCodUndelivered;
	private String totalChargeUndelivered;
	private ToLongFunction<? super RouteControl> noOfTotalTransactions;
	private ToLongFunction<? super RouteControl> noOfTransactionsForApproval;
	private ToLongFunction<? super RouteControl> noOfRejectedTransactions;
	private ToLongFunction<? super RouteControl> noOfInvoiceLineAdjTransactions;
	private ToLongFunction<? super RouteControl> noOfUndeliveredStops;
	private ToLongFunction<? super RouteControl> noOfOrderTransactions;
	private Route route;
	private int settlementstatus;
	private int pocketPCStatus;
	private Date drivingDate;
	private int soilcountstatus;

	public RouteControl() {
		this(-1);
	}

	public RouteControl(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		totalChargePreBilled = "";
		totalChargePayThisAmnt = "";
		totalChargeCollections = "";
		totalChargeUndelivered = "";
	}

	public double getTotalCodPlusAdj() {
		return totalCodPlusAdj;
	}

	public double getTotalCodMinusAdj() {
		return totalCodMinusAdj;
	}

	public int getTotalChargePlusAdj() {
		return totalChargePlusAdj;
	}

	public int getTotalChargeMinusAdj() {
		return totalChargeMinusAdj;
	}

	public double getExpenseparking() {
		return expenseparking;
	}

	public double getExpensetolls() {
		return expensetolls;
	}

	public ToDoubleFunction<? super RouteControl> getExpensefuel() {
		return expensefuel;
	}

	public ToDoubleFunction<? super RouteControl> getExpenserepair() {
		return expenserepair;
	}

	public ToDoubleFunction<? super RouteControl> getExpensefood() {
		return expensefood;
	}

	public ToDoubleFunction<? super RouteControl> getExpenselodging() {
		return expenselodging;
	}

	public ToDoubleFunction<? super RouteControl> getVoucherAmount() {
		return voucherAmount;
	}

	public long getEndMileage() {
		return endMileage;
	}

	public long getStartMileage() {
		return startMileage;
	}

	public ToDoubleFunction<? super RouteControl> getTotalCodPreBilled() {
		return totalCodPreBilled;
	}

	public String getTotalChargePreBilled() {
		return totalChargePreBilled;
	}

	public ToDoubleFunction<? super RouteControl> getTotalCodPayThisAmnt() {
		return totalCodPayThisAmnt;
	}

	public String getTotalChargePayThisAmnt() {
		return totalChargePayThisAmnt;
	}

	public ToDoubleFunction<? super RouteControl> getLossAndRuinAmnt() {
		return lossAndRuinAmnt;
	}

	public ToDoubleFunction<? super RouteControl> getTotalCashCollected() {
		return totalCashCollected;
	}

	public String getTotalChargeCollections() {
		return totalChargeCollections;
	}

	public ToDoubleFunction<? super RouteControl> getTotalCodUndelivered() {
		return totalCodUndelivered;
	}

	public String getTotalChargeUndelivered() {
		return totalChargeUndelivered;
	}

	public ToLongFunction<? super RouteControl> getNoOfTotalTransactions() {
		return noOfTotalTransactions;
	}

	public ToLongFunction<? super RouteControl> getNoOfTransactionsForApproval() {
		return noOfTransactionsForApproval;
	}

	public ToLongFunction<? super RouteControl> getNoOfRejectedTransactions() {
		return noOfRejectedTransactions;
	}

	public ToLongFunction<? super RouteControl> getNoOfInvoiceLineAdjTransactions() {
		return noOfInvoiceLineAdjTransactions;
	}

	public ToLongFunction<? super RouteControl> getNoOfUndeliveredStops() {
		return noOfUndeliveredStops;
	}

	public ToLongFunction<? super RouteControl> getNoOfOrderTransactions() {
		return noOfOrderTransactions;
	}

	public Route getRoute() {
		return route;
	}

	public int getSettlementstatus() {
		return settlementstatus;
	}

	public int getPocketPCStatus() {
		return pocketPCStatus;
	}

	public Date getDrivingDate() {
		return drivingDate;
	}

	public int getSoilcountstatus() {
		return soilcountstatus;
	}

	public void setSoilcountstatus(int number) {
		this.soilcountstatus = number;
	}

}
