package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class WearerInventoryModification extends PersistentObject {

	public WearerInventoryModification() {
		this(-1);
	}

	public WearerInventoryModification(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
