/*
 * Holds a code, which fillDefaultValues empties, and two decimal counts: one for invoice amounts
 * and one general; no setters exist.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Currency extends PersistentObject {

	private int invoiceAmountDecimals;
	private String code;
	private int decimals;

	public Currency() {
		this(-1);
	}

	public Currency(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		code = "";
	}

	public int getInvoiceAmountDecimals() {
		return invoiceAmountDecimals;
	}

	public String getCode() {
		return code;
	}

	/**
	 * @return the number of decimals of amounts in the currency
	 */
	public int getDecimals() {
		return decimals;
	}

}
