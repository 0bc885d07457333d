/*
 * A persistent object that has only the inherited ID and database flag, with nothing to default.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class LinkContactExtraCustomers extends PersistentObject {

	public LinkContactExtraCustomers() {
		this(-1);
	}

	public LinkContactExtraCustomers(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
