package obvatia.exceptions;

/**
 * An error raised by the application server's business logic; its message is meant for the user.
 */
public class ServerArchipelException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServerArchipelException() {
		super();
	}

	public ServerArchipelException(String message) {
		super(message);
	}

	public ServerArchipelException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @return the message the application server raised the exception with
	 */
	public String getOriginalMessage() {
		return getMessage();
	}
}
