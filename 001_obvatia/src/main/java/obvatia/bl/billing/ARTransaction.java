/*
 * Persistent accounts receivable transaction: amount, date, type, debit/credit marker, status text
 * and open flag, plus links to the invoice and the deliver-to customer. A list of payments is held
 * alongside.
 */
package obvatia.bl.billing;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerLink;

public class ARTransaction extends PersistentObject {

	/**
	 * UI selection flag, kept only in this object through setSelectRow and isSelectRow.
	 */
	private boolean selectRow;
	private double amount;
	private int paymenttype;
	/**
	 * java.sql.Date, unlike the java.util.Date used in other classes of this program.
	 */
	private java.sql.Date artransactionDate;
	private String remitIdentification;
	private String debitCredit;
	private InvoiceHeader invoiceHeader;
	private long invoiceNumber;
	private boolean isOpen_YN;
	private String statusText;
	/**
	 * With amount, the settled part gives the open remainder. For example, amount 100.0 and
	 * totalAppliedAmount 40.0 leave 60.0 open. No method here computes this.
	 */
	private double totalAppliedAmount;
	private CustomerLink delToCustomerLink;
	/**
	 * Raw ArrayList, so element types are not checked and readers must cast what they take out.
	 */
	private ArrayList payments;
	private ARTransactionType aRTransactionType;
	private boolean invoiceInEarlyPaymentTerm;
	private boolean commissionCalculated;

	public ARTransaction() {
		this(-1);
	}

	public ARTransaction(long ID) {
		super(ID);
	}

	/**
	 * Only the three strings are defaulted to empty. Numbers stay 0, flags false and references
	 * null.
	 */
	public void fillDefaultValues() {
		remitIdentification = "";
		debitCredit = "";
		statusText = "";
	}

	public void setSelectRow(boolean flag) {
		this.selectRow = flag;
	}

	public boolean isSelectRow() {
		return selectRow;
	}

	public double getAmount() {
		return amount;
	}

	public int getPaymenttype() {
		return paymenttype;
	}

	public java.sql.Date getArtransactionDate() {
		return artransactionDate;
	}

	public String getRemitIdentification() {
		return remitIdentification;
	}

	public String getDebitCredit() {
		return debitCredit;
	}

	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	public long getInvoiceNumber() {
		return invoiceNumber;
	}

	/**
	 * The getter name repeats "is" because the field itself is named isOpen_YN.
	 */
	public boolean isIsOpen_YN() {
		return isOpen_YN;
	}

	public void setStatusText(String text) {
		this.statusText = text;
	}

	/**
	 * @return the text of the invoice's payment status (open, partly paid, paid) or of the payment's method
	 */
	public String getStatusText() {
		return statusText;
	}

	/**
	 * @return the part of the amount that payments and credits settled
	 */
	public double getTotalAppliedAmount() {
		return totalAppliedAmount;
	}

	public CustomerLink getDelToCustomerLink() {
		return delToCustomerLink;
	}

	public ArrayList getPayments() {
		return payments;
	}

	public ARTransactionType getARTransactionType() {
		return aRTransactionType;
	}

	public void setPayments(ArrayList payments) {
		this.payments = payments;
	}

	/**
	 * Both flags have setters but no getters in this class.
	 */
	public void setInvoiceInEarlyPaymentTerm(boolean flag) {
		this.invoiceInEarlyPaymentTerm = flag;
	}

	public void setCommissionCalculated(boolean flag) {
		this.commissionCalculated = flag;
	}

}
