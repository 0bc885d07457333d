/*
 * Persistent object with no fields of its own; the no-argument constructor passes -1 as ID.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class WeighingCategory extends PersistentObject {

	public WeighingCategory() {
		this(-1);
	}

	public WeighingCategory(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
