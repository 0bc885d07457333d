package obvatia.diagnostics.aspectj;

import java.io.File;

import obvatia.util.ABSFolders;

/**
 * Switches the AspectJ diagnostics log ({@link OurLogger}) on and off and tells where it is written.
 */
public class AspectUtils {

	private static volatile boolean enabled;

	/**
	 * @return whether the diagnostics log is switched on (off until {@link #setEnabled(boolean)} switches it on)
	 */
	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * @return the folder of the diagnostics log: the log folder of the user, without a file separator at the end
	 */
	public static String getLogFolder() {
		String folder = ABSFolders.getInstance().getUserLogFolder();
		while (folder.length() > 1 && folder.endsWith(File.separator)) {
			folder = folder.substring(0, folder.length() - 1);
		}
		return folder;
	}

	public static void setEnabled(boolean flag) {
		enabled = flag;
	}

}
