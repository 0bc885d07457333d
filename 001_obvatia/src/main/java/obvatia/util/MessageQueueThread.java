package obvatia.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

/**
 * Background thread that writes messages to a log file.
 * <p>
 * The callers put messages in a queue with one of the <code>add</code> methods and go on with their work; the thread
 * takes the messages from the queue and appends them to the file, each one preceded by the time it was added. The
 * thread starts when the object is created and stops with {@link #done()}, after it has written what was queued.
 * When the file cannot be written, the messages go to the log4j log instead, so they are never lost silently.
 */
public class MessageQueueThread extends Thread {

	private static final Logger logger = Logger.getLogger(MessageQueueThread.class);

	private static final String LOG_FILE_EXTENSION = ".log";
	private static final String THREAD_NAME_PREFIX = "ABS-MessageQueue-";
	private static final String SEPARATOR = " - ";
	private static final String NEW_LINE = System.lineSeparator();
	private static final DateTimeFormatter TIMESTAMP_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
	/** How long {@link #done()} waits for the queued messages to be written. */
	private static final long DONE_TIMEOUT_MILLIS = 5000;

	/** Put in the queue by {@link #done()}: the thread stops when it takes this one (compared by reference). */
	private static final String END_OF_QUEUE = new String("END_OF_QUEUE");

	private final BlockingQueue<String> queue = new LinkedBlockingQueue<>();
	private final File logFile;
	/** Guards {@link #stopped}, so that no message is queued after the end of the queue. */
	private final Object lock = new Object();
	private boolean stopped = false;

	/**
	 * Creates the log file writer and starts it.
	 *
	 * @param folder
	 *            The folder of the log file; it is created when it does not exist yet.
	 * @param fileName
	 *            The name of the log file. The extension <code>.log</code> is added when the name has none.
	 * @param overwrite
	 *            <code>true</code> to empty an existing log file first, <code>false</code> to add to it.
	 */
	public MessageQueueThread(String folder, String fileName, boolean overwrite) {
		super(THREAD_NAME_PREFIX + fileName);
		setDaemon(true);

		String name = fileName.endsWith(LOG_FILE_EXTENSION) ? fileName : fileName + LOG_FILE_EXTENSION;
		File dir = (folder == null || folder.isEmpty()) ? null : new File(folder);
		if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
			logger.warn("Cannot create log folder " + dir.getAbsolutePath());
		}
		this.logFile = new File(dir, name);
		if (overwrite && logFile.exists()) {
			try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, false), StandardCharsets.UTF_8)) {
				writer.flush();
			} catch (IOException e) {
				logger.warn("Cannot empty log file " + logFile.getAbsolutePath(), e);
			}
		}
		start();
	}

	/**
	 * Queues a message for the log file.
	 *
	 * @param text
	 *            The message.
	 */
	public void add(String text) {
		enqueue(timestamp() + " " + text);
	}

	/**
	 * Queues an error for the log file: one line with the source, the message and the details (the parts that are
	 * filled in), followed by the stack trace of the error.
	 *
	 * @param source
	 *            Who or what the error is about, for example the user or the printer code.
	 * @param message
	 *            The description of the error.
	 * @param details
	 *            Further details.
	 * @param throwable
	 *            The error, may be <code>null</code>.
	 */
	public void add(String source, String message, String details, Throwable throwable) {
		StringBuilder sb = new StringBuilder(timestamp());
		String separator = " ";
		for (String part : new String[] { source, message, details }) {
			if (part != null && !part.isEmpty()) {
				sb.append(separator).append(part);
				separator = SEPARATOR;
			}
		}
		if (throwable != null) {
			StringWriter stackTrace = new StringWriter();
			throwable.printStackTrace(new PrintWriter(stackTrace));
			sb.append(NEW_LINE).append(stackTrace.toString().trim());
		}
		enqueue(sb.toString());
	}

	/**
	 * Stops the thread after it has written the messages queued so far. Messages added later go to the log4j log.
	 */
	public void done() {
		synchronized (lock) {
			if (stopped) {
				return;
			}
			stopped = true;
			queue.add(END_OF_QUEUE);
		}
		if (Thread.currentThread() != this) {
			try {
				join(DONE_TIMEOUT_MILLIS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public void run() {
		List<String> lines = new ArrayList<>();
		boolean end = false;
		while (!end) {
			try {
				lines.add(queue.take());
			} catch (InterruptedException e) {
				// keep on writing until done() is called
				continue;
			}
			queue.drainTo(lines);
			int endIndex = indexOfEnd(lines);
			if (endIndex >= 0) {
				end = true;
				lines.subList(endIndex, lines.size()).clear();
			}
			write(lines);
			lines.clear();
		}
	}

	private static int indexOfEnd(List<String> lines) {
		for (int i = 0; i < lines.size(); i++) {
			if (lines.get(i) == END_OF_QUEUE) {
				return i;
			}
		}
		return -1;
	}

	private void enqueue(String line) {
		synchronized (lock) {
			if (!stopped) {
				queue.add(line);
				return;
			}
		}
		logger.info(line);
	}

	/**
	 * Appends the lines to the log file, or to the log4j log when the file cannot be written.
	 */
	private void write(List<String> lines) {
		if (lines.isEmpty()) {
			return;
		}
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8)) {
			for (String line : lines) {
				writer.write(line);
				writer.write(NEW_LINE);
			}
		} catch (IOException e) {
			logger.error("Cannot write to log file " + logFile.getAbsolutePath(), e);
			for (String line : lines) {
				logger.info(line);
			}
		}
	}

	private static String timestamp() {
		return LocalDateTime.now().format(TIMESTAMP_FORMAT);
	}

}
