package obvatia.x.util;

public class UtilResources {

	public static String translate(String text, String text1) {
		throw new UnsupportedOperationException("translate");
	}

	public static String getMessageResourceString(String text, String text1, Object object, Object object3) {
		throw new UnsupportedOperationException("getMessageResourceString");
	}

}
