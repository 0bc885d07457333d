package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObjectDesc;

import java.util.ArrayList;

/**
 * A group of menu items, with its descriptions in the languages of the users.
 */
public class MenuGroup extends PersistentObjectDesc {

	private int sequence;
	private String icon;
	private ArrayList<MenuItem> menuItems;

	public MenuGroup() {
		this(-1);
	}

	public MenuGroup(long ID) {
		super(ID);
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		menuItems = new ArrayList<MenuItem>();
	}

	/**
	 * @return the position of the group in its menu
	 */
	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * @return the items of the group, in menu order
	 */
	public ArrayList<MenuItem> getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(ArrayList<MenuItem> menuItems) {
		this.menuItems = menuItems;
	}
}
