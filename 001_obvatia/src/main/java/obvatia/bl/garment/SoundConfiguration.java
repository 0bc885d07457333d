/*
 * Persistent record adding no fields to PersistentObject; filling defaults does nothing here.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class SoundConfiguration extends PersistentObject {

	public SoundConfiguration() {
		this(-1);
	}

	public SoundConfiguration(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
