package obvatia.util;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Central handling of the errors of ABSSolute.
 * <p>
 * Every error is logged with log4j and, once {@link #setLogFileName(String, String, boolean)} has been called, also
 * written to the error log file of the program. {@link #handleWithDialog(Throwable, String)} also shows the error to
 * the user, but only in the desktop client: in the web applications and services (working mode 1, see
 * {@link #setWorkingMode(int)}) and on a machine without a display, the error is only logged.
 */
public final class ExceptionHandler {

	private static final Logger logger = Logger.getLogger(ExceptionHandler.class);

	/** Working mode of the desktop client: errors may be shown in a dialog. */
	private static final int WORKING_MODE_CLIENT = 0;

	private static final String DIALOG_TITLE = "ABSSolute - Error";

	private static volatile int workingMode = WORKING_MODE_CLIENT;

	/** The error log file, <code>null</code> as long as no log file name is set. */
	private static MessageQueueThread errorLog;

	private ExceptionHandler() {
	}

	/**
	 * Sets the error log file: from now on every handled error and every {@link #addToLog(String)} message is also
	 * written to this file. A log file set before is closed.
	 *
	 * @param folder
	 *            The folder of the log file.
	 * @param fileName
	 *            The name of the log file; <code>.log</code> is added when it has no extension.
	 * @param overwrite
	 *            <code>true</code> to empty an existing log file first, <code>false</code> to add to it.
	 */
	public static void setLogFileName(String folder, String fileName, boolean overwrite) {
		MessageQueueThread previous;
		synchronized (ExceptionHandler.class) {
			previous = errorLog;
			errorLog = new MessageQueueThread(folder, fileName, overwrite);
		}
		if (previous != null) {
			previous.done();
		}
		logger.info("Error log file " + fileName + " in folder " + folder);
	}

	/**
	 * @return The error log file, or <code>null</code> when no log file name has been set.
	 */
	public static synchronized MessageQueueThread getErrorLog() {
		return errorLog;
	}

	/**
	 * Sets how errors are reported: 0 for the desktop client (errors may be shown in a dialog, the default), 1 for the
	 * web applications and services (errors are only logged).
	 *
	 * @param mode
	 *            The working mode.
	 */
	public static void setWorkingMode(int mode) {
		workingMode = mode;
	}

	/**
	 * Handles an error: logs it, without telling the user.
	 *
	 * @param throwable
	 *            The error.
	 */
	public static void handle(Throwable throwable) {
		log(throwable, null);
	}

	/**
	 * Handles an error: logs it and, in the desktop client, shows it to the user in a dialog.
	 *
	 * @param throwable
	 *            The error.
	 * @param text
	 *            What went wrong, in words; may be empty.
	 */
	public static void handleWithDialog(Throwable throwable, String text) {
		log(throwable, text);
		if (canShowDialog()) {
			showDialog(getDialogMessage(throwable, text));
		}
	}

	/**
	 * Handles an error: only logs it, whatever the working mode.
	 *
	 * @param throwable
	 *            The error.
	 * @param text
	 *            What went wrong, in words; may be empty.
	 */
	public static void handleWithLogOnly(Throwable throwable, String text) {
		log(throwable, text);
	}

	/**
	 * Writes a message to the log (log4j and the error log file).
	 *
	 * @param text
	 *            The message.
	 */
	public static void addToLog(String text) {
		logger.info(text);
		MessageQueueThread log = getErrorLog();
		if (log != null) {
			log.add(text);
		}
	}

	private static void log(Throwable throwable, String text) {
		String message = isEmpty(text) ? describe(throwable) : text;
		logger.error(message, throwable);
		MessageQueueThread log = getErrorLog();
		if (log != null) {
			log.add(Thread.currentThread().getName(), message, "", throwable);
		}
	}

	private static boolean canShowDialog() {
		return workingMode == WORKING_MODE_CLIENT && !GraphicsEnvironment.isHeadless();
	}

	private static String getDialogMessage(Throwable throwable, String text) {
		if (throwable == null) {
			return isEmpty(text) ? "Unknown error" : text;
		}
		return isEmpty(text) ? describe(throwable) : text + "\n" + describe(throwable);
	}

	private static void showDialog(final String message) {
		Runnable show = () -> {
			try {
				JOptionPane.showMessageDialog(null, message, DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
			} catch (HeadlessException e) {
				// no display after all: the error is already logged
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			show.run();
		} else {
			SwingUtilities.invokeLater(show);
		}
	}

	private static String describe(Throwable throwable) {
		if (throwable == null) {
			return "";
		}
		String message = throwable.getLocalizedMessage();
		return isEmpty(message) ? throwable.getClass().getName() : throwable.getClass().getSimpleName() + ": " + message;
	}

	private static boolean isEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}

}
