package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class UniqueIdConfiguration extends PersistentObject {

	public UniqueIdConfiguration() {
		this(-1);
	}

	public UniqueIdConfiguration(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
