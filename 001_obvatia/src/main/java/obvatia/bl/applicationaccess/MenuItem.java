package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class MenuItem extends PersistentObject {

	private String firstDescription;

	public MenuItem() {
		this(-1);
	}

	public MenuItem(long ID) {
		super(ID);
	}

	public String getFirstDescription() {
		return firstDescription;
	}

	public void fillDefaultValues() {
		firstDescription = "";
	}

}
