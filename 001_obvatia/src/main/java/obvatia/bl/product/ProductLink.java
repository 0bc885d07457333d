/*
 * Persistent object with no fields; fillDefaultValues does nothing, and -1 is the default ID.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class ProductLink extends PersistentObject {

	public ProductLink() {
		this(-1);
	}

	public ProductLink(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
