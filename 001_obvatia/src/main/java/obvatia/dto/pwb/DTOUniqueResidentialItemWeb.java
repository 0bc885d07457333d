package obvatia.dto.pwb;

import obvatia.bl.PersistentObject;

public class DTOUniqueResidentialItemWeb extends PersistentObject {

	public DTOUniqueResidentialItemWeb() {
		this(-1);
	}

	public DTOUniqueResidentialItemWeb(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
