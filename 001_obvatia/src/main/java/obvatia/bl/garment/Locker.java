/*
 * Persistent locker record holding a bank and locker code, a status, a sort address, a delivery
 * point, a sort group, a tracking ID link, a customer and the wearer employment connected to it.
 * WearerEmployment refers to lockers through its own locker and external locker fields, and
 * nothing here keeps those in step with connectedWearerEmp, so callers set both sides. Setters
 * exist only for the bank, locker code, delivery point, sort group, customer and connected
 * employment, and the customer has no getter here.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;

public class Locker extends PersistentObject {

	private WearerEmployment connectedWearerEmp;
	private String bank;
	private String locker;
	private int lockerStatus;
	/**
	 * Typed as Object, like remark and keyCombination, so callers cast what they read.
	 */
	private Object employmentNr;
	private long systemUserID;
	private long timestamp;
	private Object remark;
	private String sortAddress;
	private Object keyCombination;
	private DeliveryPoint deliveryPoint;
	private LockerSortGroup lockerSortGroup;
	private LockerTrackingIdLink lockerTrackingIdLink;
	private long dummyExternalLockerID;
	private Customer customer;

	public Locker() {
		this(-1);
	}

	public Locker(long ID) {
		super(ID);
	}

	public WearerEmployment getConnectedWearerEmp() {
		return connectedWearerEmp;
	}

	public String getBank() {
		return bank;
	}

	public String getLocker() {
		return locker;
	}

	public int getLockerStatus() {
		return lockerStatus;
	}

	public Object getEmploymentNr() {
		return employmentNr;
	}

	public long getSystemUserID() {
		return systemUserID;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public Object getRemark() {
		return remark;
	}

	public String getSortAddress() {
		return sortAddress;
	}

	public Object getKeyCombination() {
		return keyCombination;
	}

	public DeliveryPoint getDeliveryPoint() {
		return deliveryPoint;
	}

	public LockerSortGroup getLockerSortGroup() {
		return lockerSortGroup;
	}

	public LockerTrackingIdLink getLockerTrackingIdLink() {
		return lockerTrackingIdLink;
	}

	public long getDummyExternalLockerID() {
		return dummyExternalLockerID;
	}

	/**
	 * Only the three String fields are emptied; the Object fields and references stay null and the
	 * numbers stay 0.
	 */
	public void fillDefaultValues() {
		bank = "";
		locker = "";
		sortAddress = "";
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setLocker(String locker) {
		this.locker = locker;
	}

	public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
		this.deliveryPoint = deliveryPoint;
	}

	public void setBank(String text) {
		this.bank = text;
	}

	public void setLockerSortGroup(LockerSortGroup lockerSortGroup) {
		this.lockerSortGroup = lockerSortGroup;
	}

	public void setConnectedWearerEmp(WearerEmployment wearerEmployment) {
		this.connectedWearerEmp = wearerEmployment;
	}

}
