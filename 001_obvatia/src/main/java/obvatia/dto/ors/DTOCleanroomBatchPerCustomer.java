/*
 * Holds one summary row naming a customer, department, consPoint and delivery date, with one int
 * count for each batch state named here from open through cancelled, plus a status value. Every
 * member is a plain accessor: the counts are set from outside, and nothing here sums or checks
 * them. Only deliveryDate is transient, and the private readObject and writeObject pair sends it
 * as a long after the default fields. The static constants are public and are not read by any
 * method in this class.
 */
package obvatia.dto.ors;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.sql.Date;

public class DTOCleanroomBatchPerCustomer extends PersistentObject implements IInfoCustomer  {

	private long customerID;
	/**
	 * Transient, so default serialization drops it and writeObject appends it as a long.
	 */
	private transient Date deliveryDate;
	private long customerNumber;
    private String customerName;
	private long departmentID;
	private long departmentNo;
	private String departmentName;
	private long consPointID;
	private long consPointNo;
	private String consPointName;
	/**
	 * Every count defaults to 0 and accepts any int, including negatives; no setter validates.
	 */
	private int noOfOpenBatches; 
	private int noOfClosedBatches;
	private int noOfWashedBatches;
	private int noOfDriedBatches;
	private int noOfFoldedBatches;
	private int noOfOutForCleanroomBatches;
	private int noOfPackingInProgessBatches;
	private int noOfCompletedBatches;
	private int noOfRejectedBatches;
	private int noOfCancelledBatches;
	/**
	 * Int status that the detail record also carries; no constants for its values appear here.
	 */
	private int crbCustomerStatus;


	/**
	 * Public constant not read inside this class.
	 */
	public static final long MULTIPLE = -2;
	
	/**
	 * String constants kept public; no method here refers to them.
	 */
	public static final String BATCH_ID="cleanroomBatch_id";
	public static final String DELIVERY_DATE="deliveryDate";
	public static final String DISTRIBPOINT_ID="consumptionPoint_id";
		

	/** 
	 * @see IInfoCustomer#getCustomerID()
	 */
	public long getCustomerID() {
		return customerID;
	}

	/**
	 * @see IInfoCustomer#getCustomerNumber()
	 */
	public long getCustomerNumber() {
		return customerNumber;
	}

	/**
	 * @see IInfoCustomer#getCustomerName()
	 */
	public String getCustomerName() {
		return customerName;
	}

	/**
	 * @param customerID The customerID to set.
	 */
	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	/**
	 * @param customerNumber The customerNumber to set.
	 */
	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	/**
	 * @param customerName The customerName to set.
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * Empty body, so every field keeps its Java default until a setter runs.
	 */
	public void fillDefaultValues() {
		
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public long getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(long departmentID) {
		this.departmentID = departmentID;
	}

	public long getDepartmentNo() {
		return departmentNo;
	}

	public void setDepartmentNo(long departmentNo) {
		this.departmentNo = departmentNo;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public long getConsPointID() {
		return consPointID;
	}

	/**
	 * The parameter name differs, but the value is stored in consPointID, and getConsPointID
	 * returns it unchanged; the two setters below work the same way.
	 */
	public void setConsPointID(long distributionPointID) {
		this.consPointID = distributionPointID;
	}

	public long getConsPointNo() {
		return consPointNo;
	}

	public void setConsPointNo(long distributionPointNo) {
		this.consPointNo = distributionPointNo;
	}

	public String getConsPointName() {
		return consPointName;
	}

	public void setConsPointName(String distributionPointName) {
		this.consPointName = distributionPointName;
	}
	
	  private void readObject( java.io.ObjectInputStream s)
	  		  throws java.io.IOException, ClassNotFoundException
	  	  {
	  		  // Default fields first, then one long for deliveryDate, matching writeObject's
	  		  // order.
	  		  s.defaultReadObject();
	  		  //read the date
	  		  this.deliveryDate = ABSUtil.fromLongToDate(s.readLong());
	  		  
	  	  }
	  private void writeObject( java.io.ObjectOutputStream s)
		throws java.io.IOException
	{
		// Default fields, then deliveryDate as a long. Any new transient field must be appended
		// here and read back at the same point in readObject.
		s.defaultWriteObject();
		//write the date
		s.writeLong(ABSUtil.fromDateToLong(deliveryDate));
		
	}
	/**
	 * Returns the stored count as set; it is 0 if never set.
	 */
	public int getNoOfOpenBatches() {
		return noOfOpenBatches;
	}

	public void setNoOfOpenBatches(int noOfOpenBatches) {
		this.noOfOpenBatches = noOfOpenBatches;
	}

	public int getNoOfClosedBatches() {
		return noOfClosedBatches;
	}

	public void setNoOfClosedBatches(int noOfClosedBatches) {
		this.noOfClosedBatches = noOfClosedBatches;
	}

	
	public int getNoOfWashedBatches() {
		return noOfWashedBatches;
	}

	public void setNoOfWashedBatches(int noOfWashedBatches) {
		this.noOfWashedBatches = noOfWashedBatches;
	}

	public int getNoOfDriedBatches() {
		return noOfDriedBatches;
	}

	public void setNoOfDriedBatches(int noOfDriedBatches) {
		this.noOfDriedBatches = noOfDriedBatches;
	}

	public int getNoOfFoldedBatches() {
		return noOfFoldedBatches;
	}

	public void setNoOfFoldedBatches(int noOfFoldedBatches) {
		this.noOfFoldedBatches = noOfFoldedBatches;
	}

	public int getNoOfOutForCleanroomBatches() {
		return noOfOutForCleanroomBatches;
	}

	public void setNoOfOutForCleanroomBatches(int noOfOutForCleanroomBatches) {
		this.noOfOutForCleanroomBatches = noOfOutForCleanroomBatches;
	}

	public int getNoOfPackingInProgessBatches() {
		return noOfPackingInProgessBatches;
	}

	public void setNoOfPackingInProgessBatches(int noOfPackingInProgessBatches) {
		this.noOfPackingInProgessBatches = noOfPackingInProgessBatches;
	}

	public int getNoOfCompletedBatches() {
		return noOfCompletedBatches;
	}

	public void setNoOfCompletedBatches(int noOfCompletedBatches) {
		this.noOfCompletedBatches = noOfCompletedBatches;
	}

	public int getNoOfRejectedBatches() {
		return noOfRejectedBatches;
	}

	public void setNoOfRejectedBatches(int noOfRejectedBatches) {
		this.noOfRejectedBatches = noOfRejectedBatches;
	}

	public int getNoOfCancelledBatches() {
		return noOfCancelledBatches;
	}

	public void setNoOfCancelledBatches(int noOfCancelledBatches) {
		this.noOfCancelledBatches = noOfCancelledBatches;
	}

	public void setCrbCustomerStatus(int crbCustomerStatus) {
		this.crbCustomerStatus = crbCustomerStatus;
	}

	public int getCrbCustomerStatus() {
		return crbCustomerStatus;
	}
}
