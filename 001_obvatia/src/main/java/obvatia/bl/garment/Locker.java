package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryPoint;

public class Locker extends PersistentObject {

	private WearerEmployment connectedWearerEmp;
	private Object bank;
	private Locker locker;
	private int lockerStatus;
	private Object employmentNr;
	private Object systemUserID;
	private long timestamp;
	private Object remark;
	private Object sortAddress;
	private Object keyCombination;
	private DeliveryPoint deliveryPoint;
	private LockerSortGroup lockerSortGroup;
	private LockerTrackingIdLink lockerTrackingIdLink;
	private long dummyExternalLockerID;

	public Locker() {
		this(-1);
	}

	public Locker(long ID) {
		super(ID);
	}

	public WearerEmployment getConnectedWearerEmp() {
		return connectedWearerEmp;
	}

	public Object getBank() {
		return bank;
	}

	public Locker getLocker() {
		return locker;
	}

	public int getLockerStatus() {
		return lockerStatus;
	}

	public Object getEmploymentNr() {
		return employmentNr;
	}

	public Object getSystemUserID() {
		return systemUserID;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public Object getRemark() {
		return remark;
	}

	public Object getSortAddress() {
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

	public void fillDefaultValues() {
		// nothing to default
	}

}
