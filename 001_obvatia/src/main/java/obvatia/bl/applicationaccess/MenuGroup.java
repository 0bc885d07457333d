package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class MenuGroup extends PersistentObject {

	private String firstDescription;

	public MenuGroup() {
		this(-1);
	}

	public MenuGroup(long ID) {
		super(ID);
	}

	public String getFirstDescription() {
		return firstDescription;
	}

	public void fillDefaultValues() {
		firstDescription = "";
	}

}
