/*
 * Carries one line of cleanroom batch content as a flat record: customer, product, size, finishing
 * method, route, department and consPoint each appear as an id plus a number, code, name or
 * description, along with quantity, container and dates. Values move only through plain getters
 * and setters, and no method checks or derives anything. The two dates are transient and travel
 * through the custom writeObject and readObject pair. That pair must stay in step with each other
 * and with the subclass that adds its own dates.
 */
package obvatia.dto.ors;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.sql.Date;

public class DTOCleanroomBatchContent  extends PersistentObject implements IInfoCustomer
{
	private long customerID;
	/**
	 * Kept apart from customerID; equalsRecord in the subclass matches on the ID, not on this
	 * number.
	 */
	private long     customerNumber;
	private String customerName;
	private String customerSearchName;
	private long     customerDefaultBUID;
	/**
	 * Each id field has matching code and description fields set through separate setters; nothing
	 * here keeps them consistent with one another.
	 */
	private long productID; 
	private String productCode;
	private String productDescription;
	private long sizeID;
	private String sizeCode;
	private String sizeDescription;
	private long finishingMethodID;
	private String finishingMethodCode;
	private String finishingMethodDescription;
	/**
	 * Transient, so default serialization skips it; writeObject sends it as a long instead.
	 */
	private transient Date deliveryDate;
	private long routeID;
	private int  routeNumber;        
	private int quantity;           
	private String customerContainer;
	/**
	 * Department and consPoint each carry an ID, a number and a name, all set independently.
	 */
	private long departmentID;
	private long departmentNo;
	private String departmentName;
	private long consPointID;
	private long consPointNo;
	private String consPointName;
	/**
	 * Also transient, and written second, after deliveryDate, by writeObject.
	 */
	private transient Date minSterilizationDate;
	/**
	 * Defaults to false until setPool is called.
	 */
	private boolean pool;
	/**
	 * Plain int with no range check; any value set is kept as is.
	 */
	private int customerRelated;
	
	public DTOCleanroomBatchContent()
	{
		super();
	}

	/**
	 * Empty body, so every field keeps its Java default (0, false or null) until a setter runs.
	 */
	public void fillDefaultValues()
	{	
		
	}
	public long getCustomerNumber()
	{
		return customerNumber;
	}

	/**
	 * @param customerNo The customerNumber to set.
	 */
	public void setCustomerNumber(long customerNo)
	{
		this.customerNumber = customerNo;
	}

	public String getCustomerName()
	{
		return customerName;
	}

	public void setCustomerName(String customerName)
	{
		this.customerName = customerName;
	}


	public String getProductCode()
	{
		return productCode;
	}

	public void setProductCode(String productCode)
	{
		this.productCode = productCode;
	}

	public String getProductDescription()
	{
		return productDescription;
	}

	public void setProductDescription(String productDescription)
	{
		this.productDescription = productDescription;
	}

	public String getSizeCode()
	{
		return sizeCode;
	}

	public void setSizeCode(String sizeCode)
	{
		this.sizeCode = sizeCode;
	}

	public String getFinishingMethodCode()
	{
		return finishingMethodCode;
	}

	public void setFinishingMethodCode(String finishingMethodCode)
	{
		this.finishingMethodCode = finishingMethodCode;
	}

	/**
	 * The subclass serializes this date through this getter and setDeliveryDate, as well as
	 * through the field handling below.
	 */
	public Date getDeliveryDate()
	{
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate)
	{
		this.deliveryDate = deliveryDate;
	}

	public int getRouteNumber()
	{
		return routeNumber;
	}

	public void setRouteNumber(int routeNumber)
	{
		this.routeNumber = routeNumber;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}

	public String getCustomerContainer()
	{
		return customerContainer;
	}

	public void setCustomerContainer(String customerContainerCode)
	{
		this.customerContainer = customerContainerCode;
	}
	/**
	 * @return Returns the customerID.
	 */
	public long getCustomerID() {
		return customerID;
	}
	/**
	 * @param customerID The customerID to set.
	 */
	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}
	
	public long getCustomerDefaultBUID()
	{
		return customerDefaultBUID;
	}

	/**
	 * @param customerDefaultBUID The customerDefaultBUID to set.
	 */
	public void setCustomerDefaultBUID(long customerDefaultBUID)
	{
		this.customerDefaultBUID = customerDefaultBUID;
	}
	public String getSizeDescription()
	{
		return sizeDescription;
	}

	public void setSizeDescription(String sizeDescription)
	{
		this.sizeDescription = sizeDescription;
	}

	public String getFinishingMethodDescription()
	{
		return finishingMethodDescription;
	}

	public void setFinishingMethodDescription(String finishingMethodDescription)
	{
		this.finishingMethodDescription = finishingMethodDescription;
	}
	public long getDepartmentNo()
	{
		return departmentNo;
	}

	public void setDepartmentNo(long departmentNo)
	{
		this.departmentNo = departmentNo;
	}

	public String getDepartmentName()
	{
		return departmentName;
	}

	public void setDepartmentName(String departmentName)
	{
		this.departmentName = departmentName;
	}

	public long getConsPointNo()
	{
		return consPointNo;
	}

	public void setConsPointNo(long consPointNo)
	{
		this.consPointNo = consPointNo;
	}

	public String getConsPointName()
	{
		return consPointName;
	}

	public void setConsPointName(String consPointName)
	{
		this.consPointName = consPointName;
	}


	//********** Serialization methods ***************
	private synchronized void writeObject( java.io.ObjectOutputStream s)
		throws java.io.IOException
	{
		// Non-transient fields go first via defaultWriteObject, then the two dates as longs in the
		// fixed order delivery date, then min sterilization date. readObject must read them in the
		// same order, or the dates would be swapped.
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(deliveryDate));
		s.writeLong(ABSUtil.fromDateToLong(minSterilizationDate));
	}

  private void readObject( java.io.ObjectInputStream s)
		  throws java.io.IOException, ClassNotFoundException
	  {
		  // Restores the default fields, then reads the two longs in writeObject's order and turns
		  // each back into a Date through ABSUtil.
		  s.defaultReadObject();
		  this.deliveryDate = ABSUtil.fromLongToDate(s.readLong());
		  this.minSterilizationDate= ABSUtil.fromLongToDate(s.readLong());
	  }
  public long getRouteID()
	{
		return routeID;
	}

	public void setRouteID(long routeID)
	{
		this.routeID = routeID;
	}
	
	public long getDepartmentID()
	{
		return departmentID;
	}

	public void setDepartmentID(long departmentID)
	{
		this.departmentID = departmentID;
	}
	public long getProductID()
	{
		return productID;
	}

	public void setProductID(long productID)
	{
		this.productID = productID;
	}

	public long getSizeID()
	{
		return sizeID;
	}

	public void setSizeID(long sizeID)
	{
		this.sizeID = sizeID;
	}

	public long getFinishingMethodID()
	{
		return finishingMethodID;
	}

	public void setFinishingMethodID(long finishingMethodID)
	{
		this.finishingMethodID = finishingMethodID;
	}
	public long getConsPointID()
	{
		return consPointID;
	}

	public void setConsPointID(long consPointID)
	{
		this.consPointID = consPointID;
	}
	public String getCustomerSearchName()
	{
		return customerSearchName;
	}

	public void setCustomerSearchName(String customerSearchName)
	{
		this.customerSearchName = customerSearchName;
	}

	public Date getMinSterilizationDate() {
		return minSterilizationDate;
	}

	public void setMinSterilizationDate(Date minSterilizationDate) {
		this.minSterilizationDate = minSterilizationDate;
	}

	public boolean isPool() {
		return pool;
	}

	public void setPool(boolean pool) {
		this.pool = pool;
	}

	public int getCustomerRelated() {
		return customerRelated;
	}

	public void setCustomerRelated(int customerRelated) {
		this.customerRelated = customerRelated;
	}
	
	
	
}
