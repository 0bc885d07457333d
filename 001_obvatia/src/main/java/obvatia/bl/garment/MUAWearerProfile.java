/*
 * Holds a wearer's login state and notification settings on top of Wearer: a PIN, a failed-login
 * count, a lock start time, an inactive date, a welcome status and several garment-notification
 * flags. Both constructors go through the id constructor, which passes the id to Wearer and then
 * resets the login fields through fillDefaultValues. The two date fields are transient. Custom
 * writeObject and readObject carry them through Java serialization as longs, written and read in
 * the same order after the default fields.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;

public class MUAWearerProfile extends Wearer
{

	/**
	 * Transient so default serialization skips it; writeObject stores it as a long converted by
	 * ABSUtil instead.
	 */
	private transient Date inactiveDate;
	private String pin;
	private transient Timestamp startLockTime;
	private int failedLoginCount;
	private int welcomeStatus;
	private String phoneNumber;
	private boolean repairCompleted;
	private boolean newGarmentsDelivered;
	private boolean newGarmentsDelayed;
	private boolean garmentsReplacement;
	private boolean sendNotificationToEmail;
	private String tokenReset;

	/**
	 * Values for welcomeStatus; fillDefaultValues starts a profile at WELCOMESTATUS_NOT_SENT (0).
	 */
	public static final int WELCOMESTATUS_NOT_SENT = 0;
	public static final int WELCOMESTATUS_SENT_NOT_USED = 1;
	public static final int WELCOMESTATUS_ACTIVE = 2;

	public MUAWearerProfile()
	{
		// -1 is the id used when none is given.
		this(-1);
	}

	public MUAWearerProfile(long id)
	{
		super(id);
		fillDefaultValues();
	}

	/**
	 * Resets the login fields and sets the system user ID to -1. The boolean flags and tokenReset
	 * are not touched here, so on a new object they keep Java's defaults of false and null, and a
	 * later call leaves their current values as they are.
	 */
	public void fillDefaultValues()
	{
		inactiveDate = null;
		pin = null;
		startLockTime = null;
		failedLoginCount = 0;
		welcomeStatus = WELCOMESTATUS_NOT_SENT;
		phoneNumber = null;
		setSystemUserID(-1);
	}

	private synchronized void writeObject(ObjectOutputStream s)
			throws IOException
	{
		// Non-transient fields go first. readObject depends on this order: it reads the default
		// fields, then inactiveDate, then startLockTime, so both methods must change together.
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(inactiveDate));
		s.writeLong(ABSUtil.fromTimestampToLong(startLockTime));
	}

	private void readObject(ObjectInputStream s)
			throws IOException, ClassNotFoundException
	{
		s.defaultReadObject();
		inactiveDate = ABSUtil.fromLongToDate(s.readLong());
		startLockTime = ABSUtil.fromLongToTimestamp(s.readLong());
	}

	public PersistentObject makeCopy()
	{
		// The cast holds only if Wearer's makeCopy returns an object of this runtime class; no
		// field of this class is adjusted here.
		MUAWearerProfile wearerProfile = (MUAWearerProfile) super.makeCopy();

		return wearerProfile;
	}

	public Date getInactiveDate() {
		return inactiveDate;
	}

	public void setInactiveDate(Date inactiveDate) {
		this.inactiveDate = inactiveDate;
	}

	public int getFailedLoginCount() {
		return failedLoginCount;
	}

	public void setFailedLoginCount(int failedLoginCount) {
		this.failedLoginCount = failedLoginCount;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public Timestamp getStartLockTime() {
		return startLockTime;
	}

	public void setStartLockTime(Timestamp startLockTime) {
		this.startLockTime = startLockTime;
	}

	public int getWelcomeStatus() {
		return welcomeStatus;
	}

	public void setWelcomeStatus(int welcomeStatus) {
		this.welcomeStatus = welcomeStatus;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public boolean isRepairCompleted() {
		return repairCompleted;
	}

	public void setRepairCompleted(boolean repairCompleted) {
		this.repairCompleted = repairCompleted;
	}

	public boolean isNewGarmentsDelivered() {
		return newGarmentsDelivered;
	}

	public void setNewGarmentsDelivered(boolean newGarmentsDelivered) {
		this.newGarmentsDelivered = newGarmentsDelivered;
	}

	public boolean isNewGarmentsDelayed() {
		return newGarmentsDelayed;
	}

	public void setNewGarmentsDelayed(boolean newGarmentsDelayed) {
		this.newGarmentsDelayed = newGarmentsDelayed;
	}

	public boolean isGarmentsReplacement() {
		return garmentsReplacement;
	}

	public void setGarmentsReplacement(boolean garmentsReplacement) {
		this.garmentsReplacement = garmentsReplacement;
	}

	public boolean isSendNotificationToEmail() {
		return sendNotificationToEmail;
	}

	public void setSendNotificationToEmail(boolean sendNotificationToEmail) {
		this.sendNotificationToEmail = sendNotificationToEmail;
	}

	public String getTokenReset() {
		return tokenReset;
	}

	public void setTokenReset(String tokenReset) {
		this.tokenReset = tokenReset;
	}
}
