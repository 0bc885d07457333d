package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class Menu extends PersistentObject {

	public Menu() {
		this(-1);
	}

	public Menu(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
