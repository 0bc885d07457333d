package obvatia.dto.plant;

import obvatia.bl.PersistentObject;

public class DTOBusinessUnit extends PersistentObject {

	public DTOBusinessUnit() {
		this(-1);
	}

	public DTOBusinessUnit(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
