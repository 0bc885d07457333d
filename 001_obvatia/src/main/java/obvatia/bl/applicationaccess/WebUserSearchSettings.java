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

	/**
	 * @return the class name of the form (page bean) the setting belongs to
	 */
	public String getPage() {
		return page;
	}

	/**
	 * @return the name of the form field, followed by the part of a search model it stores
	 */
	public String getProperty() {
		return property;
	}

	public String getValue() {
		return value;
	}

	public WEBUser getWebUser() {
		return webUser;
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
