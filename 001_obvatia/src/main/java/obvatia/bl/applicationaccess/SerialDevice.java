/*
 * Persistent record type that holds no fields of its own and defaults nothing.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class SerialDevice extends PersistentObject {

	public SerialDevice() {
		this(-1);
	}

	public SerialDevice(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
