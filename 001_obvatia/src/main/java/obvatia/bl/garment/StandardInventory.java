/*
 * Persistent record with two read-only counts, changes per week and put-in-use, which have getters
 * only and default to 0.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class StandardInventory extends PersistentObject {

	private int changesPerWeek;
	private int putInUse;

	public StandardInventory() {
		this(-1);
	}

	public StandardInventory(long ID) {
		super(ID);
	}

	public int getChangesPerWeek() {
		return changesPerWeek;
	}

	public int getPutInUse() {
		return putInUse;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
