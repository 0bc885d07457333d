package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class UniqueResidentialItem extends PersistentObject {

	public UniqueResidentialItem() {
		this(-1);
	}

	public UniqueResidentialItem(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
