package obvatia.webportal.util;

public class UtilsSecurity {

	public static boolean isValidCaptchaResponse(String text) {
		throw new UnsupportedOperationException("isValidCaptchaResponse");
	}

}
