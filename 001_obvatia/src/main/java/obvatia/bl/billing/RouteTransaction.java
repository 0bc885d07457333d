package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.GainLostReason;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerInventory;

import java.sql.Date;

/**
 * A transaction registered on a stop of a route driving (an order, an invoice adjustment, a contract adjustment,
 * ...) that is approved or rejected in the route check-in. The meaning of the number and date values depends on the
 * type of the transaction.
 */
public class RouteTransaction extends PersistentObject {

	private RouteTransactionType routeTransactionType;
	private Stop stop;
	private InvoiceLineVarious invoiceLine;
	private Wearer wearer;
	private WearerInventory wearerInventory;
	private ReasonCode reasonCode;
	private int approvalStatus;
	private long systemUserID;
	private Date dateValue1;
	private long numberValue1;
	private long numberValue2;
	private long numberValue3;
	private long numberValue10;
	private long numberValue11;
	private long numberValue13;
	private double doubleValue1;
	private GainLostReason gainLostReason;

	public RouteTransaction() {
		this(-1);
	}

	public RouteTransaction(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public RouteTransactionType getRouteTransactionType() {
		return routeTransactionType;
	}

	public void setRouteTransactionType(RouteTransactionType routeTransactionType) {
		this.routeTransactionType = routeTransactionType;
	}

	public Stop getStop() {
		return stop;
	}

	public void setStop(Stop stop) {
		this.stop = stop;
	}

	/**
	 * @return the invoice line an invoice adjustment is about
	 */
	public InvoiceLineVarious getInvoiceLine() {
		return invoiceLine;
	}

	public void setInvoiceLine(InvoiceLineVarious invoiceLine) {
		this.invoiceLine = invoiceLine;
	}

	public Wearer getWearer() {
		return wearer;
	}

	public void setWearer(Wearer wearer) {
		this.wearer = wearer;
	}

	/**
	 * @return the wearer inventory a contract adjustment of delivery is about
	 */
	public WearerInventory getWearerInventory() {
		return wearerInventory;
	}

	public void setWearerInventory(WearerInventory wearerInventory) {
		this.wearerInventory = wearerInventory;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}

	/**
	 * @return 0 to be approved, 1 approved, 2 rejected
	 */
	public int getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(int approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	/**
	 * @return the system user who registered the transaction
	 */
	public long getSystemUserID() {
		return systemUserID;
	}

	public void setSystemUserID(long systemUserID) {
		this.systemUserID = systemUserID;
	}

	public Date getDateValue1() {
		return dateValue1;
	}

	public void setDateValue1(Date dateValue1) {
		this.dateValue1 = dateValue1;
	}

	public long getNumberValue1() {
		return numberValue1;
	}

	public void setNumberValue1(long numberValue1) {
		this.numberValue1 = numberValue1;
	}

	public long getNumberValue2() {
		return numberValue2;
	}

	public void setNumberValue2(long numberValue2) {
		this.numberValue2 = numberValue2;
	}

	public long getNumberValue3() {
		return numberValue3;
	}

	public void setNumberValue3(long numberValue3) {
		this.numberValue3 = numberValue3;
	}

	public long getNumberValue10() {
		return numberValue10;
	}

	public void setNumberValue10(long numberValue10) {
		this.numberValue10 = numberValue10;
	}

	public long getNumberValue11() {
		return numberValue11;
	}

	public void setNumberValue11(long numberValue11) {
		this.numberValue11 = numberValue11;
	}

	public long getNumberValue13() {
		return numberValue13;
	}

	public void setNumberValue13(long numberValue13) {
		this.numberValue13 = numberValue13;
	}

	/**
	 * @return the amount an invoice adjustment changes the invoice by
	 */
	public double getDoubleValue1() {
		return doubleValue1;
	}

	public void setDoubleValue1(double doubleValue1) {
		this.doubleValue1 = doubleValue1;
	}

	/**
	 * @return why the customer takes more of a contract line (a contract adjustment), null when no reason is given
	 */
	public GainLostReason getGainLostReason() {
		return gainLostReason;
	}

	public void setGainLostReason(GainLostReason gainLostReason) {
		this.gainLostReason = gainLostReason;
	}
}
