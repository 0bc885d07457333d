package obvatia.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 encryption of texts that travel in URLs (for instance the parameters of a report URL).
 * <p>
 * The 128-bit key is derived from the given key text (the first 16 bytes of its SHA-256 digest). Each encryption
 * uses a fresh random initialisation vector, which is put in front of the cipher text; the cipher text carries an
 * authentication tag (GCM), so that a changed text is refused. The result is written in URL-safe Base64 without
 * padding, so that it can be used in a URL as it is.
 */
public class ABSAES128Encryption {

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int KEY_LENGTH = 16;
	private static final int IV_LENGTH = 12;
	private static final int TAG_LENGTH_BITS = 128;

	private static final ABSAES128Encryption INSTANCE = new ABSAES128Encryption();

	private final SecureRandom random = new SecureRandom();

	private ABSAES128Encryption() {
	}

	public static ABSAES128Encryption getInstance() {
		return INSTANCE;
	}

	/**
	 * Encrypts a text.
	 *
	 * @param text the text to encrypt
	 * @param key the key text
	 * @return the encrypted text, URL-safe Base64
	 * @throws GeneralSecurityException when the text cannot be encrypted
	 */
	public String encrypt(String text, String key) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		random.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
		byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		byte[] result = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, result, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(result);
	}

	/**
	 * Decrypts a text made by {@link #encrypt(String, String)} with the same key.
	 *
	 * @param text the encrypted text
	 * @param key the key text
	 * @return the original text
	 * @throws GeneralSecurityException when the text is not a valid encryption with this key, or was changed
	 */
	public String decrypt(String text, String key) throws GeneralSecurityException {
		byte[] data;
		try {
			data = Base64.getUrlDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new GeneralSecurityException("Not an encrypted text", e);
		}
		if (data.length <= IV_LENGTH) {
			throw new GeneralSecurityException("Not an encrypted text");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH));
		byte[] decrypted = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
		return new String(decrypted, StandardCharsets.UTF_8);
	}

	private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(digest, KEY_LENGTH), "AES");
	}

}
