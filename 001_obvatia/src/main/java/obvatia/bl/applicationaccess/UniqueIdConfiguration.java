/*
 * Persistent configuration of unique IDs, tied to a business unit, with length, format and package
 * type numbers and a primary-ID flag.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

public class UniqueIdConfiguration extends PersistentObject {

	private int length;
	private BusinessUnit businessUnit;
	private boolean primaryID;
	private int format;
	private int packageType;

	public UniqueIdConfiguration() {
		this(-1);
	}

	public UniqueIdConfiguration(long ID) {
		super(ID);
	}

	/**
	 * Nothing is defaulted, so businessUnit stays null and the int fields 0 until the object is
	 * filled elsewhere.
	 */
	public void fillDefaultValues() {
		// nothing to default
	}

	public int getLength() {
		return length;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public boolean isPrimaryID() {
		return primaryID;
	}

	public int getFormat() {
		return format;
	}

	public int getPackageType() {
		return packageType;
	}

}
