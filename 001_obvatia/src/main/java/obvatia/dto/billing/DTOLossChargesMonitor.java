/*
 * Represents one row of loss-charge monitoring data: the plant, depot, business units, route,
 * customer, wearer and product a loss belongs to, plus its date, quantity, type, price and value.
 * Apart from plain accessors, the class customises Java serialization. Its two Date fields are
 * transient and travel as longs written after the default fields, converted through ABSUtil on
 * each side. It also implements IPOChild with a database flag that always reads as the NUL
 * character and ignores writes.
 */
package obvatia.dto.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class DTOLossChargesMonitor extends PersistentObject implements IPOChild {
	
	/**
	 * Filter key strings, each equal to the name of its own constant.
	 */
	public final static String FILTER_ON_DEPOT="FILTER_ON_DEPOT";
	public final static String FILTER_ON_BUSINESS_UNIT="FILTER_ON_BUSINESS_UNIT";
	public final static String FILTER_ON_ROUTE="FILTER_ON_ROUTE";
	public final static String FILTER_ON_CUSTOMER="FILTER_ON_CUSTOMER";
	public final static String FILTER_ON_PLANT="FILTER_ON_PLANT";

	/**
	 * Each descriptive field is a plain value copied in by its setter; the class looks nothing up
	 * from the IDs or codes.
	 */
	private String plantCode;
	private String plantName;
	private long depotID;
	private String depotCode;
	private String depotName;
	private String invoicingBUCode;
	private String invoicingBUDescription;
	private String processingBUCode;
	private String processingBUDescription;
	/**
	 * A single ID kept beside the separate invoicing and processing business-unit codes; nothing
	 * here ties it to either one.
	 */
	private long businessUnitID;
	private int routeNumber;
	private String routeDescription;
	private String routeCode;
	private long customerID;
	private long customerNumber;
	private String customerName;
	private long wearerNumber;
	private String wearerName;	
	private String productCode;
	private String productDescription;
	private String sizeCode;
	private String sizeDescription;
	private String finishingMethodCode;
	private String finishingMethodDescription;
	
	/**
	 * Transient, so defaultWriteObject skips it; writeObject sends it as a long instead and
	 * readObject rebuilds it.
	 */
	private transient Date lossDate;
	
	/**
	 * A double, so fractional quantities are accepted.
	 */
	private double quantity;
	private int typeOfLoss;
	private double lossPrice;
	/**
	 * Stored as given; the class does not compute it from quantity and lossPrice.
	 */
	private double totalValue;
	/**
	 * Serialised the same way as lossDate, always as the second long after the default fields.
	 */
	private transient Date nextBillingDate;

	/**
	 * The no-argument form calls the parent's no-argument constructor; the other passes the ID
	 * through.
	 */
	public DTOLossChargesMonitor() {
		super();
	}
	
	public DTOLossChargesMonitor(long ID) {
		super(ID);
	}
	
	public String getPlantCode() {
		return plantCode;
	}

	public void setPlantCode(String plantCode) {
		this.plantCode = plantCode;
	}

	public String getPlantName() {
		return plantName;
	}

	public void setPlantName(String plantName) {
		this.plantName = plantName;
	}

	public long getDepotID() {
		return depotID;
	}

	public void setDepotID(long depotID) {
		this.depotID = depotID;
	}

	public String getDepotCode() {
		return depotCode;
	}

	public void setDepotCode(String depotCode) {
		this.depotCode = depotCode;
	}
	
	public String getDepotName() {
		return depotName;
	}

	public void setDepotName(String depotName) {
		this.depotName = depotName;
	}

	public String getInvoicingBUCode() {
		return invoicingBUCode;
	}
	
	public void setInvoicingBUCode(String invoicingBUCode) {
		this.invoicingBUCode = invoicingBUCode;
	}
	
	public String getInvoicingBUDescription() {
		return invoicingBUDescription;
	}
	
	public void setInvoicingBUDescription(String invoicingBUDescription) {
		this.invoicingBUDescription = invoicingBUDescription;
	}
	
	public String getProcessingBUCode() {
		return processingBUCode;
	}
	
	public void setProcessingBUCode(String processingBUCode) {
		this.processingBUCode = processingBUCode;
	}
	
	public String getProcessingBUDescription() {
		return processingBUDescription;
	}
	
	public void setProcessingBUDescription(String processingBUDescription) {
		this.processingBUDescription = processingBUDescription;
	}
	
	public long getBusinessUnitID() {
		return businessUnitID;
	}

	public void setBusinessUnitID(long businessUnitID) {
		this.businessUnitID = businessUnitID;
	}
	
	public int getRouteNumber() {
		return routeNumber;
	}

	public void setRouteNumber(int routeNumber) {
		this.routeNumber = routeNumber;
	}
	
	public String getRouteDescription() {
		return routeDescription;
	}

	public void setRouteDescription(String routeDescription) {
		this.routeDescription = routeDescription;
	}
	
	public String getRouteCode() {
		return routeCode;
	}

	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}
	
	public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}
	
	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}
	
	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public long getWearerNumber() {
		return wearerNumber;
	}

	public void setWearerNumber(long wearerNumber) {
		this.wearerNumber = wearerNumber;
	}

	public String getWearerName() {
		return wearerName;
	}

	public void setWearerName(String wearerName) {
		this.wearerName = wearerName;
	}
	
	public String getProductCode() {
		return productCode;
	}
	
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	
	public String getProductDescription() {
		return productDescription;
	}
	
	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}
	
	public String getSizeCode() {
		return sizeCode;
	}
	
	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode;
	}
	
	public String getSizeDescription() {
		return sizeDescription;
	}
	
	public void setSizeDescription(String sizeDescription) {
		this.sizeDescription = sizeDescription;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}
	
	public void setFinishingMethodCode(String finishingMethodCode) {
		this.finishingMethodCode = finishingMethodCode;
	}
	
	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public void setFinishingMethodDescription(String finishingMethodDescription) {
		this.finishingMethodDescription = finishingMethodDescription;
	}
	
	public Date getLossDate() {
		return lossDate;
	}

	public void setLossDate(Date lossDate) {
		this.lossDate = lossDate;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public int getTypeOfLoss() {
		return typeOfLoss;
	}

	public void setTypeOfLoss(int typeOfLoss) {
		this.typeOfLoss = typeOfLoss;
	}

	public double getLossPrice() {
		return lossPrice;
	}

	public void setLossPrice(double lossPrice) {
		this.lossPrice = lossPrice;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}

	public Date getNextBillingDate() {
		return nextBillingDate;
	}
	
	public void setNextBillingDate(Date nextBillingDate) {
		this.nextBillingDate = nextBillingDate;
	}
	
	/**
	 * Called by Java serialization. It writes all non-transient fields first, then lossDate and
	 * nextBillingDate as two longs in that order.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		
		s.writeLong(ABSUtil.fromDateToLong(this.lossDate));
		s.writeLong(ABSUtil.fromDateToLong(this.nextBillingDate));
	}
	
	/**
	 * Mirrors writeObject: default fields first, then the two longs converted back to Dates,
	 * lossDate before nextBillingDate. Swapping the order, or adding a long on one side only,
	 * would misassign the dates or break reading of streams already written.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();

		this.lossDate = ABSUtil.fromLongToDate(s.readLong());
		this.nextBillingDate = ABSUtil.fromLongToDate(s.readLong());
	}

	/**
	 * The override is empty, so no defaults are applied beyond field initialisation.
	 */
	@Override
	public void fillDefaultValues() {
	}

	/**
	 * Always returns the NUL character, whatever was passed to setDbFlag.
	 */
	@Override
	public char getDbFlag() {
		return '\0';
	}

	/**
	 * Discards the argument; the flag is never stored.
	 */
	@Override
	public void setDbFlag(char dbFlag) {
	}
	
}
