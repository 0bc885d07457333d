package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientContactPerson extends PersistentObject {

	public ClientContactPerson() {
		this(-1);
	}

	public ClientContactPerson(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
