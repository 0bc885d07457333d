/*
 * Holds one follow-up note with its author's full name and two long time values; it has no
 * setters, so it is read-only from outside.
 */
package obvatia.dto.ra;

import java.io.Serializable;

public class ContactFollowUpNoteDTO implements Serializable {

	private long creationTimestamp;
	private String createdByUserFullName;
	private long timestamp;
	private String note;

	public long getCreationTimestamp() {
		return creationTimestamp;
	}

	public String getCreatedByUserFullName() {
		return createdByUserFullName;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getNote() {
		return note;
	}

}
