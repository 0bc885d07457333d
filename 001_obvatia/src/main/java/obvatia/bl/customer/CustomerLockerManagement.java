package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

/**
 * The locker management settings of a customer.
 */
public class CustomerLockerManagement extends PersistentObject {

	private static final long serialVersionUID = 1L;

	/** Whether every wearer of the customer must get a locker. */
	private boolean useLockerObligated;

	public CustomerLockerManagement() {
		this(-1);
	}

	public CustomerLockerManagement(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		useLockerObligated = false;
	}

	public boolean isUseLockerObligated() {
		return useLockerObligated;
	}

	public void setUseLockerObligated(boolean useLockerObligated) {
		this.useLockerObligated = useLockerObligated;
	}

}
