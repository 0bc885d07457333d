package obvatia.webportal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * Security helpers of the portal.
 */
public class UtilsSecurity {

	/** Context parameter with the secret key of the portal at the captcha service. */
	public static final String CAPTCHA_SECRET_KEY_PARAM = "recaptchaSecretKey";
	/** Context parameter with the verification URL of the captcha service. */
	public static final String CAPTCHA_VERIFY_URL_PARAM = "recaptchaVerifyUrl";
	/** The verification URL of the captcha service when the context names none. */
	public static final String DEFAULT_CAPTCHA_VERIFY_URL = "https://www.google.com/recaptcha/api/siteverify";

	private static final int TIMEOUT_MILLIS = 10000;
	private static final Pattern SUCCESS = Pattern.compile("\"success\"\\s*:\\s*true");

	private UtilsSecurity() {
	}

	/**
	 * Asks the captcha service whether the captcha answer the browser sent is valid. Without a configured secret
	 * key, or when the service cannot be reached, the answer counts as invalid.
	 *
	 * @param captchaResponse the answer the captcha widget put into the request (g-recaptcha-response)
	 * @return true only when the service confirms the answer
	 */
	public static boolean isValidCaptchaResponse(String captchaResponse) {
		if (captchaResponse == null || captchaResponse.trim().isEmpty()) {
			return false;
		}
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		String secret = context.getInitParameter(CAPTCHA_SECRET_KEY_PARAM);
		if (secret == null || secret.trim().isEmpty()) {
			Logger.log("No captcha secret key configured (context parameter " + CAPTCHA_SECRET_KEY_PARAM + ")");
			return false;
		}
		String verifyUrl = context.getInitParameter(CAPTCHA_VERIFY_URL_PARAM);
		if (verifyUrl == null || verifyUrl.trim().isEmpty()) {
			verifyUrl = DEFAULT_CAPTCHA_VERIFY_URL;
		}
		try {
			String body = "secret=" + URLEncoder.encode(secret, "UTF-8") + "&response="
					+ URLEncoder.encode(captchaResponse, "UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL(verifyUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			String answer;
			try (InputStream in = connection.getInputStream()) {
				answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			return SUCCESS.matcher(answer).find();
		} catch (IOException e) {
			Logger.log("Cannot verify the captcha answer", e);
			return false;
		}
	}

}
