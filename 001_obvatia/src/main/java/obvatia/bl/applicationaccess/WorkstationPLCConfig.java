/*
 * Persistent record type without fields of its own, whose fillDefaultValues is empty.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WorkstationPLCConfig extends PersistentObject {

	public WorkstationPLCConfig() {
		this(-1);
	}

	public WorkstationPLCConfig(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
