package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class WebOrder extends PersistentObject {

	public WebOrder() {
		this(-1);
	}

	public WebOrder(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
