package obvatia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The preferences the last user of this workstation chose, kept in a properties file in the user's home folder.
 */
public class LastUserProperties {

	private static final String NOOFTABSINPREVIEWER = "noOfTabsInPreviewer";
	private static final String LOADSAVEJRAFORPRINTPREVIEWER = "loadSaveJRAForPrintPreviewer";

	private static final File FILE = new File(System.getProperty("user.home"), ".abssolute" + File.separator + "lastuser.properties");

	private static Properties properties;

	private LastUserProperties() {
	}

	private static synchronized Properties getProperties() {
		if (properties == null) {
			properties = new Properties();
			if (FILE.exists()) {
				try (InputStream in = new FileInputStream(FILE)) {
					properties.load(in);
				} catch (IOException e) {
					ExceptionHandler.handleWithLogOnly(e, "Cannot read " + FILE);
				}
			}
		}
		return properties;
	}

	private static synchronized void store() {
		FILE.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(FILE)) {
			getProperties().store(out, "ABSSolute last user properties");
		} catch (IOException e) {
			ExceptionHandler.handleWithLogOnly(e, "Cannot write " + FILE);
		}
	}

	/**
	 * The number of reports the print previewer shows in tabs before it queues the next ones; null while the user has
	 * not chosen it.
	 */
	public static String getNoOfTabsInPreviewer() {
		return getProperties().getProperty(NOOFTABSINPREVIEWER);
	}

	public static void setNoOfTabsInPreviewer(int noOfTabs) {
		getProperties().setProperty(NOOFTABSINPREVIEWER, String.valueOf(noOfTabs));
		store();
	}

	/**
	 * Whether the print previewer offers to save and load report files (.jra).
	 */
	public static boolean hasLoadSaveJRAForPrintPreviewer() {
		return Boolean.parseBoolean(getProperties().getProperty(LOADSAVEJRAFORPRINTPREVIEWER, "false"));
	}
}
