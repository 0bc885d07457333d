/*
 * A text note with its creation time, the full name of the user who created it and a last-change
 * timestamp, all read and written through plain getters and setters.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ContactFollowUpNote extends PersistentObject {

	private java.sql.Timestamp creationTimestamp;
	private String note;
	private String createdByUserFullName;
	private java.sql.Timestamp timestamp;

	public ContactFollowUpNote() {
		this(-1);
	}

	/**
	 * Does not call fillDefaultValues, so note and createdByUserFullName stay null until a caller
	 * runs it.
	 */
	public ContactFollowUpNote(long ID) {
		super(ID);
	}

	public java.sql.Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public String getNote() {
		return note;
	}

	public String getCreatedByUserFullName() {
		return createdByUserFullName;
	}

	public java.sql.Timestamp getTimestamp() {
		return timestamp;
	}

	public void setCreationTimestamp(java.sql.Timestamp creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setCreatedByUserFullName(String createdByUserFullName) {
		this.createdByUserFullName = createdByUserFullName;
	}

	/**
	 * @param timestamp when the note was last modified
	 */
	public void setTimestamp(java.sql.Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Sets blank strings rather than null and leaves both timestamps as they are.
	 */
	public void fillDefaultValues() {
		note = "";
		createdByUserFullName = "";
	}

}
