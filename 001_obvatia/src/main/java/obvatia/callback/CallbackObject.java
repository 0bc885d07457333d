/*
 * A running process and the code that polls it share this serializable progress holder. The
 * process sets start, end and cancel flags, moves two levels of progress counters, records
 * messages and collects processed objects. After cancelJob, the next setMessage (or its error and
 * warning variants) or addListOfMessages call throws ProcessCancelledException, which stops the
 * worker at its next report. createUpdate copies the current state into a CallbackObjectUpdate,
 * holding the messages from a caller-supplied index. Only the message setters, createUpdate and
 * doNotifyAll lock this object.
 */
package obvatia.callback;

import obvatia.util.ABSUtil;
import obvatia.util.ProcessCancelledException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class CallbackObject implements Serializable, ICallbackObject {

	private String identifier = "";
	
	/**
	 * No method shown ever resets these three flags, so once set they stay true for this object.
	 */
	private boolean isProcessStarted = false;
	private boolean isProcessEnded = false;
	private boolean isProcessCancelled = false;
	
	private boolean isResumableProcessingMethod;
	private boolean isReStartedOnAnotherApplicationServer;
	
	/**
	 * The totals and current positions are independent; nothing caps a current value at its total
	 * or rejects negatives.
	 */
	private int noOfUnitsBar = 0;
	private int noOfSubunitsBar = 0;
	private int currentNoOfUnitBar = 0;
	private int currentNoOfSubunitsBar = 0;
	
	/**
	 * The list only grows: createUpdate's dot lines also land here, so every index a poller holds
	 * stays valid.
	 */
	private Vector<String> listOfMessages = new Vector<String>();
	/**
	 * resetProcessedObjects swaps in a new Vector instead of clearing this one.
	 */
	private Vector processedObjects = new Vector();
	
	private boolean reconnected = false;
	
	/**
	 * The dot count for the next idle update, cycling 1, 2, 3, 4, 5 and back to 1.
	 */
	private int updateStatusCount = 1;
	
	public CallbackObject() {
		this("");
	}
	
	public CallbackObject(String aIdentifier) {
		super();
		identifier = aIdentifier;
	}
	
	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#isProcessStarted()
	 */
	@Override
	public boolean isProcessStarted() {
		return isProcessStarted;
	}

	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#isProcessEnded()
	 */
	@Override
	public boolean isProcessEnded() {
		return isProcessEnded;
	}

	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#isProcessCancelled()
	 */
	@Override
	public boolean isProcessCancelled() {
		return isProcessCancelled;
	}

	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#getNoOfUnitsBar()
	 */
	@Override
	public int getNoOfUnitsBar() {
		return noOfUnitsBar;
	}

	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#getNoOfSubunitsBar()
	 */
	@Override
	public int getNoOfSubunitsBar() {
		return noOfSubunitsBar;
	}

	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#getCurrentNoOfUnitsBar()
	 */
	@Override
	public int getCurrentNoOfUnitsBar() {
		return currentNoOfUnitBar;
	}

	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#getCurrentNoOfSubunitsBar()
	 */
	@Override
	public int getCurrentNoOfSubunitsBar() {
		return currentNoOfSubunitsBar;
	}
	
	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#getIdentifier()
	 */
	@Override
	public String getIdentifier() {
		return identifier;
	}

	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#setIdentifier(java.lang.String)
	 */
	@Override
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#setNoOfUnitsBar(int)
	 */
	@Override
	public void setNoOfUnitsBar(int aNoOfUnitsBar) {
		this.noOfUnitsBar = aNoOfUnitsBar;
	}

	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#setNoOfSubunitsBar(int)
	 */
	@Override
	public void setNoOfSubunitsBar(int aNoOfSubunitsBar) {
		this.noOfSubunitsBar = aNoOfSubunitsBar;
	}

	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#setCurrentNoOfUnitsBar(int)
	 */
	@Override
	public void setCurrentNoOfUnitsBar(int aCurrentNoOfUnitsBar) {
		this.currentNoOfUnitBar = aCurrentNoOfUnitsBar;
	}

	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#setCurrentNoOfSubunitsBar(int)
	 */
	@Override
	public void setCurrentNoOfSubunitsBar(int aCurrentNoOfubUnitsBar) {
		this.currentNoOfSubunitsBar = aCurrentNoOfubUnitsBar;
	}

	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#startProcess()
	 */
	@Override
	public void startProcess() {
		this.isProcessStarted = true;
	}
	
	/* (non-Javadoc)
	 * @see obvatia.callback.ICallbackObject#endProcess()
	 */
	@Override
	public void endProcess() {
		this.isProcessEnded = true;
	}

	/**
	 * Setting the flag stops nothing by itself; the worker is interrupted only at its next
	 * setMessage or addListOfMessages call.
	 */
	public void cancelJob() {
		this.isProcessCancelled = true;
	}

	public void addProcessedObject(Object obj) {
		this.processedObjects.add(obj);
	}

	public void resetProcessedObjects() {
		this.processedObjects = new Vector();
	}

	
	/**
	 * The caller gets a new ArrayList, so changing it does not affect processedObjects.
	 */
	public ArrayList getProcessedObjects() {
		return new ArrayList(processedObjects);
	}
	
	public void incrementBar() {
		this.currentNoOfUnitBar++;
	}
	
	/**
	 * The value is added unchecked, so a negative val moves the bar back.
	 */
	public void incrementBar(int val) {
		this.currentNoOfUnitBar = this.currentNoOfUnitBar + val;
	}
	
	public void incrementSubUnitsBar() {
		this.currentNoOfSubunitsBar++;
	}
	
	/**
	 * Even after cancellation msg is still recorded, followed by "Process cancelled", before the
	 * throw; every further call repeats both lines.
	 */
	public synchronized void setMessage(String msg) {
		if (this.isProcessCancelled) {
			appendMessage(msg);
            appendMessage("Process cancelled");
			throw new ProcessCancelledException();
		} else
			appendMessage(msg);
	}

	public synchronized void setErrorMessage(String msg) {
	    // The "~" prefix marks an error line; because it goes through setMessage, the cancellation
	    // check still applies.
	    setMessage("~" + msg);	    
	}

	public synchronized void setWarningMessage(String msg) {
	    setMessage("^" + msg);	    
	}
	
	/**
	 * This skips the cancellation check, so it can record text after cancelJob without throwing.
	 */
	public synchronized void setCancelledMessage(String msg) {
		appendMessage(msg);
	}
	
	public void addListOfMessages(ArrayList msgs) {
        // Unlike setMessage, the check runs before adding, so none of msgs is recorded once
        // cancelled; a null or empty list adds nothing.
        if (this.isProcessCancelled) {
            appendMessage("Process cancelled.");
            throw new ProcessCancelledException();
        }
        if (msgs != null && !msgs.isEmpty()) {
            for (Iterator it = msgs.iterator(); it.hasNext();) {
                appendMessage(it.next().toString());
            }
        }
	}
	
	private void appendMessage(String msg) {
		this.listOfMessages.add(msg);
	}
	
	public synchronized void doNotifyAll() {
		// notifyAll needs this object's monitor, which the synchronized modifier provides.
		this.notifyAll();
	}
	
	public CallbackObjectUpdate createReconnectUpdate() {
		CallbackObjectUpdate callbackObjectUpdate = new CallbackObjectUpdate(this.identifier);
		// Type 99 carries only the identifier, unlike the type 0 full snapshot from createUpdate.
		callbackObjectUpdate.setType(99);
		return callbackObjectUpdate;
	}
	
	public synchronized CallbackObjectUpdate createUpdate(int startIndexOfMessages) {
		CallbackObjectUpdate callbackObjectUpdate = new CallbackObjectUpdate(this.identifier);
		callbackObjectUpdate.setType(0);
		callbackObjectUpdate.setCurrentNoOfSubunitsBar(this.getCurrentNoOfSubunitsBar());
		callbackObjectUpdate.setCurrentNoOfUnitsBar(this.getCurrentNoOfUnitsBar());
		callbackObjectUpdate.setNoOfSubunitsBar(this.getNoOfSubunitsBar());
		callbackObjectUpdate.setNoOfUnitsBar(this.getNoOfUnitsBar());
		callbackObjectUpdate.setProcessCancelled(this.isProcessCancelled());
		callbackObjectUpdate.setProcessEnded(this.isProcessEnded());
		callbackObjectUpdate.setProcessStarted(this.isProcessStarted());
		// The update receives the caller's index as given, before the clamp below changes it.
		callbackObjectUpdate.setMessagesStartingFromIndex(startIndexOfMessages);

		// An index past the end is treated as "no new messages": with 4 messages and index 7, it
		// becomes 4.
		if (startIndexOfMessages > listOfMessages.size())
			startIndexOfMessages = listOfMessages.size();
		// no new messages: add a line of 1 to 5 dots as a progress indicator
		if (startIndexOfMessages == listOfMessages.size()) {
            // With updateStatusCount 5 this adds five dots and then wraps the counter to 1; the
            // line stays in the list for later polls.
            String statusMessage = ABSUtil.LeftPad("", updateStatusCount, '.');
            listOfMessages.add(statusMessage);
            updateStatusCount++;
            if (updateStatusCount == 6)
                updateStatusCount = 1;
        }
		// A copy of the subList is needed because a subList is a view onto the Vector, which keeps
		// growing after the update is returned.
		callbackObjectUpdate.setMessages(new ArrayList<String>(listOfMessages.subList(startIndexOfMessages, listOfMessages.size())));
		if (this.isProcessEnded())
			callbackObjectUpdate.setProcessObjects(this.processedObjects);
		return callbackObjectUpdate;
	}

	public void setReconnected(boolean reconnected) {
		// Nothing in this class reads the reconnected flag; only its accessors use it.
		this.reconnected = reconnected;
	}

	public boolean isReconnected() {
		return this.reconnected;
	}
	public boolean isReStartedOnAnotherApplicationServer() {
		return isReStartedOnAnotherApplicationServer;
	}

	public void setReStartedOnAnotherApplicationServer(boolean isReStartedOnAnotherApplicationServer) {
		this.isReStartedOnAnotherApplicationServer = isReStartedOnAnotherApplicationServer;
	}

	public boolean isResumableProcessingMethod() {
		return isResumableProcessingMethod;
	}

	public void setResumableProcessingMethod(boolean isResumableProcessingMethod) {
		this.isResumableProcessingMethod = isResumableProcessingMethod;
	}
    
	
}
