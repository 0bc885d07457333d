package obvatia.exceptions;

public class NoDataFoundException extends Exception {

	public NoDataFoundException() {
	}

	public NoDataFoundException(String text) {
		super(text);
	}

	public NoDataFoundException(String text, String text1) {
		super(text, text1);
	}

}
