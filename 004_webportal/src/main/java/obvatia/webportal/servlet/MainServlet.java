package obvatia.webportal.servlet;

public class MainServlet {

	public static Object updateReportHostAndPort(String text, int number) {
		throw new UnsupportedOperationException("updateReportHostAndPort");
	}

	public static void logInfo(String text, Exception exception) {
		// TODO
	}

	public static String navigateRedirect(Class<?> class0) {
		throw new UnsupportedOperationException("navigateRedirect");
	}

	public static void logStackTrace(Exception exception) {
		// TODO
	}

	public static void logInfo(String text) {
		// TODO
	}

}
