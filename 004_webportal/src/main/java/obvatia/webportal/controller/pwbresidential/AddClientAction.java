package obvatia.webportal.controller.pwbresidential;

public class AddClientAction {

	private Object contactForm;
	private boolean invoiceToContactPerson;

	public Object getContactForm() {
		return contactForm;
	}

	public boolean isInvoiceToContactPerson() {
		return invoiceToContactPerson;
	}

	public static boolean isCorrectDanishCpr(String text) {
		throw new UnsupportedOperationException("isCorrectDanishCpr");
	}

}
