package obvatia.x.util;

import java.io.File;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;

/**
 * Sets up log4j for an x web application from the <code>log4j.properties</code> of the application.
 */
public class InitLoggerWeb {

	private InitLoggerWeb() {
	}

	/**
	 * Configures log4j from the given properties file. When the file does not exist, log4j logs to the console at
	 * level INFO.
	 *
	 * @param log4jPropertiesPath the path of the log4j properties file
	 * @return <code>true</code> when the file was read, <code>false</code> when the console default is used
	 */
	public static boolean initLogger(String log4jPropertiesPath) {
		File file = log4jPropertiesPath == null ? null : new File(log4jPropertiesPath);
		if (file != null && file.isFile()) {
			PropertyConfigurator.configure(file.getAbsolutePath());
			return true;
		}
		BasicConfigurator.configure();
		org.apache.log4j.Logger.getRootLogger().setLevel(Level.INFO);
		org.apache.log4j.Logger.getLogger(InitLoggerWeb.class)
				.warn("log4j properties " + log4jPropertiesPath + " not found, logging to the console");
		return false;
	}
}
