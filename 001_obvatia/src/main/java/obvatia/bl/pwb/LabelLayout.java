/*
 * Persistent object with no fields; fillDefaultValues does nothing, and -1 is the default ID.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class LabelLayout extends PersistentObject {

	public LabelLayout() {
		this(-1);
	}

	public LabelLayout(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
