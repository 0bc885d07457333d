/*
 * Persistent record carrying one long tracking ID that Locker links to; the ID has a getter but no
 * setter.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class LockerTrackingIdLink extends PersistentObject {

	private long lockerTrackingId;

	public LockerTrackingIdLink() {
		this(-1);
	}

	public LockerTrackingIdLink(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public long getLockerTrackingId() {
		return lockerTrackingId;
	}

}
