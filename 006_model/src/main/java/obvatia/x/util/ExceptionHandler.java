package obvatia.x.util;

public class ExceptionHandler {

	public static void handleException(String text, Exception exception) {
		// TODO
	}

}
