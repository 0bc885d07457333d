package obvatia.util;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * The folders that ABSSolute uses on the machine it runs on.
 * <p>
 * The files of the user live under <code>&lt;user home&gt;/ABSSolute</code>. When that folder cannot be created
 * (for example a service account without a home folder) the temporary folder of the system is used instead.
 */
public final class ABSFolders {

	private static final Logger logger = Logger.getLogger(ABSFolders.class);

	private static final String ROOT_FOLDER_NAME = "ABSSolute";
	private static final String LOG_FOLDER_NAME = "Log";

	private static ABSFolders instance;

	/** The root folder of the user's ABSSolute files. */
	private final File userRootFolder;

	private ABSFolders() {
		File root = new File(System.getProperty("user.home", "."), ROOT_FOLDER_NAME);
		if (!createFolder(root)) {
			File fallback = new File(System.getProperty("java.io.tmpdir"), ROOT_FOLDER_NAME);
			logger.warn("Cannot create folder " + root.getAbsolutePath() + ", using " + fallback.getAbsolutePath() + " instead");
			root = fallback;
		}
		this.userRootFolder = root;
	}

	/**
	 * @return The one instance of the folders.
	 */
	public static synchronized ABSFolders getInstance() {
		if (instance == null) {
			instance = new ABSFolders();
		}
		return instance;
	}

	/**
	 * The folder for the log files of the user (<code>&lt;user home&gt;/ABSSolute/Log</code>). The folder is created
	 * when it does not exist yet.
	 *
	 * @return The path of the folder, ending with a file separator.
	 */
	public String getUserLogFolder() {
		File folder = new File(userRootFolder, LOG_FOLDER_NAME);
		if (!createFolder(folder)) {
			logger.warn("Cannot create log folder " + folder.getAbsolutePath());
		}
		return folder.getAbsolutePath() + File.separator;
	}

	/**
	 * Creates the folder and its parents when it does not exist yet.
	 *
	 * @return <code>true</code> if the folder exists afterwards.
	 */
	private static boolean createFolder(File folder) {
		return folder.isDirectory() || folder.mkdirs() || folder.isDirectory();
	}

}
