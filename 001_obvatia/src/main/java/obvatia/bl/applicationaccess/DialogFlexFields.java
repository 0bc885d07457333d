/*
 * Persistent object with only an ID and a flag; IFlexFieldsAwarePO objects hold lists of it.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class DialogFlexFields extends PersistentObject {

	public DialogFlexFields() {
		this(-1);
	}

	public DialogFlexFields(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
