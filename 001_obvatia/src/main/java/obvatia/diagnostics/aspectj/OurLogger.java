/*
 * Writes messages to aspectj.log in the AspectUtils log folder, gated per caller class. Each
 * instance holds two log4j loggers: one named after its own runtime class, which owns the shared
 * file appender and does the writing, and one named after the caller class, whose info level
 * decides whether info writes anything. The appender is created lazily and shared; reset disables
 * AspectUtils, closes it and detaches it from every current logger.
 */
package obvatia.diagnostics.aspectj;

import java.io.File;
import java.util.Enumeration;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class OurLogger {

	public static final String NAME = "aspectj.log";

	private Logger ourLogger = null;

	private Logger log4jLogger = null;

	private static FileAppender fileAppender = null;

	public OurLogger(Class loggerClass) {
		// The appender is attached only while AspectUtils is enabled and none named aspectj.log is
		// present; additivity false keeps these messages out of parent loggers' appenders.
		ourLogger = Logger.getLogger(this.getClass());

		/* If no appender set */
		if (ourLogger.getAppender(OurLogger.NAME) == null) {
			if (AspectUtils.isEnabled()) {
				ourLogger.addAppender(getFileAppender());
				ourLogger.setAdditivity(false);
				ourLogger.setLevel(Level.INFO);
			}
		}

		this.log4jLogger = Logger.getLogger(loggerClass);
	}

	public synchronized void info(Object message) {
		if (log4jLogger.isInfoEnabled()) {
			ourLogger.info(message);
		}
	}

	public static FileAppender getFileAppender() {
		if (fileAppender == null) {
			fileAppender = createNewFileAppender();
		}
		return fileAppender;
	}

	private static synchronized FileAppender createNewFileAppender() {
		FileAppender fileAppenderLazyLoaded = new FileAppender();
		fileAppenderLazyLoaded.setName(NAME);
		// Append false makes activateOptions truncate the file, so each new appender starts it
		// empty.
		fileAppenderLazyLoaded.setAppend(false);
		fileAppenderLazyLoaded.setFile(AspectUtils.getLogFolder() + File.separatorChar + NAME);
		PatternLayout patternLayout = new PatternLayout();
		// Each line holds the timestamp and the message.
		patternLayout.setConversionPattern("%d %m%n");
		fileAppenderLazyLoaded.setLayout(patternLayout);
		fileAppenderLazyLoaded.activateOptions();
		return fileAppenderLazyLoaded;
	}

	public static void reset() {
		AspectUtils.setEnabled(false);
		if (OurLogger.fileAppender != null) {
			OurLogger.fileAppender.close();
			OurLogger.fileAppender = null;
			Enumeration loggers = LogManager.getCurrentLoggers();
			synchronized (loggers) {
				while (loggers.hasMoreElements()) {
					Logger logger = (Logger) loggers.nextElement();
					if (logger.getAppender(NAME) != null) {
						logger.removeAppender(NAME);
					}
				}
			}
			// Done only when an appender existed; with none created, reset just disables
			// AspectUtils.
			LogManager.resetConfiguration();
		}
	}
}
