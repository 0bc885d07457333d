/*
 * Persistent object with no fields; fillDefaultValues does nothing, and -1 is the default ID.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class WebOrderLine extends PersistentObject {

	public WebOrderLine() {
		this(-1);
	}

	public WebOrderLine(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
