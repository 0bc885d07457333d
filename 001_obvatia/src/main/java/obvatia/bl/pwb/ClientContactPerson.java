package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Address;

/**
 * A contact person of a residential client, e.g. a relative. One contact
 * person of a client can be the one its invoices are sent to.
 */
public class ClientContactPerson extends PersistentObject {

	private static final long serialVersionUID = 1L;

	/** The client the contact person belongs to. */
	private long clientID;
	/** The number of the contact person within the client. */
	private int number;
	private String name;
	/** Whether the invoices of the client are addressed to this contact person. */
	private boolean invoiceContactPerson;
	private Address address;

	public ClientContactPerson() {
		this(-1);
	}

	public ClientContactPerson(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		clientID = -1L;
		name = "";
		invoiceContactPerson = false;
	}

	public long getClientID() {
		return clientID;
	}

	public void setClientID(long clientID) {
		this.clientID = clientID;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isInvoiceContactPerson() {
		return invoiceContactPerson;
	}

	public void setInvoiceContactPerson(boolean invoiceContactPerson) {
		this.invoiceContactPerson = invoiceContactPerson;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

}
