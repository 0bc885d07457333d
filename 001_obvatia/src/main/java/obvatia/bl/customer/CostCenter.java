package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CostCenter extends PersistentObject {

	public CostCenter() {
		this(-1);
	}

	public CostCenter(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
