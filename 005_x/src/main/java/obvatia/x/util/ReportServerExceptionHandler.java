package obvatia.x.util;

public class ReportServerExceptionHandler {

	public static void handleException(Exception exception, Severity severity) {
		// TODO
	}

}
