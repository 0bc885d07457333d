/*
 * Extends the batch content record with per-item scan data: wearer, in and out counts and scans,
 * who scanned and when, parent product, whether sterilization is required, totals per delivery
 * date, charges and a status. equalsRecord decides whether two detail rows describe the same batch
 * line. It compares only key ids, container, route and delivery date, and ignores every count and
 * scan field. The four dates declared or read here are serialized by hand after the default
 * fields, on top of what the parent class writes for its own part.
 */
package obvatia.dto.ors;

import obvatia.util.ABSUtil;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class DTOCleanroomBatchDetails extends DTOCleanroomBatchContent {
	public DTOCleanroomBatchDetails() {
		super();
	}

	private String wearerName;
	private int countIn;
	private int countOut;
	private int oldCountOut;
	private int scanIn;
	private int scanOut;
	private int diff;
	private String idCode;
	private String inscanUser;
	private transient Date inscanDate;
	private String outscanUser;
	private transient Date outscanDate;
	/**
	 * Boxed Long, unlike the primitive ids, so it can be null when no parent product is set.
	 */
	private Long parentProductId;
	private String parentProductCode;
	private String parentProductDescription;
	private long uniqueItemId;
	private boolean isSterilizationRequired;
	private int totalInForDeliveryDate;
	private int totalOutForDeliveryDate;
	/**
	 * Starts as an empty list and is null only if setCharges passes null. The getter hands out
	 * this same list, so callers that add to it change this object.
	 */
	private List<String> charges = new ArrayList<>();
	private int crbCustomerStatus;
	
		
	/**
	 * Transient like the other dates here; written last by writeObject.
	 */
	private transient Date requiredSterilizationDate;

	public List<String> getCharges() {
		return charges;
	}

	public void setCharges(List<String> charges) {
		this.charges = charges;
	}

	public long getUniqueItemId() {
		return uniqueItemId;
	}

	public void setUniqueItemId(long uniqueItemId) {
		this.uniqueItemId = uniqueItemId;
	}

	public String getParentProductCode() {
		return parentProductCode;
	}

	public void setParentProductCode(String parentProductCode) {
		this.parentProductCode = parentProductCode;
	}

	public String getParentProductDescription() {
		return parentProductDescription;
	}

	public void setParentProductDescription(String parentProductDescription) {
		this.parentProductDescription = parentProductDescription;
	}

	public String getWearerName() {
		return wearerName;
	}

	public void setWearerName(String wearerName) {
		this.wearerName = wearerName;
	}

	public int getCountIn() {
		return countIn;
	}

	public void setCountIn(int countIn) {
		this.countIn = countIn;
	}

	public int getCountOut() {
		return countOut;
	}

	public void setCountOut(int countOut) {
		this.countOut = countOut;
	}

	public int getScanIn() {
		return scanIn;
	}

	public void setScanIn(int scanIn) {
		this.scanIn = scanIn;
	}

	public int getScanOut() {
		return scanOut;
	}

	public void setScanOut(int scanOut) {
		this.scanOut = scanOut;
	}

	public int getDiff() {
		return diff;
	}

	public void setDiff(int diff) {
		this.diff = diff;
	}

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public String getInscanUser() {
		return inscanUser;
	}

	public void setInscanUser(String inscanUser) {
		this.inscanUser = inscanUser;
	}

	public Date getInscanDate() {
		return inscanDate;
	}

	public void setInscanDate(Date inscanDate) {
		this.inscanDate = inscanDate;
	}

	public String getOutscanUser() {
		return outscanUser;
	}

	public void setOutscanUser(String outscanUser) {
		this.outscanUser = outscanUser;
	}

	public Date getOutscanDate() {
		return outscanDate;
	}

	public void setOutscanDate(Date outscanDate) {
		this.outscanDate = outscanDate;
	}

	// ************ Serialization methods ***************
	private synchronized void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
	{
		// After the default fields this class writes four longs: the delivery date through the
		// parent getter, then the in-scan, out-scan and required sterilization dates. Java
		// serialization runs the parent's writeObject for the parent's own fields before this one.
		// readObject here must mirror this order exactly.
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(getDeliveryDate()));
		s.writeLong(ABSUtil.fromDateToLong(inscanDate));
		s.writeLong(ABSUtil.fromDateToLong(outscanDate));
		s.writeLong(ABSUtil.fromDateToLong(requiredSterilizationDate));
	}

	private void readObject( java.io.ObjectInputStream s)
		throws java.io.IOException, ClassNotFoundException
	{
		s.defaultReadObject();
		// Reads the longs back in writeObject's order. The first goes through setDeliveryDate
		// because that field is private to the parent.
		this.setDeliveryDate(ABSUtil.fromLongToDate(s.readLong()));
		this.inscanDate =  ABSUtil.fromLongToDate(s.readLong());
		this.outscanDate = ABSUtil.fromLongToDate(s.readLong());
		this.requiredSterilizationDate = ABSUtil.fromLongToDate(s.readLong());
		
	}

	public int getOldCountOut() {
		return oldCountOut;
	}

	public void setOldCountOut(int oldCountOut) {
		this.oldCountOut = oldCountOut;
	}
	public boolean isSterilizationRequired() {
		return isSterilizationRequired;
	}

	public void setSterilizationRequired(boolean isSterilizationRequired) {
		this.isSterilizationRequired = isSterilizationRequired;
	}

	public Long getParentProductId() {
		return parentProductId;
	}

	public void setParentProductId(Long parentProductId) {
		this.parentProductId = parentProductId;
	}

	public int getTotalOutForDeliveryDate() {
		return totalOutForDeliveryDate;
	}

	public void setTotalOutForDeliveryDate(int totalOutForDeliveryDate) {
		this.totalOutForDeliveryDate = totalOutForDeliveryDate;
	}

	public int getTotalInForDeliveryDate() {
		return totalInForDeliveryDate;
	}

	public void setTotalInForDeliveryDate(int totalInForDeliveryDate) {
		this.totalInForDeliveryDate = totalInForDeliveryDate;
	}

	public Date getRequiredSterilizationDate() {
		return requiredSterilizationDate;
	}

	public void setRequiredSterilizationDate(Date requiredSterilizationDate) {
		this.requiredSterilizationDate = requiredSterilizationDate;
	}
	// compares the fields that identify a batch record
	public boolean equalsRecord(Object obj) {
		// The same reference returns true at once; null or an object that is not a detail record
		// gives false.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof DTOCleanroomBatchDetails))
			return false;
		DTOCleanroomBatchDetails other = (DTOCleanroomBatchDetails) obj;
		
		
		// Example: two rows with equal customer, consPoint, product, size, finishing method and
		// route ids, both containers null, and delivery dates that compareSQLDates rates as 0
		// match even if their countIn or wearerName differ. A null container matches only another
		// null. Department ids are not compared. This is a separate method, not an equals
		// override, so hash-based collections do not use it.
		return 	this.getCustomerID() == other.getCustomerID()				
			&& this.getConsPointID() == other.getConsPointID()				
			&& this.getProductID() == other.getProductID()				
			&& this.getSizeID() == other.getSizeID()				
			&& this.getFinishingMethodID() == other.getFinishingMethodID()				
			&& (this.getCustomerContainer() == null ? other.getCustomerContainer() == null : this.getCustomerContainer().equals(other.getCustomerContainer()))				
			&& this.getRouteID() == other.getRouteID()
			&& ABSUtil.compareSQLDates(this.getDeliveryDate(), other.getDeliveryDate()) == 0;
		
	}

	public int getCrbCustomerStatus() {
		return crbCustomerStatus;
	}

	/**
	 * Plain int with no validation; any value is stored unchanged.
	 */
	public void setCrbCustomerStatus(int crbCustomerStatus) {
		this.crbCustomerStatus = crbCustomerStatus;
	}

	
	
}
