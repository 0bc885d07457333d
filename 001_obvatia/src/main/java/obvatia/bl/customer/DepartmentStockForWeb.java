package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DepartmentStockForWeb extends PersistentObject {

	public DepartmentStockForWeb() {
		this(-1);
	}

	public DepartmentStockForWeb(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
