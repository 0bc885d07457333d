package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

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

	public DescriptionObject getDescription(Language language) {
		throw new UnsupportedOperationException("getDescription");
	}

}
