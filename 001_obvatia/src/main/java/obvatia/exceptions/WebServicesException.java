package obvatia.exceptions;

public class WebServicesException extends Exception {

	private String errorCode;

	public WebServicesException() {
	}

	/**
	 * @param text the web service error code (e.g. "1000"), which is also the message
	 */
	public WebServicesException(String text) {
		super(text);
		this.errorCode = text;
	}

	public String getErrorCode() {
		return errorCode;
	}

}
