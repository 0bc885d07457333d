package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

/**
 * The unit a budget is counted in (for instance a segment or minutes), with multi-language descriptions from
 * {@link PersistentObjectDesc}.
 */
public class BudgetUnit extends PersistentObjectDesc {

	public BudgetUnit() {
		this(-1);
	}

	public BudgetUnit(long ID) {
		super(ID);
	}

}
