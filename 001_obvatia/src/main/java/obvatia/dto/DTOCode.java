package obvatia.dto;

import obvatia.bl.PersistentObject;

public class DTOCode extends PersistentObject {

	public DTOCode() {
		this(-1);
	}

	public DTOCode(long ID) {
		super(ID);
	}

	public DTOCode(long id, String text) {
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
