package obvatia.x.util;

import java.io.Serializable;

/**
 * The log of a class of the x web applications, written through log4j. It can be kept in a field of a session or view
 * scoped bean: only the name of the log is serialized.
 */
public class Logger implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String LOG4J_LOGGER_CLASS = "org.apache.log4j.Logger";

	private final String name;
	private transient org.apache.log4j.Logger log;

	/**
	 * @param clazz the class that writes to this log
	 */
	public Logger(Class<?> clazz) {
		this.name = clazz.getName();
	}

	/**
	 * Checks that log4j is on the class path of the web application. Without it nothing can be logged, so the
	 * omission is written to the standard error output.
	 */
	public static void checkLog4JJarIncludes() {
		try {
			Class.forName(LOG4J_LOGGER_CLASS, false, Logger.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			System.err.println("log4j is missing from the class path of the web application (" + LOG4J_LOGGER_CLASS
					+ " not found): nothing will be logged");
		}
	}

	private org.apache.log4j.Logger getLog() {
		if (log == null) {
			log = org.apache.log4j.Logger.getLogger(name);
		}
		return log;
	}

	public void debug(Object message) {
		getLog().debug(message);
	}

	public void info(Object message) {
		getLog().info(message);
	}

	public void warn(Object message) {
		getLog().warn(message);
	}

	public void error(Object message) {
		getLog().error(message);
	}

	/**
	 * Logs an error with its stack trace.
	 *
	 * @param throwable the error
	 */
	public void error(Throwable throwable) {
		getLog().error(throwable == null ? null : throwable.getMessage(), throwable);
	}

	public void error(Object message, Throwable throwable) {
		getLog().error(message, throwable);
	}

	public boolean isDebugEnabled() {
		return getLog().isDebugEnabled();
	}
}
