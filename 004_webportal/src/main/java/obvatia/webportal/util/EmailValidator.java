package obvatia.webportal.util;

public class EmailValidator {

	public static boolean isValidEmailAddress(String text) {
		throw new UnsupportedOperationException("isValidEmailAddress");
	}

}
