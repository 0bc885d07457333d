/*
 * Persistent object with only the inherited ID and database flag, and nothing to default.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class PrinterPerWorkstation extends PersistentObject {

	public PrinterPerWorkstation() {
		this(-1);
	}

	public PrinterPerWorkstation(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
