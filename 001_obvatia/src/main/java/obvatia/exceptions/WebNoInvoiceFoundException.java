package obvatia.exceptions;

public class WebNoInvoiceFoundException extends Exception {

	public WebNoInvoiceFoundException() {
	}

	public WebNoInvoiceFoundException(String text) {
		super(text);
	}

	/**
	 * @param location where the error happened (may be empty)
	 * @param message what went wrong
	 */
	public WebNoInvoiceFoundException(String location, String message) {
		super(location == null || location.isEmpty() ? message : location + ": " + message);
	}

}
