package obvatia.exceptions;

public class NoDataFoundException extends ServerArchipelException {

	public NoDataFoundException() {
	}

	public NoDataFoundException(String text) {
		super(text);
	}

	/**
	 * @param location where the error happened (may be empty)
	 * @param message what went wrong
	 */
	public NoDataFoundException(String location, String message) {
		super(location == null || location.isEmpty() ? message : location + ": " + message);
	}

}
