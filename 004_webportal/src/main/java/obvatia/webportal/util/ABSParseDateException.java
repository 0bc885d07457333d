package obvatia.webportal.util;

/**
 * A date the web user entered cannot be read.
 */
public class ABSParseDateException extends Exception {

	private static final long serialVersionUID = 1L;

	private String enteredDateStr;

	public ABSParseDateException() {
	}

	public ABSParseDateException(String text) {
		super(text);
	}

	/**
	 * @param text the message
	 * @param enteredDateStr the text the web user entered as date
	 */
	public ABSParseDateException(String text, String enteredDateStr) {
		super(text);
		this.enteredDateStr = enteredDateStr;
	}

	/**
	 * @return the text the web user entered as date, or null when unknown
	 */
	public String getEnteredDateStr() {
		return enteredDateStr;
	}

}
