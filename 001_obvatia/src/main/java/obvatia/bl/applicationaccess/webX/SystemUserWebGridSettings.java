package obvatia.bl.applicationaccess.webX;

import obvatia.bl.PersistentObject;

public class SystemUserWebGridSettings extends PersistentObject {

	private String value;
	private String component;

	public SystemUserWebGridSettings() {
		this(-1);
	}

	public SystemUserWebGridSettings(long ID) {
		super(ID);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String text) {
		this.value = text;
	}

	public void fillDefaultValues() {
		value = "";
		component = "";
	}

	public void setComponent(String text) {
		this.component = text;
	}

	/**
	 * @return the grid the settings are for: the class name of its form
	 */
	public String getComponent() {
		return component;
	}

}
