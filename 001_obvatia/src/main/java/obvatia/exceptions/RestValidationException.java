package obvatia.exceptions;

import obvatia.bl.webservices.rest.RestApiStatusCode;

/**
 * A request to the REST API failed validation; the status code tells which HTTP status to answer with.
 */
public class RestValidationException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	private RestApiStatusCode statusCode = RestApiStatusCode.BAD_REQUEST;

	public RestValidationException() {
	}

	public RestValidationException(String text) {
		super(text);
	}

	public RestValidationException(RestApiStatusCode statusCode, String text) {
		super(text);
		this.statusCode = statusCode;
	}

	public RestApiStatusCode getStatusCode() {
		return statusCode;
	}

}
