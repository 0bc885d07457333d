package obvatia.x.util;

public class UtilResources {

	public static Object translate(String text, String text1) {
		throw new UnsupportedOperationException("translate");
	}

}
