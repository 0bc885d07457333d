package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/**
 * The billing data of a residential client. Like the client itself it carries
 * the system user that changed it last and the moment of that change.
 */
public class ClientBillingInfo extends PersistentObject {

	private static final long serialVersionUID = 1L;

	/** The invoices are sent to the client. */
	public static final int SEND_INVOICE_TO_CLIENT = 0;
	/** The invoices are sent to the invoice contact person of the client. */
	public static final int SEND_INVOICE_TO_CONTACT_PERSON = 1;
	/** The invoices are sent to the customer (the residence) of the client. */
	public static final int SEND_INVOICE_TO_CUSTOMER = 2;

	/** Where the invoices of the client go, one of the SEND_INVOICE_TO constants. */
	private int sendInvoiceTo;
	private long systemUserID;
	private Timestamp timestamp;

	public ClientBillingInfo() {
		this(-1);
	}

	public ClientBillingInfo(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		sendInvoiceTo = SEND_INVOICE_TO_CLIENT;
		systemUserID = -1L;
	}

	public int getSendInvoiceTo() {
		return sendInvoiceTo;
	}

	public void setSendInvoiceTo(int sendInvoiceTo) {
		this.sendInvoiceTo = sendInvoiceTo;
	}

	public long getSystemUserID() {
		return systemUserID;
	}

	public void setSystemUserID(long systemUserID) {
		this.systemUserID = systemUserID;
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

}
