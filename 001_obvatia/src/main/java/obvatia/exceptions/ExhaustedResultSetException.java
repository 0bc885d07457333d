package obvatia.exceptions;

public class ExhaustedResultSetException extends Exception {

	private String originalMessage;

	public ExhaustedResultSetException() {
	}

	public ExhaustedResultSetException(String text) {
		super(text);
	}

	public String getOriginalMessage() {
		return originalMessage;
	}

}
