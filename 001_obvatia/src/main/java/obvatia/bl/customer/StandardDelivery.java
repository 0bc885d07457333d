package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.product.WeighingCategory;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements a set of articles and quantities that should be delivered to a Customer
 */
public class StandardDelivery extends PersistentObject {
	public static final int RESTRICTGENERATEPN_NOT_AVAILABLE = -1;
	public static final int RESTRICTGENERATEPN_NO_RESTRICT = 0;
	public static final int RESTRICTGENERATEPN_RESTRICT = 1;

	public static final int LINEN_REDUCTION_NOT_APPLICABLE = 0;
	public static final int LINEN_REDUCTION_ALLOWED = 1;
	public static final int LINEN_REDUCTION_NOT_ALLOWED = 2;
	
	// Descriptors
	public static final String DISTRIBUTIONPOINT = "distributionPoint";
	public static final String PLANTDEPARTMENT = "plantDepartment";
	public static final String TRANSPORTARTICLE = "transportArticle";
	public static final String SEQUENCENUMBER = "sequenceNumber";
	public static final String DELIVERSTERILE = "deliverSterile";
	public static final String CLEANRETURN = "cleanReturn";
	public static final String GENERATEZEROLINES = "generateZeroLines";
	public static final String NUMBEROFTRANSPORTARTICLES = "numberOfTransportArticles";
	public static final String LASTPACKINGDATE = "lastPackingDate";
	public static final String CORRECTSHORTAGES = "correctShortages";
	public static final String CORRECTOVERDELIVERIES = "correctOverDeliveries";
	public static final String TRUCKLOADPOSITION = "truckLoadPosition";
	public static final String STANDARDDELIVERYLINES = "standardDeliveryLines";

	// Internal data
	private DistributionPoint distributionPoint; // Pointer: DistributionPoint
													// where s.d. must be
													// delivered
	private PlantDepartment plantDepartment; // Pointer: PlantDepartment
												// responsible
	private TransportArticle transportArticle; // Pointer: Delivery shipment
												// style
	private byte sequenceNumber; // Order of delivery to this distribution point
	private boolean deliverSterile; // Whether or not to deliver sterile
										// equipment when not being used
	private boolean cleanReturn; // Whether or not the articles that need to be
									// return need to be delivered clean
	private boolean generatingZeroLines; // Whether or not DeliveryPackingNumbers
											// with no lines in it are to be
											// created
	private byte numberOfTransportArticles; // Number of fixed type
											// TransportArticles that need to be
											// delivered
	private transient Date lastPackingDate; // Last date previous run did a
											// Generate Packing Numbers;
											// determines whether or not
											// delivery is due.
	private boolean correctShortages;
	private boolean correctOverDeliveries;
	private String truckLoadPosition; // Position on truck for automatic
										// PackingOrder generation
	private List allStandardDeliveryHistories; // List of all StandardDeliveryLines
	private WeighingCategory weighingCategory; // Order in which to load WeighingCategory on truck
	private ArrayList stopRouteInfo; // array with stop route order per day of the week
	private int allowRecalcPlannedData; // Delivery Package Note is recreated if flag = 1
	private boolean recalculateMinStockQty; // Flag indicating whether the minimum stock qty can be recalculated dynamically or not
	private boolean recalculateStdDeliveryQty; // Flag indicating whether the std delivery qty can be recalculated dynamically or not
	private int consumptionDays; // Nr of days that should be taken into account for stock recalculation
	private int combinedTransportationNr; // Nr for linking PackingNumbers that need to be delivered together but weighingcategories needs to be on separate truck (risky clean and normal clean)
	private int linenReduction;
	private List allBudgetProducts; // all products that are part of this customer budget return analysis only if this list is not null the budget is calculated
	private int maxDaysBeforeToGenPackN;

	/**
	 * Creates a non persisted StandardDelivery with default values.
	 */
	public StandardDelivery() {
		this(-1);
	}

	/**
	 * Creates a StandardDelivery with default values.
	 * 
	 * @param ID
	 *            long
	 */
	public StandardDelivery(long ID) {
		super(ID);
		fillDefaultValues();
	}

	/**
	 * Get the value of distributionPoint
	 * 
	 * @return the value of distributionPoint
	 */
	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	/**
	 * Set the value of distributionPoint
	 * 
	 * @param newDistributionPoint
	 *            the value to set as distributionPoint
	 */
	public void setDistributionPoint(DistributionPoint newDistributionPoint) {
		distributionPoint = newDistributionPoint;
	}

	/**
	 * Get the value of plantDepartment
	 * 
	 * @return the value of plantDepartment
	 */
	public PlantDepartment getPlantDepartment() {
		return plantDepartment;
	}

	/**
	 * Set the value of plantDepartment
	 * 
	 * @param newPlantDepartment
	 *            the value to set as plantDepartment
	 */
	public void setPlantDepartment(PlantDepartment newPlantDepartment) {
		plantDepartment = newPlantDepartment;
	}

	/**
	 * Get the value of transportArticle
	 * 
	 * @return the value of transportArticle
	 */
	public TransportArticle getTransportArticle() {
		return transportArticle;
	}

	/**
	 * Set the value of transportArticle
	 * 
	 * @param newTransportArticle
	 *            the value to set as transportArticle
	 */
	public void setTransportArticle(TransportArticle newTransportArticle) {
		transportArticle = newTransportArticle;
	}

	/**
	 * Get the value of sequenceNumber
	 * 
	 * @return the value of sequenceNumber
	 */
	public byte getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * Set the value of sequenceNumber
	 * 
	 * @param newSequenceNumber
	 *            the value to set as sequenceNumber
	 */
	public void setSequenceNumber(byte newSequenceNumber) {
		sequenceNumber = newSequenceNumber;
	}

	/**
	 * Get the value of deliverSterile
	 * 
	 * @return the value of deliverSterile
	 */
	public boolean isDeliverSterile() {
		return deliverSterile;
	}

	/**
	 * Set the value of deliverSterile
	 * 
	 * @param newDeliverSterile
	 *            the value to set as deliverSterile
	 */
	public void setDeliverSterile(boolean newDeliverSterile) {
		deliverSterile = newDeliverSterile;
	}

	/**
	 * Get the value of cleanReturn
	 * 
	 * @return the value of cleanReturn
	 */
	public boolean isCleanReturn() {
		return cleanReturn;
	}

	/**
	 * Set the value of cleanReturn
	 * 
	 * @param newCleanReturn
	 *            the value to set as cleanReturn
	 */
	public void setCleanReturn(boolean newCleanReturn) {
		cleanReturn = newCleanReturn;
	}

	/**
	 * Get the value of generatingZeroLines
	 * 
	 * @return the value of generatingZeroLines
	 */
	public boolean isGeneratingZeroLines() {
		return generatingZeroLines;
	}

	/**
	 * Set the value of generatingZeroLines
	 * 
	 * @param newGeneratingZeroLines
	 *            the value to set as generatingZeroLines
	 */
	public void setGeneratingZeroLines(boolean newGeneratingZeroLines) {
		generatingZeroLines = newGeneratingZeroLines;
	}

	/**
	 * Get the value of numberOfTransportArticles
	 * 
	 * @return the value of numberOfTransportArticles
	 */
	public byte getNumberOfTransportArticles() {
		return numberOfTransportArticles;
	}

	/**
	 * Set the value of numberOfTransportArticles
	 * 
	 * @param newNumberOfTransportArticles
	 *            the value to set as numberOfTransportArticles
	 */
	public void setNumberOfTransportArticles(byte newNumberOfTransportArticles) {
		numberOfTransportArticles = newNumberOfTransportArticles;
	}

	/**
	 * Get the value of lastPackingDate
	 * 
	 * @return the value of lastPackingDate
	 */
	public Date getLastPackingDate() {
		return lastPackingDate;
	}

	/**
	 * Set the value of lastPackingDate
	 * 
	 * @param newLastPackingDate
	 *            the value to set as lastPackingDate
	 */
	public void setLastPackingDate(Date newLastPackingDate) {
		lastPackingDate = newLastPackingDate;
	}

	/**
	 * Get the value of correctShortages
	 * 
	 * @return the value of correctShortages
	 */
	public boolean isCorrectShortages() {
		return correctShortages;
	}

	/**
	 * Set the value of correctShortages
	 * 
	 * @param newCorrectShortages
	 *            the value to set as correctShortages
	 */
	public void setCorrectShortages(boolean newCorrectShortages) {
		correctShortages = newCorrectShortages;
	}

	/**
	 * Get the value of correctOverDeliveries
	 * 
	 * @return the value of correctOverDeliveries
	 */
	public boolean isCorrectOverDeliveries() {
		return correctOverDeliveries;
	}

	/**
	 * Set the value of correctOverDeliveries
	 * 
	 * @param newCorrectOverDeliveries
	 *            the value to set as correctOverDeliveries
	 */
	public void setCorrectOverDeliveries(boolean newCorrectOverDeliveries) {
		correctOverDeliveries = newCorrectOverDeliveries;
	}

	/**
	 * Get the value of truckLoadPosition
	 * 
	 * @return the value of truckLoadPosition
	 */
	public String getTruckLoadPosition() {
		return truckLoadPosition;
	}

	/**
	 * Set the value of truckLoadPosition
	 * 
	 * @param newTruckLoadPosition
	 *            the value to set as truckLoadPosition
	 */
	public void setTruckLoadPosition(String newTruckLoadPosition) {
		truckLoadPosition = newTruckLoadPosition;
	}

	/**
	 * Add a StandardDeliveryLine to the StandardDelivery
	 * 
	 * @param standardDeliveryLine
	 *            the line to add
	 */
	public void addStandardDeliveryLine(StandardDeliveryLine standardDeliveryLine) {
		if (allStandardDeliveryHistories == null)
			allStandardDeliveryHistories = new ArrayList();

		allStandardDeliveryHistories.add(standardDeliveryLine);
	}

	/**
	 * Get the List of all StandardDeliveryLines
	 * 
	 * @return Get the List of all StandardDeliveryLines
	 */
	public List getAllStandardDeliveryHistories() {
		return allStandardDeliveryHistories;
	}

	/**
	 * Set the value of allStandardDeliveryHistories
	 * 
	 * @param newAllStandardDeliveryHistories
	 *            the value to set as allStandardDeliveryHistories
	 */
	public void setAllStandardDeliveryHistories(List newAllStandardDeliveryHistories) {
		allStandardDeliveryHistories = newAllStandardDeliveryHistories;
	}

	/**
	 * Get the value of WeighingCategory
	 * 
	 * @return the value of WeighingCategory
	 */
	public WeighingCategory getWeighingCategory() {
		return weighingCategory;
	}

	/**
	 * Set the value of WeighingCategory
	 */
	public void setWeighingCategory(WeighingCategory newWeighingCategory) {
		weighingCategory = newWeighingCategory;
	}

	/**
	 * Fill the object with default values
	 */
	public void fillDefaultValues() {
		distributionPoint = null; // DistributionPoint where s.d. must be delivered
		plantDepartment = null; // PlantDepartment responsible
		transportArticle = null; // Delivery shipment style
		sequenceNumber = 1; // Order of delivery to this distribution point
		deliverSterile = false; // Whether or not to deliver sterile equipment
								// when not being used
		cleanReturn = false; // Whether or not the articles that need to be return
								// need to be delivered clean
		generatingZeroLines = false; // Whether or not DeliveryPackingNumbers
										// with no lines in it are to be created
		numberOfTransportArticles = 1; // Number of fixed type TransportArticles
										// that need to be delivered
		lastPackingDate = null; // Last date previous run did a Generate Packing
								// Numbers; determines whether or not delivery is
								// due.
		correctShortages = false;
		correctOverDeliveries = false;
		truckLoadPosition = ""; // Position on truck for automatic PackingOrder
								// generation
		allStandardDeliveryHistories = null; // List of all StandardDeliveryLines
		weighingCategory = null;
		allowRecalcPlannedData = 0;
		recalculateMinStockQty = false;
		recalculateStdDeliveryQty = false;
		consumptionDays = 5;
		combinedTransportationNr = -999;
		linenReduction = LINEN_REDUCTION_NOT_APPLICABLE;
		maxDaysBeforeToGenPackN = 0;
	}

	/**
	 * Make a copy of this StandardDelivery
	 */
	public PersistentObject makeCopy() {
		StandardDelivery standarddelivery;

		standarddelivery = (StandardDelivery) super.makeCopy();
		standarddelivery.allStandardDeliveryHistories = null;

		return standarddelivery;
	}

	/**
	 * Get a String representation of the class
	 * 
	 * @return String the String representation of the class
	 */
	public String toString() {
		String result;
		result = "StandardDelivery: ID=" + this.getID() + ",distributionPoint="
				+ ((this.distributionPoint == null) ? "null" : String.valueOf(this.distributionPoint.
																				getID())) + ",plantDepartment="
				+ ((this.plantDepartment == null) ? "null" : String.valueOf(this.plantDepartment.
																				getID())) + ",transportArticle="
				+ ((this.transportArticle == null) ? "null"
													: String.valueOf(this.transportArticle.getID())) + ",sequenceNumber="
				+ ((int) this.sequenceNumber) + ",deliverSterile=" + this.deliverSterile + ",cleanReturn="
				+ this.cleanReturn + ",generatingZeroLines=" + this.generatingZeroLines + ",numberOfTransportArticles="
				+ ((int) this.numberOfTransportArticles) + ",correctShortages=" + this.correctShortages
				+ ",correctOverDeliveries=" + this.correctOverDeliveries + ",truckLoadPosition="
				+ this.truckLoadPosition + ",allowRecalcPlannedData=" + this.allowRecalcPlannedData;

		return result;
	}

	private synchronized void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(lastPackingDate));
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		lastPackingDate = ABSUtil.fromLongToDate(s.readLong());
	}

	/**
	 * Set the customer stop routes per day of the week
	 * 
	 * @param pStopRouteInfo
	 *            the stop routes per weekday
	 */
	public void setStopRouteInfo(ArrayList pStopRouteInfo) {
		stopRouteInfo = pStopRouteInfo;
	}

	/**
	 * Get ArrayList with stop routes per weekday
	 * 
	 * @return the stop routes per weekday
	 */
	public ArrayList getStopRouteInfo() {
		return stopRouteInfo;
	}

	/**
	 * Set the value of allowRecalcPlannedData
	 * 
	 * @param newValue
	 *            the value to set as allowRecalcPlannedData
	 */
	public void setAllowRecalcPlannedData(int newValue) {
		allowRecalcPlannedData = newValue;
	}

	public int getAllowRecalcPlannedData() {
		return allowRecalcPlannedData;
	}

	public boolean isRecalculateMinStockQty() {
		return recalculateMinStockQty;
	}

	public void setRecalculateMinStockQty(boolean recalculateMinStockQty) {
		this.recalculateMinStockQty = recalculateMinStockQty;
	}

	public boolean isRecalculateStdDeliveryQty() {
		return recalculateStdDeliveryQty;
	}

	public void setRecalculateStdDeliveryQty(boolean recalculateStdDeliveryQty) {
		this.recalculateStdDeliveryQty = recalculateStdDeliveryQty;
	}

	public int getConsumptionDays() {
		return consumptionDays;
	}

	public void setConsumptionDays(int consumptionDays) {
		this.consumptionDays = consumptionDays;
	}

	public int getCombinedTransportationNr() {
		return combinedTransportationNr;
	}

	public void setCombinedTransportationNr(int combinedTransportationNr) {
		this.combinedTransportationNr = combinedTransportationNr;
	}

	public int getLinenReduction() {
		return linenReduction;
	}

	public void setLinenReduction(int linenReduction) {
		this.linenReduction = linenReduction;
	}

	public List getAllBudgetProducts() {
		return allBudgetProducts;
	}

	public void setAllBudgetProducts(List allBudgetProducts) {
		this.allBudgetProducts = allBudgetProducts;
	}

	public int getMaxDaysBeforeToGenPackN() {
		return maxDaysBeforeToGenPackN;
	}

	public void setMaxDaysBeforeToGenPackN(int maxDaysBeforeToGenPackN) {
		this.maxDaysBeforeToGenPackN = maxDaysBeforeToGenPackN;
	}
}
