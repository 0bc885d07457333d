package obvatia.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Cryptographic helpers of ABSSolute.
 * <p>
 * A password never travels in clear text to the application server: the client encrypts it with
 * {@link #encryptPassword(String)} before the login call, and the server compares that value with the stored one.
 * The encryption is one-way (nothing ever needs the clear password back) and deterministic, so the same password
 * always gives the same value.
 */
public final class ABSCripto {

	/** The digest used for passwords. */
	private static final String PASSWORD_ALGORITHM = "SHA-256";

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	private ABSCripto() {
	}

	/**
	 * Encrypts a password the way the application server expects it at login: the SHA-256 digest of the UTF-8 bytes
	 * of the password, written as 64 lower case hexadecimal digits.
	 *
	 * @param password
	 *            The password in clear text.
	 * @return The encrypted password, or <code>null</code> when no password is given.
	 */
	public static String encryptPassword(String password) {
		if (password == null) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance(PASSWORD_ALGORITHM);
			return toHex(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			// every Java platform must support SHA-256
			throw new IllegalStateException(PASSWORD_ALGORITHM + " is not available", e);
		}
	}

	private static String toHex(byte[] bytes) {
		char[] result = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			result[2 * i] = HEX_DIGITS[(bytes[i] >> 4) & 0x0F];
			result[2 * i + 1] = HEX_DIGITS[bytes[i] & 0x0F];
		}
		return new String(result);
	}

}
