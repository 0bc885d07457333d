package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class BudgetUnit extends PersistentObject {

	public BudgetUnit() {
		this(-1);
	}

	public BudgetUnit(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
