/*
 * Persistent sort group for lockers with a number, a description and an active flag, all read-only
 * here; Locker refers to one through its sort group field.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class LockerSortGroup extends PersistentObject {

	private String lockerSortGroupNumber;
	private String description;
	private boolean active;

	public LockerSortGroup() {
		this(-1);
	}

	public LockerSortGroup(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		lockerSortGroupNumber = "";
		description = "";
	}

	public String getLockerSortGroupNumber() {
		return lockerSortGroupNumber;
	}

	public String getDescription() {
		return description;
	}

	public boolean isActive() {
		return active;
	}

}
