/*
 * Only an ID reaches PersistentObject here, -1 when none is given; nothing gets defaulted.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class TaxGroup extends PersistentObject {

	public TaxGroup() {
		this(-1);
	}

	public TaxGroup(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
