package obvatia.exceptions;

public class InvalidVersionException extends Exception {

	private String originalMessage;

	public InvalidVersionException() {
	}

	public InvalidVersionException(String text) {
		super(text);
	}

	public String getOriginalMessage() {
		return originalMessage;
	}

}
