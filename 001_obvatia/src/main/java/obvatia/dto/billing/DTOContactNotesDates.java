/*
 * Carries five status dates for a contact record, stores them as long values, and returns each one
 * as a Timestamp by converting it through ABSUtil.fromLongToTimestamp on every get.
 */
package obvatia.dto.billing;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.sql.Timestamp;

public class DTOContactNotesDates extends PersistentObject {
	
	/**
	 * An unset date stays 0, and the getter passes that 0 to the converter like any other value.
	 */
	private long newDate;
	private long inProgressDate;
	private long completedDate;
	private long reviewedDate;
	private long closedDate;
	
	public DTOContactNotesDates(long contactID) {
		super(contactID);
	}

	public Timestamp getNewDate() {
		return ABSUtil.fromLongToTimestamp(newDate);
	}

	/**
	 * Setters take the raw long rather than a Timestamp, so a value read through a getter must be
	 * converted back before it can be set again.
	 */
	public void setNewDate(long newDate) {
		this.newDate = newDate;
	}

	public Timestamp getInProgressDate() {
		return ABSUtil.fromLongToTimestamp(inProgressDate);
	}

	public void setInProgressDate(long inProgressDate) {
		this.inProgressDate = inProgressDate;
	}

	public Timestamp getCompletedDate() {
		return ABSUtil.fromLongToTimestamp(completedDate);
	}

	public void setCompletedDate(long completedDate) {
		this.completedDate = completedDate;
	}

	public Timestamp getReviewedDate() {
		return ABSUtil.fromLongToTimestamp(reviewedDate);
	}

	public void setReviewedDate(long reviewedDate) {
		this.reviewedDate = reviewedDate;
	}

	public Timestamp getClosedDate() {
		return ABSUtil.fromLongToTimestamp(closedDate);
	}

	public void setClosedDate(long closedDate) {
		this.closedDate = closedDate;
	}
	
	@Override
	public void fillDefaultValues() {
	}
	
}
