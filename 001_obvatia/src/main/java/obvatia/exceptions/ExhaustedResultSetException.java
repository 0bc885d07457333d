package obvatia.exceptions;

/**
 * Raised by the application server when a search or a login has no (more) result; its message names the reason,
 * e.g. MAXRETRIESREACHED, FAILEDLOGINNEEDSCAPTCHA or ACCOUNTLOCKED for a failed web login.
 */
public class ExhaustedResultSetException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	public ExhaustedResultSetException() {
	}

	public ExhaustedResultSetException(String text) {
		super(text);
	}

}
