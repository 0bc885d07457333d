package obvatia.exceptions;

/**
 * The version of a client module does not match the version of the application server.
 */
public class InvalidVersionException extends Exception {

	private static final long serialVersionUID = 1L;

	private String originalMessage;

	public InvalidVersionException() {
	}

	public InvalidVersionException(String text) {
		super(text);
		this.originalMessage = text;
	}

	/**
	 * @return the message as it was raised, lines separated by "\n"
	 */
	public String getOriginalMessage() {
		return originalMessage;
	}

}
