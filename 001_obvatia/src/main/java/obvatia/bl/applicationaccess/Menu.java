/*
 * A menu with a code and its ordered groups, plus the multi-language descriptions it inherits from
 * its superclass.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObjectDesc;

import java.util.ArrayList;

/**
 * A menu (workspot) of a user: its groups of menu items, in menu order.
 */
public class Menu extends PersistentObjectDesc {

	private String code;
	private ArrayList<MenuGroup> menuGroups;

	public Menu() {
		this(-1);
	}

	public Menu(long ID) {
		super(ID);
	}

	/**
	 * Runs from the PersistentObjectDesc constructor before this class's constructor body. The
	 * fields must therefore keep no initializers, or those would overwrite these defaults. The
	 * super call comes first so that it creates the descriptions list.
	 */
	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		code = "";
		menuGroups = new ArrayList<MenuGroup>();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ArrayList<MenuGroup> getMenuGroups() {
		return menuGroups;
	}

	public void setMenuGroups(ArrayList<MenuGroup> menuGroups) {
		this.menuGroups = menuGroups;
	}

}
