package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class ProductGroup extends PersistentObject {

	public ProductGroup() {
		this(-1);
	}

	public ProductGroup(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
