package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;

public class StatementLine extends PersistentObject {

	private Object delToCustomer;
	private PersistentObjectDesc transaction;
	private boolean typeInvoice;
	private Object debitCredit;
	private String transactionReference;

	public StatementLine() {
		this(-1);
	}

	public StatementLine(long ID) {
		super(ID);
	}

	public Object getDelToCustomer() {
		return delToCustomer;
	}

	public PersistentObjectDesc getTransaction() {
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
