package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObjectDesc;

/**
 * A group of menu items, with its descriptions in the languages of the users.
 */
public class MenuGroup extends PersistentObjectDesc {

	public MenuGroup() {
		this(-1);
	}

	public MenuGroup(long ID) {
		super(ID);
	}
}
