package obvatia.webportal.util;

import java.util.regex.Pattern;

/**
 * Checks e-mail addresses entered on the portal's pages.
 */
public class EmailValidator {

	/** A local part of letters, digits and _-+ in dot separated parts, an @ and a domain ending in a top level. */
	private static final Pattern EMAIL = Pattern
			.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");

	private EmailValidator() {
	}

	/**
	 * @param email the address, may be null
	 * @return whether the address is empty (an optional address left out) or a well formed e-mail address
	 */
	public static boolean isValidEmailAddress(String email) {
		return email == null || email.trim().isEmpty() || EMAIL.matcher(email.trim()).matches();
	}

}
