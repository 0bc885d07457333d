package obvatia.dto;

import obvatia.bl.PersistentObject;

public class DTONumber extends PersistentObject {

	public DTONumber() {
		this(-1);
	}

	public DTONumber(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
