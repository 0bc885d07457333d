package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerLink;

public class StatementLine extends PersistentObject {

	private CustomerLink delToCustomer;
	private ARTransactionType transaction;
	private boolean typeInvoice;
	private Object debitCredit;
	private String transactionReference;
	private java.sql.Date transactionDate;
	private double amount;

	public StatementLine() {
		this(-1);
	}

	public StatementLine(long ID) {
		super(ID);
	}

	public CustomerLink getDelToCustomer() {
		return delToCustomer;
	}

	public ARTransactionType getTransaction() {
		return transaction;
	}

	public void setTypeInvoice(boolean flag) {
		this.typeInvoice = flag;
	}

	/**
	 * @return whether the line is an invoice whose reference is its invoice number, so that it can be printed
	 */
	public boolean isTypeInvoice() {
		return typeInvoice;
	}

	public Object getDebitCredit() {
		return debitCredit;
	}

	public String getTransactionReference() {
		return transactionReference;
	}

	/**
	 * @return the date of the accounts receivable transaction of the line
	 */
	public java.sql.Date getTransactionDate() {
		return transactionDate;
	}

	/**
	 * @return the amount of the line's transaction, debit or credit as {@link #getDebitCredit()} says
	 */
	public double getAmount() {
		return amount;
	}

	public void fillDefaultValues() {
		transactionReference = "";
	}

}
