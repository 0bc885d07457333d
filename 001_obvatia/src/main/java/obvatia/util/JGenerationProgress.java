package obvatia.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.log4j.Logger;

/**
 * The progress window of a process that runs on the application server, fed by a
 * {@link obvatia.callback.CallbackThread}: a bar for the units and one for the subunits of the process, its messages
 * (errors in red, warnings in orange) and a Cancel button, which becomes Close once the process has ended.
 * <p>
 * On a machine without a display (a service) there is no window: the listener keeps the state and logs the messages.
 */
public class JGenerationProgress implements IProgressListener {

	private static final Logger logger = Logger.getLogger(JGenerationProgress.class);

	private volatile boolean processStarted;
	private volatile boolean processEnded;
	private volatile boolean processCancelled;
	private volatile int noOfUnits;
	private volatile int currentNoOfUnits;
	private final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	private volatile ArrayList<?> processedObjects;

	private JDialog window;
	private JProgressBar unitsBar;
	private JProgressBar subunitsBar;
	private JLabel statusLabel;
	private JTextPane messagePane;
	private JButton cancelButton;

	/**
	 * @param title
	 *            the title of the window
	 */
	public JGenerationProgress(String title) {
		this(title, false);
	}

	protected JGenerationProgress(String title, boolean modal) {
		if (!GraphicsEnvironment.isHeadless()) {
			createWindow(title, modal);
		}
	}

	private void createWindow(String title, boolean modal) {
		window = new JDialog((java.awt.Frame) null, title, modal);
		window.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		unitsBar = new JProgressBar();
		unitsBar.setStringPainted(true);
		subunitsBar = new JProgressBar();
		statusLabel = new JLabel(" ");
		messagePane = new JTextPane();
		messagePane.setEditable(false);
		JScrollPane scroll = new JScrollPane(messagePane);
		scroll.setPreferredSize(new Dimension(560, 260));
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(e -> {
			if (processEnded) {
				window.dispose();
			} else {
				cancel();
			}
		});
		JPanel bars = new JPanel(new GridLayout(3, 1, 4, 4));
		bars.add(unitsBar);
		bars.add(subunitsBar);
		bars.add(statusLabel);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(cancelButton);
		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(bars, BorderLayout.NORTH);
		content.add(scroll, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		window.setContentPane(content);
		window.pack();
		window.setLocationRelativeTo(null);
	}

	/**
	 * Shows or hides the window (if there is one). A modal window blocks the caller until it is closed.
	 */
	public void setVisible(boolean visible) {
		if (window != null) {
			window.setVisible(visible);
		}
	}

	/**
	 * Asks the process to stop: the callback thread passes the cancel on to the server.
	 */
	public void cancel() {
		processCancelled = true;
		onScreen(() -> {
			cancelButton.setEnabled(false);
			statusLabel.setText("Cancelling...");
		});
	}

	@Override
	public boolean isProcessCancelled() {
		return processCancelled;
	}

	@Override
	public boolean isProcessEnded() {
		return processEnded;
	}

	@Override
	public boolean isProcessStarted() {
		return processStarted;
	}

	@Override
	public void startProcess() {
		processStarted = true;
	}

	@Override
	public void endProcess() {
		processEnded = true;
		onScreen(() -> {
			cancelButton.setText("Close");
			cancelButton.setEnabled(true);
			statusLabel.setText(processCancelled ? "Cancelled" : "Ended");
		});
	}

	@Override
	public void appendMessagesToWindow(ArrayList<String> newMessages) {
		if (newMessages == null) {
			return;
		}
		for (String message : newMessages) {
			if (message.matches("\\.+")) { // the server's sign of life: shown in the status line only
				onScreen(() -> statusLabel.setText(message));
				continue;
			}
			messages.add(message);
			logger.info(message);
			onScreen(() -> append(message));
		}
	}

	private void append(String message) {
		SimpleAttributeSet style = new SimpleAttributeSet();
		String text = message;
		if (message.startsWith("~")) {
			StyleConstants.setForeground(style, Color.RED);
			text = message.substring(1);
		} else if (message.startsWith("^")) {
			StyleConstants.setForeground(style, new Color(200, 110, 0));
			text = message.substring(1);
		}
		StyledDocument doc = messagePane.getStyledDocument();
		try {
			doc.insertString(doc.getLength(), text + "\n", style);
		} catch (BadLocationException e) {
			logger.warn("Cannot show message " + text, e);
		}
	}

	@Override
	public void setNoOfUnitsBar(int noOfUnits) {
		this.noOfUnits = noOfUnits;
		onScreen(() -> unitsBar.setMaximum(noOfUnits));
	}

	@Override
	public void setNoOfSubunitsBar(int noOfSubunits) {
		onScreen(() -> subunitsBar.setMaximum(noOfSubunits));
	}

	@Override
	public void setCurrentNoOfUnitsBar(int currentNoOfUnits) {
		this.currentNoOfUnits = currentNoOfUnits;
		onScreen(() -> unitsBar.setValue(currentNoOfUnits));
	}

	@Override
	public void setCurrentNoOfSubunitsBar(int currentNoOfSubunits) {
		onScreen(() -> subunitsBar.setValue(currentNoOfSubunits));
	}

	@Override
	public void setProcessedObjects(ArrayList<?> processedObjects) {
		this.processedObjects = processedObjects;
	}

	/**
	 * @return the objects the process has processed, <code>null</code> until it has ended
	 */
	public ArrayList<?> getProcessedObjects() {
		return processedObjects;
	}

	/**
	 * @return the messages shown so far (errors starting with <code>~</code>, warnings with <code>^</code>)
	 */
	public List<String> getMessages() {
		synchronized (messages) {
			return new ArrayList<String>(messages);
		}
	}

	public int getNoOfUnitsBar() {
		return noOfUnits;
	}

	public int getCurrentNoOfUnitsBar() {
		return currentNoOfUnits;
	}

	private void onScreen(Runnable change) {
		if (window != null) {
			SwingUtilities.invokeLater(change);
		}
	}
}
