/*
 * Persistent object holding just the inherited ID and database flag, so equality compares class
 * and ID.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ApplicationServer extends PersistentObject {

	public ApplicationServer() {
		this(-1);
	}

	public ApplicationServer(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
