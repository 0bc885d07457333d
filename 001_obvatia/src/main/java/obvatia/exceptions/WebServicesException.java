package obvatia.exceptions;

public class WebServicesException extends Exception {

	public WebServicesException() {
	}

	public WebServicesException(String text) {
		super(text);
	}

}
