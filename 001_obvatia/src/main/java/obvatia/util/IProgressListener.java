package obvatia.util;

import java.util.ArrayList;

/**
 * Follows a long process that runs on the application server: the {@link obvatia.callback.CallbackThread} passes on
 * the process's state, messages and, once it has ended, the objects it processed; the listener may cancel it.
 */
public interface IProgressListener {

	/**
	 * @return whether the user cancelled the process
	 */
	public boolean isProcessCancelled();

	public boolean isProcessEnded();

	/**
	 * Shows new messages of the process. A message starting with <code>~</code> is an error, with <code>^</code> a
	 * warning; a message of dots only is the sign of life the server sends when it has no new message.
	 */
	public void appendMessagesToWindow(ArrayList<String> messages);

	public boolean isProcessStarted();

	public void startProcess();

	public void endProcess();

	/** @param noOfUnits the number of units of the process (main progress bar) */
	public void setNoOfUnitsBar(int noOfUnits);

	/** @param noOfSubunits the number of subunits of the current unit (second progress bar) */
	public void setNoOfSubunitsBar(int noOfSubunits);

	public void setCurrentNoOfUnitsBar(int currentNoOfUnits);

	public void setCurrentNoOfSubunitsBar(int currentNoOfSubunits);

	/** @param processedObjects the objects the process has processed, once it has ended */
	public void setProcessedObjects(ArrayList<?> processedObjects);

}
