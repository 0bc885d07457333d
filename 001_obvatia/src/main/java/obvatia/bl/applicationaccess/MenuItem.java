package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObjectDesc;

/**
 * An entry of a menu, with its descriptions in the languages of the users: it opens a dialog.
 */
public class MenuItem extends PersistentObjectDesc {

	private String dialogCode;
	private int sequence;
	private String icon;

	public MenuItem() {
		this(-1);
	}

	public MenuItem(long ID) {
		super(ID);
	}

	/**
	 * @return the code of the dialog the item opens, e.g. SalesArea
	 */
	public String getDialogCode() {
		return dialogCode;
	}

	public void setDialogCode(String dialogCode) {
		this.dialogCode = dialogCode;
	}

	/**
	 * @return the position of the item in its group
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
}
