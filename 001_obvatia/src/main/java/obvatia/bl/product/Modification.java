package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;

/**
 * A modification that can be made to a product (in one of the product's modification groups), with multi-language
 * descriptions from {@link PersistentObjectDesc}.
 */
public class Modification extends PersistentObjectDesc {

	public Modification() {
		this(-1);
	}

	public Modification(long ID) {
		super(ID);
	}

}
