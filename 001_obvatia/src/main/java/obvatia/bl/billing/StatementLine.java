package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerLink;

public class StatementLine extends PersistentObject {

	private CustomerLink delToCustomer;
	private ARTransactionType transaction;
	private boolean typeInvoice;
	private Object debitCredit;
	private String transactionReference;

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

	public Object getDebitCredit() {
		return debitCredit;
	}

	public String getTransactionReference() {
		return transactionReference;
	}

	public void fillDefaultValues() {
		transactionReference = "";
	}

}
