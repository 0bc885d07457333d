/*
 * Holds the cash-in figures for one record, identified by the ID given to the constructor, in
 * three groups: cash-on-delivery (COD) amounts, charge amounts and combined totals. Callers fill
 * the COD and charge fields through setters and then call computeTotals, which adds each COD field
 * to its matching charge field to fill the combined totals. Totals written through their own
 * setters are overwritten on the next computeTotals call. COD or charge values changed after the
 * call are not reflected in the totals until it runs again.
 */
package obvatia.dto.billing;

import obvatia.bl.PersistentObject;

public class DTOCashInSummary extends PersistentObject {
	
	/**
	 * computeTotals adds this to totalCharge to give totalInvoicedTotals.
	 */
	private double totalDueCOD; 
	
	/**
	 * Stored as supplied; nothing here checks that it equals the cash plus check collected amounts
	 * below.
	 */
	private double totalCollectedCOD;
	private double totalCashCollectedCOD;
	private double totalCheckCollectedCOD;
	
	/**
	 * cashDelayCOD and paidInAdvanceCOD are only stored and returned; computeTotals never reads
	 * them.
	 */
	private double cashDelayCOD;
	private double paidInAdvanceCOD;
	
	private double varAddedCOD;
	private double varReducedCOD;
	
	/**
	 * Set only through its setter; computeTotals neither reads nor derives it, so it need not
	 * equal varAddedCOD plus varReducedCOD.
	 */
	private double varTotalCOD;
	
	private double totalCharge; 
	
	/**
	 * The credit-card and on-account splits are independent of computeTotals, as are their
	 * collected counterparts below.
	 */
	private double totalCreditCardCharge;
	private double totalOnAccountCharge;
	
	private double varAddedCharge;
	private double varReducedCharge;
	
	private double varTotalCharge;
	
	/**
	 * Stored as supplied, not summed from the credit-card, on-account, cash or check collected
	 * fields.
	 */
	private double totalCollectedCharge;
	private double totalCollectedCreditCardCharge;
	private double totalCollectedOnAccountCharge;
	private double totalCashCollectedCharge;
	private double totalCheckCollectedCharge;
	
	/**
	 * From here down, every Totals field except totalSettledTotals is an output of computeTotals;
	 * totalSettledTotals is written only by its setter.
	 */
	private double totalInvoicedTotals; 
	private double totalSettledTotals;
	
	private double varAddedTotals;
	private double varReducedTotals;
	
	private double varTotalTotals;
	
	private double totalCollectedTotals;
	private double totalCashCollectedTotals;
	private double totalCheckCollectedTotals;
	
	/**
	 * The ID goes to the PersistentObject constructor, and every amount starts at 0.0 until it is
	 * set.
	 */
	public DTOCashInSummary(long routeControlID) {
		super(routeControlID);
	} 
	
	/**
	 * Reads only the COD and charge inputs and writes seven combined fields, so call it after all
	 * inputs are set. Example: totalDueCOD 100 and totalCharge 40 give totalInvoicedTotals 140;
	 * varAdded 5+3 gives 8 and varReduced 2+1 gives 3, so varTotalTotals is 11.
	 */
	public void computeTotals() {
		totalInvoicedTotals = totalDueCOD + totalCharge;
		varAddedTotals = varAddedCOD + varAddedCharge;
		varReducedTotals = varReducedCOD + varReducedCharge;
		// Uses the two sums computed just above, so it must stay after them; the reduced amount is
		// added, not subtracted, so any sign convention lives in the stored values.
		varTotalTotals = varAddedTotals + varReducedTotals;
		totalCollectedTotals = totalCollectedCOD + totalCollectedCharge;
		totalCashCollectedTotals = totalCashCollectedCOD + totalCashCollectedCharge;
		totalCheckCollectedTotals = totalCheckCollectedCOD + totalCheckCollectedCharge;
	}

	public double getTotalCollectedTotals() {
		return totalCollectedTotals;
	}

	/**
	 * A value set here is replaced the next time computeTotals runs, as with the other derived
	 * Totals setters.
	 */
	public void setTotalCollectedTotals(double totalCollectedTotals) {
		this.totalCollectedTotals = totalCollectedTotals;
	}

	public double getTotalCashCollectedTotals() {
		return totalCashCollectedTotals;
	}

	public void setTotalCashCollectedTotals(double totalCashCollectedTotals) {
		this.totalCashCollectedTotals = totalCashCollectedTotals;
	}

	public double getTotalCheckCollectedTotals() {
		return totalCheckCollectedTotals;
	}

	public void setTotalCheckCollectedTotals(double totalCheckCollectedTotals) {
		this.totalCheckCollectedTotals = totalCheckCollectedTotals;
	}

	public double getTotalDueCOD() {
		return totalDueCOD;
	}

	public void setTotalDueCOD(double totalDue) {
		this.totalDueCOD = totalDue;
	}

	public double getTotalCollectedCOD() {
		return totalCollectedCOD;
	}

	public void setTotalCollectedCOD(double totalCollected) {
		this.totalCollectedCOD = totalCollected;
	}

	public double getTotalCashCollectedCOD() {
		return totalCashCollectedCOD;
	}

	public void setTotalCashCollectedCOD(double totalCashCollected) {
		this.totalCashCollectedCOD = totalCashCollected;
	}

	public double getTotalCheckCollectedCOD() {
		return totalCheckCollectedCOD;
	}

	public void setTotalCheckCollectedCOD(double totalCheckCollected) {
		this.totalCheckCollectedCOD = totalCheckCollected;
	}

	public double getCashDelayCOD() {
		return cashDelayCOD;
	}

	public void setCashDelayCOD(double cashDelay) {
		this.cashDelayCOD = cashDelay;
	}

	public double getPaidInAdvanceCOD() {
		return paidInAdvanceCOD;
	}

	public void setPaidInAdvanceCOD(double paidInAdvance) {
		this.paidInAdvanceCOD = paidInAdvance;
	}

	public double getVarAddedCOD() {
		return varAddedCOD;
	}

	public void setVarAddedCOD(double varAddedCOD) {
		this.varAddedCOD = varAddedCOD;
	}

	public double getVarReducedCOD() {
		return varReducedCOD;
	}

	public void setVarReducedCOD(double varReducedCOD) {
		this.varReducedCOD = varReducedCOD;
	}

	public double getVarTotalCOD() {
		return varTotalCOD;
	}

	public void setVarTotalCOD(double varTotalCOD) {
		this.varTotalCOD = varTotalCOD;
	}

	public double getTotalCharge() {
		return totalCharge;
	}

	/**
	 * This amount feeds totalInvoicedTotals in computeTotals.
	 */
	public void setTotalCharge(double totalCCC) {
		this.totalCharge = totalCCC;
	}

	public double getTotalCreditCardCharge() {
		return totalCreditCardCharge;
	}

	public void setTotalCreditCardCharge(double totalCreditCard) {
		this.totalCreditCardCharge = totalCreditCard;
	}
	
	public double getTotalCollectedCreditCardCharge() {
		return totalCollectedCreditCardCharge;
	}

	public void setTotalCollectedCreditCardCharge(double totalCollectedCreditCard) {
		this.totalCollectedCreditCardCharge = totalCollectedCreditCard;
	}

	public double getTotalOnAccountCharge() {
		return totalOnAccountCharge;
	}

	public void setTotalOnAccountCharge(double totalOnAccount) {
		this.totalOnAccountCharge = totalOnAccount;
	}

	public double getTotalCollectedOnAccountCharge() {
		return totalCollectedOnAccountCharge;
	}

	public void setTotalCollectedOnAccountCharge(double totalCollectedOnAccount) {
		this.totalCollectedOnAccountCharge = totalCollectedOnAccount;
	}

	public double getVarAddedCharge() {
		return varAddedCharge;
	}

	public void setVarAddedCharge(double varAddedCCC) {
		this.varAddedCharge = varAddedCCC;
	}

	public double getVarReducedCharge() {
		return varReducedCharge;
	}

	public void setVarReducedCharge(double varReducedCCC) {
		this.varReducedCharge = varReducedCCC;
	}

	public double getVarTotalCharge() {
		return varTotalCharge;
	}

	public void setVarTotalCharge(double varTotalCCC) {
		this.varTotalCharge = varTotalCCC;
	}

	public double getTotalInvoicedTotals() {
		return totalInvoicedTotals;
	}

	/**
	 * Overwritten by computeTotals with totalDueCOD plus totalCharge.
	 */
	public void setTotalInvoicedTotals(double totalInvoiced) {
		this.totalInvoicedTotals = totalInvoiced;
	}

	public double getTotalSettledTotals() {
		return totalSettledTotals;
	}

	public void setTotalSettledTotals(double totalSettled) {
		this.totalSettledTotals = totalSettled;
	}
	
	public double getVarAddedTotals() {
		return varAddedTotals;
	}
	
	public void setVarAddedTotals(double varAddedTotals) {
		this.varAddedTotals = varAddedTotals;
	}
	
	public double getVarReducedTotals() {
		return varReducedTotals;
	}
	
	public void setVarReducedTotals(double varReducedTotals) {
		this.varReducedTotals = varReducedTotals;
	}

	public double getVarTotalTotals() {
		return varTotalTotals;
	}

	/**
	 * Overwritten by computeTotals with varAddedTotals plus varReducedTotals.
	 */
	public void setVarTotalTotals(double varTotalTotals) {
		this.varTotalTotals = varTotalTotals;
	}

	public double getTotalCollectedCharge() {
		return totalCollectedCharge;
	}
	
	public void setTotalCollectedCharge(double totalCollectedCharge) {
		this.totalCollectedCharge = totalCollectedCharge;
	}
	
	public double getTotalCashCollectedCharge() {
		return totalCashCollectedCharge;
	}
	
	public void setTotalCashCollectedCharge(double totalCashCollectedCharge) {
		this.totalCashCollectedCharge = totalCashCollectedCharge;
	}
	
	public double getTotalCheckCollectedCharge() {
		return totalCheckCollectedCharge;
	}
	
	public void setTotalCheckCollectedCharge(double totalCheckCollectedCharge) {
		this.totalCheckCollectedCharge = totalCheckCollectedCharge;
	}
	
	/**
	 * The override does nothing, so fields keep whatever values they already hold.
	 */
	@Override
	public void fillDefaultValues() {
	}

}
