package obvatia.webportal.model.pwbresidential;

import obvatia.bl.pwb.ClientContactPerson;
import obvatia.webportal.model.AbstractBean;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the dialog in which a contact person of a residential
 * client is added or edited.
 */
@Named
@ViewScoped
public class ClientContactPersonForm extends AbstractBean {

	private ClientContactPerson contact;

	/**
	 * Whether the contact person was the invoice contact person of the client
	 * before the dialog was opened; changing that is confirmed separately.
	 */
	private boolean invoiceContactPersonInitialValue;

	public ClientContactPerson getContact() {
		return contact;
	}

	public void setContact(ClientContactPerson contact) {
		this.contact = contact;
	}

	public boolean isInvoiceContactPersonInitialValue() {
		return invoiceContactPersonInitialValue;
	}

	public void setInvoiceContactPersonInitialValue(boolean invoiceContactPersonInitialValue) {
		this.invoiceContactPersonInitialValue = invoiceContactPersonInitialValue;
	}

}
