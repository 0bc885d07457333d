/*
 * Has no fields of its own; built without an ID it passes -1, and defaults nothing.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class SoilCountLine extends PersistentObject {

	public SoilCountLine() {
		this(-1);
	}

	public SoilCountLine(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
