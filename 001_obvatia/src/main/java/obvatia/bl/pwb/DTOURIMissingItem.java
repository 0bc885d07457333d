package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class DTOURIMissingItem extends PersistentObject {

	public DTOURIMissingItem() {
		this(-1);
	}

	public DTOURIMissingItem(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
