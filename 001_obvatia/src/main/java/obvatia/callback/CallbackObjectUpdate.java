package obvatia.callback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The state of a server-side {@link CallbackObject} as the application server hands it to the client that follows
 * the process: progress bars, process flags, the messages from a given index on and, once the process has ended, the
 * objects it processed. Type 99 tells the client that it has to reconnect.
 */
public class CallbackObjectUpdate implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String identifier;
	private int type;
	private int currentNoOfSubunitsBar;
	private int currentNoOfUnitsBar;
	private int noOfSubunitsBar;
	private int noOfUnitsBar;
	private boolean processCancelled;
	private boolean processEnded;
	private boolean processStarted;
	private int messagesStartingFromIndex;
	private ArrayList<String> messages;
	private Vector processObjects;

	public CallbackObjectUpdate(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCurrentNoOfSubunitsBar(int currentNoOfSubunitsBar) {
		this.currentNoOfSubunitsBar = currentNoOfSubunitsBar;
	}

	public void setCurrentNoOfUnitsBar(int currentNoOfUnitsBar) {
		this.currentNoOfUnitsBar = currentNoOfUnitsBar;
	}

	public void setNoOfSubunitsBar(int noOfSubunitsBar) {
		this.noOfSubunitsBar = noOfSubunitsBar;
	}

	public void setNoOfUnitsBar(int noOfUnitsBar) {
		this.noOfUnitsBar = noOfUnitsBar;
	}

	public void setProcessCancelled(boolean processCancelled) {
		this.processCancelled = processCancelled;
	}

	public void setProcessEnded(boolean processEnded) {
		this.processEnded = processEnded;
	}

	public void setProcessStarted(boolean processStarted) {
		this.processStarted = processStarted;
	}

	/**
	 * Sets the index (in all messages of the process) of the first message this update holds.
	 */
	public void setMessagesStartingFromIndex(int messagesStartingFromIndex) {
		this.messagesStartingFromIndex = messagesStartingFromIndex;
	}

	public void setMessages(ArrayList<String> messages) {
		this.messages = messages;
	}

	public void setProcessObjects(Vector processObjects) {
		this.processObjects = processObjects;
	}

	public int getType() {
		return type;
	}

	public boolean isProcessEnded() {
		return processEnded;
	}

	public boolean isProcessStarted() {
		return processStarted;
	}

	public boolean isProcessCancelled() {
		return processCancelled;
	}

	public int getNoOfUnitsBar() {
		return noOfUnitsBar;
	}

	public int getNoOfSubunitsBar() {
		return noOfSubunitsBar;
	}

	public int getCurrentNoOfUnitsBar() {
		return currentNoOfUnitsBar;
	}

	public int getCurrentNoOfSubunitsBar() {
		return currentNoOfSubunitsBar;
	}

	/**
	 * Returns the messages of the process from the given index (in all messages of the process) on, as far as this
	 * update holds them.
	 *
	 * @param fromIndex the index of the first message the client has not shown yet
	 * @return the messages, an empty list when this update holds none from that index on
	 */
	public ArrayList<String> getMessages(int fromIndex) {
		if (messages == null) {
			return new ArrayList<String>();
		}
		int skip = Math.max(0, fromIndex - messagesStartingFromIndex);
		if (skip >= messages.size()) {
			return new ArrayList<String>();
		}
		return new ArrayList<String>(messages.subList(skip, messages.size()));
	}

	/**
	 * Returns the objects the process has processed (only set once the process has ended).
	 */
	public ArrayList getProcessedObjects() {
		return processObjects == null ? null : new ArrayList(processObjects);
	}

}
