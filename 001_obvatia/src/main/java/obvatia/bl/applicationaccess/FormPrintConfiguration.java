/*
 * Persistent object carrying only the inherited ID and database flag; its fillDefaultValues has
 * nothing to set.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class FormPrintConfiguration extends PersistentObject {

	public FormPrintConfiguration() {
		this(-1);
	}

	public FormPrintConfiguration(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
