/*
 * Persistent grid settings of a web user, held as one string value that fillDefaultValues sets to
 * empty.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebUserGridSettings extends PersistentObject {

	private String value;

	public WebUserGridSettings() {
		this(-1);
	}

	public WebUserGridSettings(long ID) {
		super(ID);
	}

	public String getValue() {
		return value;
	}

	public void fillDefaultValues() {
		value = "";
	}

}
