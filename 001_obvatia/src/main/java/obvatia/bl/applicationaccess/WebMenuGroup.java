package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObjectDesc;

import java.util.ArrayList;

/**
 * A group of the web portal's menu: a submenu holding the menu dialogs a web user may open.
 */
public class WebMenuGroup extends PersistentObjectDesc {

	private int sequence;
	private ArrayList<WebMenuDialog> webMenuDialogs;

	public WebMenuGroup() {
		this(-1);
	}

	public WebMenuGroup(long ID) {
		super(ID);
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		webMenuDialogs = new ArrayList<WebMenuDialog>();
	}

	/**
	 * @return the position of the group in the menu
	 */
	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * @return the dialogs of the group, in menu order
	 */
	public ArrayList<WebMenuDialog> getWebMenuDialogs() {
		return webMenuDialogs;
	}

	public void setWebMenuDialogs(ArrayList<WebMenuDialog> webMenuDialogs) {
		this.webMenuDialogs = webMenuDialogs;
	}

}
