package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.customer.Address;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientBillingInfo;
import obvatia.bl.pwb.ClientContactPerson;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.model.pwbresidential.ClientContactPersonForm;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.List;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Controller of the data of a residential client that is entered in dialogs:
 * the contact persons of the client, and the check of the public service
 * number (the Danish CPR number) of a client.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/pwbresidential/client/client")
public class AddClientAction extends AbstractController {

	/** The CPR number is correct. */
	public static final int CPR_CORRECT = 1;
	/** The CPR number does not consist of ten digits (an optional '-' after the sixth). */
	public static final int CPR_WRONG_FORMAT = -1;
	/** The first six digits of the CPR number are no date. */
	public static final int CPR_WRONG_DATE = -2;
	/** The CPR number fails the modulus 11 check. */
	public static final int CPR_WRONG_CHECK = -3;

	/** The weights of the modulus 11 check of the CPR number. */
	private static final int[] CPR_WEIGHTS = { 4, 3, 2, 7, 6, 5, 4, 3, 2, 1 };

	/** CPR numbers of persons born from this day on need not pass the modulus 11 check. */
	private static final LocalDate CPR_MODULUS_CHECK_END = LocalDate.of(2007, 10, 1);

	@Inject
	private ClientContactPersonForm contactForm;

	/** The client whose contact person is edited. */
	private Client client;

	/**
	 * Opens the contact person dialog for a new contact person of a client.
	 *
	 * @param client
	 *          the client that gets the contact person.
	 */
	public void initNewContactPerson(Client client) {
		this.client = client;
		ClientContactPerson contact = new ClientContactPerson(-1L);
		contact.fillDefaultValues();
		contact.setClientID(client.getID());
		contact.setNumber(nextContactPersonNumber(client));
		contact.setAddress(new Address());
		contact.setDbFlag('I');
		contactForm.setContact(contact);
		contactForm.setInvoiceContactPersonInitialValue(false);
	}

	/**
	 * Opens the contact person dialog for an existing contact person of a
	 * client. The dialog edits a copy, so that cancelling it leaves the contact
	 * person as it was.
	 *
	 * @param client
	 *          the client of the contact person.
	 * @param contactPerson
	 *          the contact person to edit.
	 */
	public void initEditContactPerson(Client client, ClientContactPerson contactPerson) {
		this.client = client;
		ClientContactPerson contact = (ClientContactPerson) contactPerson.makeCopy();
		if (contact.getAddress() == null) {
			contact.setAddress(new Address());
		}
		contact.setDbFlag('U');
		contactForm.setContact(contact);
		contactForm.setInvoiceContactPersonInitialValue(contactPerson.isInvoiceContactPerson());
	}

	/**
	 * Returns the number the next contact person of a client gets: one more than
	 * the highest number of its contact persons.
	 */
	private static int nextContactPersonNumber(Client client) {
		int number = 0;
		List<ClientContactPerson> contacts = client.getAllContactPersons();
		if (contacts != null) {
			for (ClientContactPerson contact : contacts) {
				number = Math.max(number, contact.getNumber());
			}
		}
		return number + 1;
	}

	/**
	 * Tells whether the invoices of the client are sent to its invoice contact
	 * person.
	 *
	 * @return true when the billing data of the client say so.
	 */
	public boolean isInvoiceToContactPerson() {
		return client != null && client.getBillingInfo() != null
				&& client.getBillingInfo().getSendInvoiceTo() == ClientBillingInfo.SEND_INVOICE_TO_CONTACT_PERSON;
	}

	/**
	 * Checks a Danish CPR number (ddmmyy-ssss): ten digits, the first six a
	 * date of birth, and for persons born before 1 October 2007 the modulus 11
	 * check.
	 *
	 * @param cpr
	 *          the CPR number, with or without the '-'.
	 * @return CPR_CORRECT, or CPR_WRONG_FORMAT, CPR_WRONG_DATE or
	 *         CPR_WRONG_CHECK.
	 */
	public static int isCorrectDanishCpr(String cpr) {
		if (cpr == null) {
			return CPR_WRONG_FORMAT;
		}
		String digits = cpr.trim();
		if (digits.length() == 11 && digits.charAt(6) == '-') {
			digits = digits.substring(0, 6) + digits.substring(7);
		}
		if (!digits.matches("\\d{10}")) {
			return CPR_WRONG_FORMAT;
		}

		int day = Integer.parseInt(digits.substring(0, 2));
		int month = Integer.parseInt(digits.substring(2, 4));
		int year = Integer.parseInt(digits.substring(4, 6));
		int centuryDigit = digits.charAt(6) - '0';
		if (centuryDigit <= 3) {
			year += 1900;
		} else if (centuryDigit == 4 || centuryDigit == 9) {
			year += year <= 36 ? 2000 : 1900;
		} else {
			year += year <= 57 ? 2000 : 1800;
		}
		LocalDate birthDate;
		try {
			birthDate = LocalDate.of(year, month, day);
		} catch (DateTimeException e) {
			return CPR_WRONG_DATE;
		}

		if (birthDate.isBefore(CPR_MODULUS_CHECK_END)) {
			int sum = 0;
			for (int i = 0; i < CPR_WEIGHTS.length; i++) {
				sum += (digits.charAt(i) - '0') * CPR_WEIGHTS[i];
			}
			if (sum % 11 != 0) {
				return CPR_WRONG_CHECK;
			}
		}
		return CPR_CORRECT;
	}

	public ClientContactPersonForm getContactForm() {
		return contactForm;
	}

	public void setContactForm(ClientContactPersonForm contactForm) {
		this.contactForm = contactForm;
	}

}
