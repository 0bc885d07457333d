/*
 * Persistent record with read-only settings: two int values and a boolean, exposed through getters
 * only, so nothing in this class changes them.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class CustomerGarmentDispenser extends PersistentObject {

	private int interfaceI;
	private int useWearerIDField;
	private boolean useDispenserObligated;

	public CustomerGarmentDispenser() {
		this(-1);
	}

	public CustomerGarmentDispenser(long ID) {
		super(ID);
	}

	/**
	 * Both ints stay 0 and the flag stays false.
	 */
	public void fillDefaultValues() {
		// nothing to default
	}

	public int getInterfaceI() {
		return interfaceI;
	}

	public int getUseWearerIDField() {
		return useWearerIDField;
	}

	public boolean isUseDispenserObligated() {
		return useDispenserObligated;
	}

}
