package obvatia.webportal.util;

public class ABSParseDateException extends Exception {

	private Object enteredDateStr;

	public ABSParseDateException() {
	}

	public ABSParseDateException(String text) {
		super(text);
	}

	public Object getEnteredDateStr() {
		return enteredDateStr;
	}

}
