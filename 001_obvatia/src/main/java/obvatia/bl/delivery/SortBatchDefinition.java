/*
 * Persistent sort batch definition entity with no fields of its own.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class SortBatchDefinition extends PersistentObject {

	public SortBatchDefinition() {
		this(-1);
	}

	public SortBatchDefinition(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
