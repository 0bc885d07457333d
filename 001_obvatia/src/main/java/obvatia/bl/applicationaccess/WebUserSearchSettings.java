package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.WEBUser;

public class WebUserSearchSettings extends PersistentObject {

	private String page;
	private String property;
	private String value;
	private WEBUser webUser;

	public WebUserSearchSettings() {
		this(-1);
	}

	public WebUserSearchSettings(long ID) {
		super(ID);
	}

	public void setPage(String text) {
		this.page = text;
	}

	public void setProperty(String text) {
		this.property = text;
	}

	public void setValue(String text) {
		this.value = text;
	}

	public void setWebUser(WEBUser wEBUser) {
		this.webUser = wEBUser;
	}

	public void fillDefaultValues() {
		page = "";
		property = "";
		value = "";
	}

}
