package obvatia.x.util;

import obvatia.exceptions.ServerArchipelException;

public class ExceptionHandler {

	public static void handleException(String text, Exception exception) {
		// TODO
	}

	public static void handleException(ServerArchipelException serverArchipelException) {
		// TODO
	}

}
