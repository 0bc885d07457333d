/*
 * Carries residual-value figures for an item as a PersistentObject: the hasFM flag, total washes,
 * days in circulation before the previous issue, last issue date, residual value and historical
 * replacement prices at first and last issue. fillDefaultValues resets every field, and custom
 * serialization writes the transient last issue date as a long after the default fields, reading
 * them back in the same order.
 */
package obvatia.dto;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class DTOUiResidualValue extends PersistentObject {
	
	/**
	 * Fixed so that the stream's class identifier does not change when members change.
	 */
	private static final long serialVersionUID = 1L;
	
	private boolean hasFM;
	
	private int washesTotal;
	
	private int daysInCircPrevIssue;
	
	private transient Date lastIssueDate;
	
	private double  residualValue;
	
	private double histReplacementPriceFirstIssue;
	
	private double histReplacementPriceLastIssue;
	
	/**
	 * Passes id -1L to PersistentObject; neither constructor calls fillDefaultValues.
	 */
	public DTOUiResidualValue() {
		super(-1L);
	}
	
	public DTOUiResidualValue(long id) {
		super(id);
	}
		
	@Override
	public void fillDefaultValues() {
		// Resets to false, 0 or null; lastIssueDate becomes null rather than a date.
		hasFM = false;
		washesTotal = 0;
		lastIssueDate = null;
		daysInCircPrevIssue = 0;
		residualValue = 0;
		histReplacementPriceFirstIssue = 0;
		histReplacementPriceLastIssue = 0;
	}

	public void setHasFM(boolean hasFM) {
		this.hasFM = hasFM;
	}

	public void setWashesTotal(int washesTotal) {
		this.washesTotal = washesTotal;
	}

	public void setDaysInCircPrevIssue(int daysInCircPrevIssue) {
		this.daysInCircPrevIssue = daysInCircPrevIssue;
	}
	
	public void setLastIssueDate(Date lastIssueDate) {
		this.lastIssueDate = lastIssueDate;
	}

	public void setResidualValue(double residualValue) {
		this.residualValue = residualValue;
	}

	public void setHistReplacementPriceFirstIssue(double histReplacementPriceFirstIssue) {
		this.histReplacementPriceFirstIssue = histReplacementPriceFirstIssue;
	}

	public void setHistReplacementPriceLastIssue(double histReplacementPriceLastIssue) {
		this.histReplacementPriceLastIssue = histReplacementPriceLastIssue;
	}

	public boolean isHasFM() {
		return hasFM;
	}
	
	public int getWashesTotal() {
		return washesTotal;
	}

	public int getDaysInCircPrevIssue() {
		return daysInCircPrevIssue;
	}
	
	public Date getLastIssueDate() {
		return lastIssueDate;
	}

	public double getResidualValue() {
		return residualValue;
	}

	public double getHistReplacementPriceFirstIssue() {
		return histReplacementPriceFirstIssue;
	}

	public double getHistReplacementPriceLastIssue() {
		return histReplacementPriceLastIssue;
	}
	
	/**
	 * The long must follow the default fields because readObject reads it in that position.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(this.lastIssueDate));
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		// Restores the transient date, which defaultReadObject leaves null.
		this.lastIssueDate = ABSUtil.fromLongToDate(s.readLong());
	}
	
}
