/*
 * Holds one delivery-variation record as a PersistentObject: a quantity adjustment linked to a
 * distribution point, product, size, finishing method and packing notes, plus counts, dates,
 * status codes and flags that callers fill in through plain setters, none of which check their
 * input. Int fields such as origin, soilCountSubType and scrutinyStatus take the constant codes
 * declared at the top of the class. fillDefaultValues resets a subset of the fields. Custom
 * serialization carries the five transient dates as longs, and getProcessingPrio ranks a record by
 * its adjustment reason code.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductConversionCPL;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WebOrderLine;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class DeliveryVariations extends PersistentObject {

	/**
	 * Values for origin; fillDefaultValues picks ORIGIN_MANUALENTRY, and setOrigin stores any int
	 * without checking it against these codes.
	 */
	public static final int ORIGIN_SOILCOUNT = 1;
	public static final int ORIGIN_STOCKCOUNT = 2;
	public static final int ORIGIN_MANUALENTRY = 3;
	public static final int ORIGIN_PACKINGNOTE = 4;
	public static final int ORIGIN_DELIVERYNOTE = 5;	
	public static final int ORIGIN_ELECTRONICORDER = 6;	
	public static final int ORIGIN_REPLACEMENT = 7;
	public static final int ORIGIN_SETTLEMENT = 8;
 	public static final int ORIGIN_REDUCTION = 11;

	/**
	 * Values for soilCountSubType; a reset record gets SUBTYPE_NOT_APLLICABLE (0), which is also
	 * what a freshly constructed object holds before any reset.
	 */
	public static final int SUBTYPE_NOT_APLLICABLE = 0;
	public static final int SUBTYPE_REGULAR = 1;
	public static final int SUBTYPE_SHORTAGE = 2;
	public static final int SUBTYPE_REJECTED = 3;
	public static final int SUBTYPE_HEAVY_SOIL = 4;
	public static final int SUBTYPE_CLEAN_RETURN = 5;
	public static final int SUBTYPE_LOSS = 6;
	public static final int SUBTYPE_INSCAN = 7;

	public static final int GENERATE_OPTION_ALL_DELIVERIES = 1;
	public static final int GENERATE_OPTION_DELIVERY_VAR_ONLY = 2;
	public static final int GENERATE_OPTION_INSCAN_DELIVERY_VAR_ONLY = 3;
	
	/**
	 * Values for scrutinyStatus; fillDefaultValues never touches that field, so a new object
	 * starts at 0, matching SCRUTINY_STATUS_NOT_USED, and a reset object keeps whatever status it
	 * already had.
	 */
	public static final int SCRUTINY_STATUS_NOT_USED = 0;
	public static final int SCRUTINY_STATUS_NOT_APPLICABLE = 10;
	public static final int SCRUTINY_STATUS_NOT_CHECKED = 11;
	public static final int SCRUTINY_STATUS_NOT_APPROVED = 21;
	public static final int SCRUTINY_STATUS_APPROVED = 30;
	
	/**
	 * The first four strings equal the names of fields in this class (updateRentQty, product,
	 * finishingMethod, sizeDefinition), so renaming one of those fields without updating its
	 * constant leaves the two out of step; the last two match no field here.
	 */
	public static final String UPDATERENTQTY = "updateRentQty";
	public static final String PRODUCT = "product";
	public static final String FINISHINGMETHOD = "finishingMethod";
	public static final String SIZEDEFINITION = "sizeDefinition";
	public static final String COLORED_PLANT_DEPARTMENT = "coloredPlantDepartment";
	public static final String FROM_DELIVERY_VARIATIONS = "fromDeliveryVariations";
	
	private DistributionPoint distributionPoint;
	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	private PackingNote packingNote;
	private PackingNote causeNote;
	/**
	 * Transient: default serialization skips this and the other four Date fields, and
	 * writeObject/readObject carry them as longs instead.
	 */
	private transient Date deliveryDate;
	private int origin;
	private int amount;
	private boolean fixedAmount;
	private boolean processed;
	private String reference;
	private boolean updateRentQty;
	private ReasonCode adjustmentReason;
	private boolean onlyProcessed;
	private int avgDelivQty;
	private transient Date endDate;
	private int delOnPNL;
	private int netQty;
	private int soilCountSubType;
	
	private DeliveryScheme deliveryScheme;
	private short countSequence;
	/**
	 * Boxed so it can be null; nothing in this class assigns it, so it stays null until setPrice
	 * is called.
	 */
	private Double price;
	
	private WebOrderLine webOrderLine;
	
	private int stockCountQty;
	private int normStockLevel;
	private transient Date stockCountDate;
	private boolean samePlantAsPlantDepartmentFromWorkstation;
	private PlantDepartment plantDepartment;
	private PlantDepartment oldPlantDepartment;
	private ReasonCode reasonCode;
	private transient Date chargeStartDate;
	private transient Date soilCountDate;
	private int scrutinyStatus;
	private int averageLastXWeeks;
	private int permanentCircInv;
	private int billingMethod;
	/**
	 * Kept apart from amount; no method here copies one into the other, so each must be set on its
	 * own.
	 */
	private int originalAmount;
	
	private boolean multipleDVLines;
	
	private boolean outstanding;
	
	private int rqaDTO;

	private boolean addToExistingPN;
	
	private ProductConversionCPL productConversionCPL;
	
	private CleanroomBatch cleanroomBatch;
	public DeliveryVariations() {
		this(-1);
	}

	/**
	 * Neither constructor assigns any field of its own; everything beyond what PersistentObject
	 * does comes from fillDefaultValues or the setters.
	 */
	public DeliveryVariations(long newId) {
		super(newId);
	}
	
	@Override
	public void fillDefaultValues() {
		distributionPoint = null;
		product = null;
		sizeDefinition = null;
		finishingMethod = null;
		packingNote = null;
		// Captures the clock at reset time; this java.sql.Date is built from the full millisecond
		// value, so it carries the time of day as well as the date.
		deliveryDate = new Date(System.currentTimeMillis());
		origin = ORIGIN_MANUALENTRY;
		amount = 0;
		fixedAmount = false;
		processed = false;
		// Reset gives an empty string, whereas an object that was never reset holds null here.
		reference = "";
		updateRentQty = false;
		adjustmentReason = null;
		onlyProcessed = false;
		avgDelivQty = 0;
		endDate = null;
		soilCountSubType = SUBTYPE_NOT_APLLICABLE;
		webOrderLine = null;
		stockCountQty = 0;
		normStockLevel = 0;
		stockCountDate = null;
		samePlantAsPlantDepartmentFromWorkstation = false;
		plantDepartment = null;
		oldPlantDepartment = null;
		permanentCircInv = 0;
		reasonCode = null;
		addToExistingPN = false;
		productConversionCPL = null;
		cleanroomBatch = null;
	}

	public void setDistributionPoint(DistributionPoint newDistributionPoint) {
		distributionPoint = newDistributionPoint;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}
	
	public void setProduct(Product newProduct) {
		product = newProduct;
	}
	
	public Product getProduct() {
		return product;
	}

	public void setSizeDefinition(SizeDefinition newSizeDefinition) {
		sizeDefinition = newSizeDefinition;
	}
	
	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setFinishingMethod(FinishingMethod newFinishingMethod) {
		finishingMethod = newFinishingMethod;
	}
	
	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}
	
	public void setPackingNote(PackingNote newPackingNote) {
		packingNote = newPackingNote;
	}
	
	public PackingNote getPackingNote() {
		return packingNote;
	}
	public void setCauseNote(PackingNote note) {
		this.causeNote = note;
	}
	
	public PackingNote getCauseNote() {
		return this.causeNote;
	}
	
	public void setDeliveryDate(Date newDeliveryDate) {
		deliveryDate = newDeliveryDate;
	}
	
	public Date getDeliveryDate() {
		return deliveryDate;
	}
	
	public void setOrigin(int newOrigin) {
		origin = newOrigin;
	}
	
	public int getOrigin() {
		return origin;
	}
	
	/**
	 * Takes any int, zero or negative included; nothing here ties it to fixedAmount or
	 * originalAmount.
	 */
	public void setAmount(int newAmount) {
		amount = newAmount;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public void setFixedAmount(boolean newFixedAmount) {
		fixedAmount = newFixedAmount;
	}
	
	public boolean isFixedAmount() {
		return fixedAmount;
	}
	
	public void setReference(String newReference) {
		reference = newReference;
	}
	
	public String getReference() {
		return reference;
	}
	
	public boolean isProcessed() {
		return processed;
	}

	public void setProcessed(boolean processed) {
		this.processed = processed;
	}

	public boolean isOnlyProcessed() {
		return onlyProcessed;
	}

	public void setOnlyProcessed(boolean onlyProcessed) {
		this.onlyProcessed = onlyProcessed;
	}

	public boolean isUpdateRentQty() {
		return updateRentQty;
	}

	public void setUpdateRentQty(boolean updateRentQty) {
		this.updateRentQty = updateRentQty;
	}

	public ReasonCode getAdjustmentReason() {
		return adjustmentReason;
	}

	public void setAdjustmentReason(ReasonCode adjustmentReason) {
		this.adjustmentReason = adjustmentReason;
	}
	/**
	 * Backs the avgDelivQty field even though the accessor name differs from the field name.
	 */
	public void setAvgDeliveredQty(int avgQty) {
		avgDelivQty = avgQty;
	}
	
	public int getAvgDeliveredQty() {
		return avgDelivQty;
	}
	
	
	public void setDelOnPNL(int qty) {
		this.delOnPNL = qty;
	}
	
	public int getDelOnPNL() {
		return this.delOnPNL;
	}
	
	public void setNetQty(int qty) {
		this.netQty = qty;
	}
	
	public int getNetQty() {
		return this.netQty;
	}

	/**
	 * Writes the non-transient fields first, then the five transient dates as longs in a fixed
	 * order: delivery, end, stock count, charge start, soil count. readObject reads them back in
	 * that same order, so a new transient date must go at the same position in both methods or
	 * every later date lands in the wrong field. How a null date is encoded is decided by
	 * ABSUtil.fromDateToLong.
	 */
	private synchronized void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(deliveryDate));
		s.writeLong(ABSUtil.fromDateToLong(endDate));
		s.writeLong(ABSUtil.fromDateToLong(stockCountDate));
		s.writeLong(ABSUtil.fromDateToLong(chargeStartDate));
		s.writeLong(ABSUtil.fromDateToLong(soilCountDate));
	}

	/**
	 * Mirrors writeObject: defaultReadObject restores the other fields, then each long is turned
	 * back into a Date by ABSUtil.fromLongToDate. A stream written before a change to the count or
	 * order of dates will not read back correctly after that change.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		deliveryDate = ABSUtil.fromLongToDate(s.readLong());
		endDate = ABSUtil.fromLongToDate(s.readLong());
		stockCountDate = ABSUtil.fromLongToDate(s.readLong());
		chargeStartDate = ABSUtil.fromLongToDate(s.readLong());
		soilCountDate = ABSUtil.fromLongToDate(s.readLong());
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getEndDate() {
		return endDate;
	}
	/**
	 * @param soilCountSubType the soilCountSubType to set
	 */
	public void setSoilCountSubType(int soilCountSubType) {
		this.soilCountSubType = soilCountSubType;
	}

	/**
	 * @return the soilCountSubType
	 */
	public int getSoilCountSubType() {
		return soilCountSubType;
	}

	public DeliveryScheme getDeliveryScheme() {
		return deliveryScheme;
	}

	public void setDeliveryScheme(DeliveryScheme deliveryScheme) {
		this.deliveryScheme = deliveryScheme;
	}

	public void setCountSequence(short countSequence) {
		this.countSequence = countSequence;
	}

	public short getCountSequence() {
		return countSequence;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getPrice() {
		return price;
	}
	public void setWebOrderLine(WebOrderLine webOrderLine) {
		this.webOrderLine = webOrderLine;
	}

	public WebOrderLine getWebOrderLine() {
		return webOrderLine;
	}

	public void setStockCountQty(int stockCountQty) {
		this.stockCountQty = stockCountQty;
	}

	public int getStockCountQty() {
		return stockCountQty;
	}

	public void setNormStockLevel(int normStockLevel) {
		this.normStockLevel = normStockLevel;
	}

	public int getNormStockLevel() {
		return normStockLevel;
	}
	public void setStockCountDate(Date stockCountDate) {
		this.stockCountDate = stockCountDate;
	}

	public Date getStockCountDate() {
		return stockCountDate;
	}
	/**
	 * @param plantDepartment the plantDepartment to set
	 */
	public void setPlantDepartment(PlantDepartment plantDepartment) {
		this.plantDepartment = plantDepartment;
	}

	/**
	 * @return the plantDepartment
	 */
	public PlantDepartment getPlantDepartment() {
		return plantDepartment;
	}

	/**
	 * @param oldPlantDepartment the oldPlantDepartment to set
	 */
	public void setOldPlantDepartment(PlantDepartment oldPlantDepartment) {
		this.oldPlantDepartment = oldPlantDepartment;
	}

	/**
	 * @return the oldPlantDepartment
	 */
	public PlantDepartment getOldPlantDepartment() {
		return oldPlantDepartment;
	}
	/**
	 * @param reasonCode the reasonCode to set
	 */
	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}

	/**
	 * @return the reasonCode
	 */
	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setChargeStartDate(Date chargeStartDate) {
		this.chargeStartDate = chargeStartDate;
	}

	public Date getChargeStartDate() {
		return chargeStartDate;
	}

	public void setSamePlantAsPlantDepartmentFromWorkstation(boolean samePlantAsPlantDepartmentFromWorkstation) {
		this.samePlantAsPlantDepartmentFromWorkstation = samePlantAsPlantDepartmentFromWorkstation;
	}

	public boolean isSamePlantAsPlantDepartmentFromWorkstation() {
		return samePlantAsPlantDepartmentFromWorkstation;
	}
	public void setSoilCountDate(Date soilCountDate) {
		this.soilCountDate = soilCountDate;
	}

	public Date getSoilCountDate() {
		return soilCountDate;
	}
	public void setScrutinyStatus(int scrutinyStatus) {
		this.scrutinyStatus = scrutinyStatus;
	}

	public int getScrutinyStatus() {
		return scrutinyStatus;
	}
	/**
	 * @param averageLastXWeeks the averageLastXWeeks to set
	 */
	public void setAverageLastXWeeks(int averageLastXWeeks) {
		this.averageLastXWeeks = averageLastXWeeks;
	}

	/**
	 * @return the averageLastXWeeks
	 */
	public int getAverageLastXWeeks() {
		return averageLastXWeeks;
	}
	public void setPermanentCircInv(int permCircInv) {
		this.permanentCircInv = permCircInv;
	}
	public int getPermanentCircInv() {
		return permanentCircInv;
	}
	/**
	 * @param billingMethod the billingMethod to set
	 */
	public void setBillingMethod(int billingMethod) {
		this.billingMethod = billingMethod;
	}

	/**
	 * @return the billingMethod
	 */
	public int getBillingMethod() {
		return billingMethod;
	}
	/**
	 * @param originalAmount the originalAmount to set
	 */
	public void setOriginalAmount(int originalAmount) {
		this.originalAmount = originalAmount;
	}

	/**
	 * @return the originalAmount
	 */
	public int getOriginalAmount() {
		return originalAmount;
	}
	public void setMultipleDVLines(boolean multipleDVLines) {
		this.multipleDVLines = multipleDVLines;
	}

	public boolean isMultipleDVLines() {
		return multipleDVLines;
	}
	/**
	 * @param outstanding the outstanding to set
	 */
	public void setOutstanding(boolean outstanding) {
		this.outstanding = outstanding;
	}

	/**
	 * @return the outstanding
	 */
	public boolean isOutstanding() {
		return outstanding;
	}
	public void setRqaDTO(int rqaDTO) {
		this.rqaDTO = rqaDTO;
	}

	public int getRqaDTO() {
		return rqaDTO;
	}
	public void setAddToExistingPN(boolean addToExistingPN) {
		this.addToExistingPN = addToExistingPN;
	}

	public boolean isAddToExistingPN() {
		return addToExistingPN;
	}
	public void setProductConversionCPL(ProductConversionCPL productConversionCPL) {
		this.productConversionCPL = productConversionCPL;
	}

	public ProductConversionCPL getProductConversionCPL() {
		return productConversionCPL;
	}

	public CleanroomBatch getCleanroomBatch() {
		return cleanroomBatch;
	}

	public void setCleanroomBatch(CleanroomBatch cleanroomBatch) {
		this.cleanroomBatch = cleanroomBatch;
	}
	
	//processing priority of a delivery variation, based on its adjustment reason
	//1st priority : inventory trigger 1 and affects the sample
	//2nd priority : inventory trigger 3
	//3rd priority : other types which do not affect the sample
	//4th priority : all remaining reason codes
	//5th priority : no reason code
	public int getProcessingPrio() {
		// Only the adjustment reason is consulted; the separate reasonCode field plays no part in
		// the ranking.
		ReasonCode adjRC = getAdjustmentReason();

		// No adjustment reason gives rank 5 at once, before any ReasonCode method is called.
		if (adjRC == null)
			return 5;
		
		// Fallback when none of the checks below match, e.g. inventory trigger 2 on a sample issue
		// ends up as 4.
		int prio = 4;
		
		// Checks run in this order and the first match wins: trigger 1 with a sample issue gives
		// 1; trigger 3 gives 2 whether or not it is a sample issue; any other reason that is not a
		// sample issue gives 3. So trigger 1 without a sample issue falls through to 3, and
		// trigger 3 on a sample issue still gets 2.
		if (adjRC.getInventoryTrigger() == 1 && adjRC.isSampleIssue()) {
			prio = 1;
		}
		else if (adjRC.getInventoryTrigger() == 3) {
			prio = 2;
		}
		else if (!adjRC.isSampleIssue()) {
			prio = 3;
		}
		
		return prio;
		
	}

}
