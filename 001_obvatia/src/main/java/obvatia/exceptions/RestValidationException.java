package obvatia.exceptions;

import obvatia.bl.webservices.rest.RestApiStatusCode;

public class RestValidationException extends Exception {

	private RestApiStatusCode statusCode;

	public RestValidationException() {
	}

	public RestValidationException(String text) {
		super(text);
	}

	public RestApiStatusCode getStatusCode() {
		return statusCode;
	}

}
