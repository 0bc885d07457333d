/*
 * Persistent work order for a wearer employment and a customer, carrying its lines, reason code,
 * status, order number, reference, remark, and entry, needed, expected and completion dates, plus
 * a customer approval flag. Most fields are read-only here, and only the employment and three
 * booleans can be changed.
 */
package obvatia.bl.garment;

import java.util.List;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Status;

public class WorkOrder extends PersistentObject {

	private WearerEmployment wearerEmployment;
	private Customer customer;
	/**
	 * Returned as stored, not copied; this class has no setter for it.
	 */
	private List<WorkOrderLine> allWorkOrderLines;
	private java.sql.Date expectedCompleteDate;
	private java.sql.Date completionDate;
	/**
	 * These two flags, approvedByCustomer and the wearer employment are the only fields with
	 * setters.
	 */
	private boolean selected;
	private boolean webCheckBoxEnabled;
	private ReasonCode reasonCode;
	private java.sql.Date entryDate;
	private Status status;
	private String workOrderNumber;
	private boolean approvedByCustomer;
	private String referenceNumber;
	private java.sql.Date neededDate;
	private String remark;

	public WorkOrder() {
		this(-1);
	}

	public WorkOrder(long ID) {
		super(ID);
	}

	/**
	 * Only the order number is defaulted; the lines, dates, status and remark stay null and the
	 * flags stay false.
	 */
	public void fillDefaultValues() {
		workOrderNumber = "";
	}

	public WearerEmployment getWearerEmployment() {
		return wearerEmployment;
	}

	public Customer getCustomer() {
		return customer;
	}

	public List<WorkOrderLine> getAllWorkOrderLines() {
		return allWorkOrderLines;
	}

	public java.sql.Date getExpectedCompleteDate() {
		return expectedCompleteDate;
	}

	public java.sql.Date getCompletionDate() {
		return completionDate;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isWebCheckBoxEnabled() {
		return webCheckBoxEnabled;
	}

	public void setSelected(boolean flag) {
		this.selected = flag;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public java.sql.Date getEntryDate() {
		return entryDate;
	}

	public Status getStatus() {
		return status;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setApprovedByCustomer(boolean flag) {
		this.approvedByCustomer = flag;
	}

	public boolean isApprovedByCustomer() {
		return approvedByCustomer;
	}

	public void setWebCheckBoxEnabled(boolean flag) {
		this.webCheckBoxEnabled = flag;
	}

	public void setWearerEmployment(WearerEmployment wearerEmployment) {
		this.wearerEmployment = wearerEmployment;
	}

	/** The customer's reference of the order. */
	public String getReferenceNumber() {
		return referenceNumber;
	}

	/** The day the customer needs the garments. */
	public java.sql.Date getNeededDate() {
		return neededDate;
	}

	public String getRemark() {
		return remark;
	}

}
