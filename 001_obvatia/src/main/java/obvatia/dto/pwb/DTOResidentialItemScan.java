package obvatia.dto.pwb;

import obvatia.bl.PersistentObject;

public class DTOResidentialItemScan extends PersistentObject {

	public DTOResidentialItemScan() {
		this(-1);
	}

	public DTOResidentialItemScan(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
