package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class FinishingMethod extends PersistentObject {

	public FinishingMethod() {
		this(-1);
	}

	public FinishingMethod(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
