package obvatia.webportal.util;

public class Logger {

	public static void debug(String text) {
		// TODO
	}

	public static void log(String text, Exception exception) {
		// TODO
	}

	public static void log(String text) {
		// TODO
	}

}
