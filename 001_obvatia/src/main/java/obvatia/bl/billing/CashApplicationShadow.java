/*
 * Mirrors a cash application in which the credit side is an ARTransactionShadow instead of an
 * ARTransaction, and adds an exported flag and an export timestamp. Neither constructor calls
 * fillDefaultValues, so a new object keeps Java defaults until that method runs. The transient
 * applyDate is serialized by hand as a long after the default fields.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;

public class CashApplicationShadow extends PersistentObject {
	private ARTransaction debitARTransaction;
	private ARTransactionShadow creditARTransactionShadow;
	/**
	 * Transient: the private writeObject and readObject carry it as a long.
	 */
	private transient Date applyDate;
	private Timestamp applyTimestamp;
	private long applySystemUserID;
	private double amount;
	/**
	 * exportTimestamp and exported have separate setters, so changing one leaves the other as it
	 * was.
	 */
	private Timestamp exportTimestamp;
	private boolean exported;

	/*************************************************************
	 @desc	:	CashApplicationShadow constructor
	**************************************************************/
	public CashApplicationShadow() {
	}

	/*************************************************************
	 @desc	:	CashApplicationShadow constructor
	**************************************************************/
	public CashApplicationShadow(long ID) {
		// Sets only the ID through the superclass; every field declared here stays null, 0 or
		// false.
		super(ID);
	}

	public ARTransaction getDebitARTransaction() {
		return debitARTransaction;
	}

	public void setDebitARTransaction(ARTransaction debitARTransaction) {
		this.debitARTransaction = debitARTransaction;
	}

	public ARTransactionShadow getCreditARTransactionShadow() {
		return creditARTransactionShadow;
	}

	public void setCreditARTransactionShadow(ARTransactionShadow creditARTransactionShadow) {
		this.creditARTransactionShadow = creditARTransactionShadow;
	}

	public Date getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	public Timestamp getApplyTimestamp() {
		return applyTimestamp;
	}

	public void setApplyTimestamp(Timestamp applyTimestamp) {
		this.applyTimestamp = applyTimestamp;
	}

	public long getApplySystemUserID() {
		return applySystemUserID;
	}

	public void setApplySystemUserID(long applySystemUserID) {
		this.applySystemUserID = applySystemUserID;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public Timestamp getExportTimestamp() {
		return exportTimestamp;
	}

	public void setExportTimestamp(Timestamp exportTimestamp) {
		this.exportTimestamp = exportTimestamp;
	}

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}

	/***********************************************************************
	 @desc	:	Initializes this object
	 ***********************************************************************/
	public void fillDefaultValues() {
		// Both references become null rather than placeholder objects. exportTimestamp is not
		// reset here and keeps whatever it held.
		debitARTransaction = null;
		creditARTransactionShadow = null;
		// Built from the current milliseconds, so this date also keeps the time of day, unlike a
		// date taken from LocalDate.
		applyDate = new Date(System.currentTimeMillis());
		applySystemUserID = -1;
		amount = 0;
		applyTimestamp = null;
		exported = false;
	}

	/**
	 * @param s
	 * @exception IOException
	 */
	private void writeObject(java.io.ObjectOutputStream s) throws IOException {
		// Writes the default fields, then applyDate as one long. readObject must read that long
		// right after defaultReadObject to stay in step.
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(applyDate));
	}

	/**
	 * @param s
	 * @exception IOException, ClassNotFoundException
	 */
	private void readObject(java.io.ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		applyDate = ABSUtil.fromLongToDate(s.readLong());
	}

}
