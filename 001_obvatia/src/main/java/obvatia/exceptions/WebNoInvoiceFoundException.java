package obvatia.exceptions;

public class WebNoInvoiceFoundException extends Exception {

	public WebNoInvoiceFoundException() {
	}

	public WebNoInvoiceFoundException(String text) {
		super(text);
	}

	public WebNoInvoiceFoundException(String text, String text1) {
		super(text, text1);
	}

}
