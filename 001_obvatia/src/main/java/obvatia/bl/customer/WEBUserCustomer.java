package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.util.List;

/**
 * Implements how one web user is connected to one customer
 * and maybe has additional attributes of this user for this 
 * particular customer
 */
public class WEBUserCustomer extends PersistentObject implements IPOChild {
	// Descriptors
	public static final String WEBUSER = "webUser";
	public static final String CUSTOMERID = "customerID";

	//	 Internal data
	private long webUserID; //pointer to the WEBUser
	private Customer customer; //pointer to customer
	private List departments; //pointer to Department
	private boolean allDepartments;
	private char dbFlag; //flag for caching methods
	private int workOrderApprover;
	private boolean workOrderApprovalReq;

	/**
	 * Creates a non persisted WEBUserCustomer with default values.
	 */
	public WEBUserCustomer() {
		this(-1);
	}

	/**
	 * Creates a WEBUserCustomer with default values.
	 * @param ID long
	 */
	public WEBUserCustomer(long ID) {
		super(ID);
		fillDefaultValues();
	}

	/**
	 * Get the value of WEBUserID
	 * @return 	the value of WEBUserID
	 */
	public long getWebUserID() {
		return webUserID;
	}

	/**
	 * Set the value of WEBUserID
	 * @param newValue
	 *          the value to set as WEBUserID
	 */
	public void setWebUserID(long newValue) {
		webUserID = newValue;
	}

	/**
	 * Get the value of Customer
	 * @return 	the value of Customer
	 */
	public Customer getCustomer() {
		return customer;
	}

	/**
	 * Set the value of customer
	 * @param newValue
	 *          the value to set as customer
	 */
	public void setCustomer(Customer newValue) {
		customer = newValue;
	}

	/**
	 * Set the value of Departments
	 * @param newValue
	 *          the value to set as Departments
	 */
	public void setAllDepartments(List newValue) {
		departments = newValue;
	}

	/**
	 * Get the value of Departments
	 * @return 	the value of Departments
	 */
	public List getAllDepartments() {
		return departments;
	}

	/**
	 * Set the value of allDepartments
	 */

	public void setAllDepartments(boolean value) {
		allDepartments = value;
	}

	/**
	 * Get the value of allDepartments
	 */
	public boolean isAllDepartments() {
		return allDepartments;
	}

	/**
	 * Fill the object with default values
	 */
	public void fillDefaultValues() {
		webUserID = 0;
		customer = null;
		allDepartments = true;
	}

	/**
	 * Make a copy of this WEBUserCustomer
	 */
	public PersistentObject makeCopy() {
		WEBUserCustomer webusercustomer;
		webusercustomer = (WEBUserCustomer) super.makeCopy();
		return webusercustomer;
	}
	/**
	 * Get a String representation of the class
	 * @return String the String representation of the class 
	 */
	public String toString() {
		String result;
		result =
			"WEBUserCustomer: ID="
				+ this.getID()
				+ ",webUser="
				+ this.webUserID
				+ ",customerID="
				+ ((this.customer == null) ? "null" : String.valueOf(this.customer.getID()));

		return result;
	}
	public char getDbFlag() {
		return dbFlag;
	}
	public void setDbFlag(char newFlag) {
		this.dbFlag = newFlag;
	}
	
	/**
	 * @return Returns the workOrderApprover.
	 */
	public int getWorkOrderApprover() {
		return workOrderApprover;
	}
	/**
	 * @param workOrderApprover The workOrderApprover to set.
	 */
	public void setWorkOrderApprover(int workOrderApprover) {
		this.workOrderApprover = workOrderApprover;
	}
	public boolean isWorkOrderApprovalReq() {
		return workOrderApprovalReq;
	}
	public void setWorkOrderApprovalReq(boolean workOrderApprovalReq) {
		this.workOrderApprovalReq = workOrderApprovalReq;
	}
}
