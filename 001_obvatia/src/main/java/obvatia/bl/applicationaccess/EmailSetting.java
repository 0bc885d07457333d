/*
 * Persistent object with no fields of its own; an unsaved instance (ID -1) equals only itself.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class EmailSetting extends PersistentObject {

	public EmailSetting() {
		this(-1);
	}

	public EmailSetting(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
