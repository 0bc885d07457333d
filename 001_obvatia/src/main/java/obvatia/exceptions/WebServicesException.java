package obvatia.exceptions;

public class WebServicesException extends Exception {

	private String errorCode;

	public WebServicesException() {
	}

	public WebServicesException(String text) {
		super(text);
	}

	public String getErrorCode() {
		return errorCode;
	}

}
