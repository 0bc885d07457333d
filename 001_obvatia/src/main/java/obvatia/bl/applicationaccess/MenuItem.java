package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObjectDesc;

/**
 * An entry of a menu, with its descriptions in the languages of the users.
 */
public class MenuItem extends PersistentObjectDesc {

	public MenuItem() {
		this(-1);
	}

	public MenuItem(long ID) {
		super(ID);
	}
}
