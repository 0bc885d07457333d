package obvatia.webportal.util;

/**
 * The log of the web portal: a thin static wrapper around the log4j logger of the portal.
 */
public class Logger {

	private static final org.apache.log4j.Logger LOG = org.apache.log4j.Logger.getLogger("obvatia.webportal");

	private Logger() {
	}

	/**
	 * Writes a debug message.
	 *
	 * @param text the message
	 */
	public static void debug(String text) {
		LOG.debug(text);
	}

	/**
	 * Writes a message together with the stack trace of the throwable that caused it.
	 *
	 * @param text the message, may be empty
	 * @param throwable the cause to log
	 */
	public static void log(String text, Throwable throwable) {
		LOG.error(text, throwable);
	}

	/**
	 * Writes an information message.
	 *
	 * @param text the message
	 */
	public static void log(String text) {
		LOG.info(text);
	}

}
