package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class ConsignmentNote extends PersistentObject {

	public static final String	NOTENUMBER			= "noteNumber";
	public static final String	BUSINESSUNIT		= "businessUnit";
	public static final String	CUSTOMER			= "customer";
	public static final String	DELIVERYDATE		= "deliveryDate";
	public static final String	ROUTE				= "route";
	public static final String	STOPNUMBER			= "stopNumber";
	public static final String	STATUSCODE			= "STATUSCODE";

	public static final int		EMAILSTATUS_NOT_APPLICABLE = 0;
	public static final int		EMAILSTATUS_READY_TO_BE_SENT = 1;
	public static final int		EMAILSTATUS_EXPORTED_SENT = 2;
	public static final int		EMAILSTATUS_CONFIRMATION_RECEIVED = 3;
	
	public static final int		CONSIGNMENTNOTE_ALLDATES = 0;
	public static final int		CONSIGNMENTNOTE_UNTIL_CURRENTDATE = 1;

	public static final int		EDISTATUS_NOT_APPLICABLE = 0;
	public static final int		EDISTATUS_NOT_EXPORTED = 1;
	public static final int		EDISTATUS_EXPORTED = 2;
	
	private long				noteNumber;
	private BusinessUnit		businessUnit;
	private Customer			customer;
	private Department			department;
	private DeliveryPoint		deliveryPoint;
	private transient Date		deliveryDate;
	private Route				route;
	private int					stopNumber;
	private String				externalOrder;
	private Status				status;
	private int					emailStatus;
	private int					ediStatus;
	private Employee			employee;
	private String				remark;



	public ConsignmentNote() {
		this(-1);
	}

	public ConsignmentNote(long ID) {
		super(ID);
		fillDefaultValues();
	}

	/**
	 * @return Returns the noteNumber.
	 */
	public long getNoteNumber() {
		return this.noteNumber;
	}

	/**
	 * @param noteNumber The noteNumber to set.
	 */
	public void setNoteNumber(long noteNumber) {
		this.noteNumber = noteNumber;
	}

	/**
	 * @return Returns the businessUnit.
	 */
	public BusinessUnit getBusinessUnit() {
		return this.businessUnit;
	}

	/**
	 * @param businessUnit The businessUnit to set.
	 */
	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	/**
	 * @return Returns the customer.
	 */
	public Customer getCustomer() {
		return this.customer;
	}

	/**
	 * @param customer The customer to set.
	 */
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	/**
	 * @return Returns the department.
	 */
	public Department getDepartment() {
		return this.department;
	}

	/**
	 * @param department The department to set.
	 */
	public void setDepartment(Department department) {
		this.department = department;
	}

	/**
	 * @return Returns the deliveryPoint.
	 */
	public DeliveryPoint getDeliveryPoint() {
		return this.deliveryPoint;
	}

	/**
	 * @param deliveryPoint The deliveryPoint to set.
	 */
	public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
		this.deliveryPoint = deliveryPoint;
	}

	/**
	 * @return Returns the delivery date of the consignment note.
	 */
	public Date getDeliveryDate() {
		return this.deliveryDate;
	}

	/**
	 * @param deliveryDate The delivery date of the consignment note to set.
	 */
	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @return Returns the year of the week of the delivery date.
	 */
	public int getYear() {
		return ABSUtil.getYearNumberOfWeek(this.deliveryDate);
	}

	/**
	 * @return Returns the week number of the delivery date.
	 */
	public int getWeek() {
		return ABSUtil.getWeekNumber(this.deliveryDate);
	}

	/**
	 * @return Returns the day of the week of the delivery date.
	 */
	public int getDayNumber() {
		return ABSUtil.getABSDayOfWeek(this.deliveryDate);
	}

	/**
	 * @return Returns the route.
	 */
	public Route getRoute() {
		return this.route;
	}

	/**
	 * @return Returns the stopNumber.
	 */
	public int getStopNumber() {
		return this.stopNumber;
	}

	/**
	 * @param route The route to set.
	 */
	public void setRoute(Route route) {
		this.route = route;
	}

	/**
	 * @param stopNumber The stopNumber to set.
	 */
	public void setStopNumber(int stopNumber) {
		this.stopNumber = stopNumber;
	}

	/**
	 * @return Returns the external Order / Bestell-Nr. of the customer.
	 */
	public String getExternalOrder() {
		return this.externalOrder;
	}

	/**
	 * @param externalOrder The external Order / Bestell-Nr. of the customer to set.
	 */
	public void setExternalOrder(String externalOrder) {
		this.externalOrder = externalOrder;
	}

	public void fillDefaultValues() {
		noteNumber = 0;
		businessUnit = null;
		customer = null;
		department = null;
		deliveryPoint = null;
		deliveryDate = null;
		route = null;
		stopNumber = 0;
		externalOrder = null;
		status = null;
		emailStatus = EMAILSTATUS_NOT_APPLICABLE;
		ediStatus = EDISTATUS_NOT_APPLICABLE;
		employee = null;
		remark = null;
	}

	public PersistentObject makeCopy() {
		ConsignmentNote consignmentnote = (ConsignmentNote) super.makeCopy();
		return consignmentnote;
	}

	public String toString() {
		return "ConsignmentNote: "
				  + "ID=" + getID()
				  + ",noteNumber=" + this.noteNumber
				  + ",businessUnit=" + (businessUnit == null ? "null" : String.valueOf(businessUnit.getID()))
				  + ",customer=" + (customer == null ? "null" : String.valueOf(customer.getID()))
				  + ",department=" + (department == null ? "null" : String.valueOf(department.getID()))
				  + ",deliveryPoint=" + (deliveryPoint == null ? "null" : String.valueOf(deliveryPoint.getID()))
				  + ",route=" + (route == null ? "null" : String.valueOf(route.getID()))
				  + ",stopNumber=" + this.stopNumber
				  + ",externalOrder=" + this.externalOrder;
	}

	private synchronized void writeObject(ObjectOutputStream s)
	throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(this.deliveryDate));
	}

	private void readObject(ObjectInputStream s)
	throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		this.deliveryDate = ABSUtil.fromLongToDate(s.readLong());
	}

	
	
	public Status getStatus() {
		return status;
	}

	
	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * Set the attribute emailStatus
	 */
	public void setEmailStatus(int emailStatus) {
		this.emailStatus = emailStatus;
	}

	/**
	 * Get the attribute emailStatus
	 */
	public int getEmailStatus() {
		return this.emailStatus;
	}

	/**
	 * @return Returns the ediStatus.
	 */
	public int getEdiStatus() {
		return this.ediStatus;
	}

	/**
	 * @param ediStatus The ediStatus to set.
	 */
	public void setEdiStatus(int ediStatus) {
		this.ediStatus = ediStatus;
	}
	
	
	public Employee getEmployee() {
		return employee;
	}

	
	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	
	public String getRemark() {
		return remark;
	}

	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
}
