/*
 * Persistent record holding raw image bytes; the getter returns the stored array itself, not a
 * copy.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class Image extends PersistentObject {

	private byte[] imageData;

	public Image() {
		this(-1);
	}

	public Image(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public byte[] getImageData() {
		return imageData;
	}

}
