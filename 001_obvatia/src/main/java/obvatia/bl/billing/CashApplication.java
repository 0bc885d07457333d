/*
 * Records one application of an amount between a debit and a credit AR transaction, with the user
 * who applied it and when. A separate unapply flag carries its own date, timestamp and user. The
 * origin byte tells which channel produced the record, and getStringForOrigin maps it to a fixed
 * label. The long constructor fills defaults: placeholder transactions with ID -1, today's date,
 * the current timestamp, user IDs of -1 and origin ORIGIN_UNDEFINED. The two transient dates are
 * serialized by hand as longs after the default fields.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class CashApplication extends PersistentObject {
	private ARTransaction debitARTransaction;
	private ARTransaction creditARTransaction;
	/**
	 * applyDate and unapplyDate are transient and travel through writeObject and readObject, while
	 * the Timestamp fields go through default serialization.
	 */
	private transient Date applyDate;
	private Timestamp applyTimestamp;
	private long applySystemUserID;
	private double amount;
	/**
	 * The unapply flag and its date, timestamp and user have independent setters, so setting the
	 * flag does not fill in the other three.
	 */
	private boolean unapplied_YN;
	private transient Date unapplyDate;
	private Timestamp unapplyTimestamp;
	private long unapplySystemUserID;
	private byte origin;

	/**
	 * Origin codes 0 to 9, each paired with the _STR label below through getStringForOrigin. A new
	 * code needs both a label and a case there, or it maps to the empty string.
	 */
	public static final byte ORIGIN_UNDEFINED = 0;
	public static final byte ORIGIN_CASH_APPLICATION = 1;
	public static final byte ORIGIN_SETTLEMENT = 2;
	public static final byte ORIGIN_CREDIT_CARD_INTERFACE = 3;
	public static final byte ORIGIN_CONVERSION = 4;
	public static final byte ORIGIN_IMPORT_PAYMENTS = 5;
	public static final byte ORIGIN_WEB_PORTAL = 6;
	public static final byte ORIGIN_CREDIT_CARD_SCHEDULE = 7;
	public static final byte ORIGIN_ACH_SCHEDULE = 8;
	public static final byte ORIGIN_ELECTRONIC_PAYMENT_DIALOG = 9;

	public static final String ORIGIN_UNDEFINED_STR = "UNDEFINED";
	public static final String ORIGIN_CASH_APPLICATION_STR = "CASH APPLICATION";
	public static final String ORIGIN_SETTLEMENT_STR = "SETTLEMENT";
	public static final String ORIGIN_CREDIT_CARD_INTERFACE_STR = "CREDIT CARD INTERFACE";
	public static final String ORIGIN_CONVERSION_STR = "CONVERSION";
	public static final String ORIGIN_IMPORT_PAYMENTS_STR = "IMPORT PAYMENTS";
	public static final String ORIGIN_WEB_PORTAL_STR = "WEB PORTAL";
	public static final String ORIGIN_CREDIT_CARD_SCHEDULE_STR = "CREDIT CARD SCHEDULE";
	public static final String ORIGIN_ACH_SCHEDULE_STR = "ACH SCHEDULE";
	public static final String ORIGIN_ELECTRONIC_PAYMENT_DIALOG_STR = "ELECTRONIC PAYMENT DIALOG";

	/*************************************************************
	 @desc	:	CashApplication constructor
	**************************************************************/
	public CashApplication() {
	}

	/*************************************************************
	 @desc	:	CashApplication constructor
	**************************************************************/
	public CashApplication(long ID) {
		// Only this constructor runs fillDefaultValues. The no-argument constructor leaves
		// references null, numbers at 0 and origin at 0.
		super(ID);
		fillDefaultValues();
	}

	public void setDebitARTransaction(ARTransaction t) {
		debitARTransaction = t;
	}

	public ARTransaction getDebitARTransaction() {
		return debitARTransaction;
	}

	public void setCreditARTransaction(ARTransaction t) {
		creditARTransaction = t;
	}

	public ARTransaction getCreditARTransaction() {
		return creditARTransaction;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	public Date getApplyDate() {
		return applyDate;
	}

	public void setApplyTimestamp(Timestamp ts) {
		applyTimestamp = ts;
	}

	public Timestamp getApplyTimestamp() {
		return applyTimestamp;
	}

	public void setApplySystemUserID(long ID) {
		applySystemUserID = ID;
	}

	public long getApplySystemUserID() {
		return applySystemUserID;
	}

	public void setAmount(double d) {
		amount = d;
	}

	public double getAmount() {
		return amount;
	}

	public void setUnapplied_YN(boolean b) {
		unapplied_YN = b;
	}

	public boolean isUnapplied_YN() {
		return unapplied_YN;
	}

	public void setUnapplyDate(Date applyDate) {
		this.unapplyDate = applyDate;
	}

	public Date getUnapplyDate() {
		return unapplyDate;
	}

	public void setUnapplyTimestamp(Timestamp ts) {
		unapplyTimestamp = ts;
	}

	public Timestamp getUnapplyTimestamp() {
		return unapplyTimestamp;
	}

	public void setUnapplySystemUserID(long ID) {
		unapplySystemUserID = ID;
	}

	public long getUnapplySystemUserID() {
		return unapplySystemUserID;
	}

	public void setOrigin(byte origin) {
		this.origin = origin;
	}

	public byte getOrigin() {
		return origin;
	}

	/***********************************************************************
	 @desc	:	Initializes this object
	 ***********************************************************************/
	public void fillDefaultValues() {
		// Placeholder transactions with ID -1 rather than null, so on a fresh record both
		// transaction getters return an object.
		debitARTransaction = new ARTransaction(-1);
		creditARTransaction = new ARTransaction(-1);
		// applyDate keeps only today's date, at local midnight, while applyTimestamp keeps the
		// current local date and time.
		applyDate = Date.valueOf(LocalDate.now());
		applyTimestamp = Timestamp.valueOf(LocalDateTime.now());
		applySystemUserID = -1;
		amount = 0;
		unapplied_YN = false;
		// The unapply fields start empty: null date and timestamp, and user -1.
		unapplyDate = null;
		unapplyTimestamp = null;
		unapplySystemUserID = -1;
		origin = ORIGIN_UNDEFINED;
	}

	/**
	 * @param s
	 * @exception IOException
	 */
	private synchronized void writeObject(java.io.ObjectOutputStream s) throws IOException {
		// Writes the default fields, then applyDate and unapplyDate as longs. readObject reads
		// them back in the same order. unapplyDate is null until set, and it is passed to
		// ABSUtil.fromDateToLong as it stands.
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(applyDate));
		s.writeLong(ABSUtil.fromDateToLong(unapplyDate));
	}

	/**
	 * @param s
	 * @exception IOException, ClassNotFoundException
	 */
	private void readObject(java.io.ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		// Must follow defaultReadObject and read applyDate before unapplyDate to match
		// writeObject.
		applyDate = ABSUtil.fromLongToDate(s.readLong());
		unapplyDate = ABSUtil.fromLongToDate(s.readLong());
	}

	public String getStringForOrigin() {
		// Maps the code to its label, so origin 5 returns "IMPORT PAYMENTS". A value with no case,
		// such as 10 or -1, falls through to the empty string at the end.
		switch(origin) {
		case ORIGIN_UNDEFINED: 						return ORIGIN_UNDEFINED_STR;
		case ORIGIN_CASH_APPLICATION: 				return ORIGIN_CASH_APPLICATION_STR;
		case ORIGIN_SETTLEMENT: 					return ORIGIN_SETTLEMENT_STR;
		case ORIGIN_CREDIT_CARD_INTERFACE: 			return ORIGIN_CREDIT_CARD_INTERFACE_STR;
		case ORIGIN_CONVERSION: 					return ORIGIN_CONVERSION_STR;
		case ORIGIN_IMPORT_PAYMENTS: 				return ORIGIN_IMPORT_PAYMENTS_STR;
		case ORIGIN_WEB_PORTAL: 					return ORIGIN_WEB_PORTAL_STR;
		case ORIGIN_CREDIT_CARD_SCHEDULE: 			return ORIGIN_CREDIT_CARD_SCHEDULE_STR;
		case ORIGIN_ACH_SCHEDULE: 					return ORIGIN_ACH_SCHEDULE_STR;
		case ORIGIN_ELECTRONIC_PAYMENT_DIALOG: 		return ORIGIN_ELECTRONIC_PAYMENT_DIALOG_STR;
		}

		return "";
	}

}
