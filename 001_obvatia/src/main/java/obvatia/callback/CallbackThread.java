/*
 * Mirrors a process running behind the application server onto a local progress listener by
 * polling every two seconds. run loops: it forwards local cancel or end requests to the server's
 * callback manager, fetches the latest update for the callback object's identifier, and pushes its
 * start, cancel and end state, bar counts and new messages into the listener through
 * synchronizeWithRemote. previousIdxMessages is the shared cursor that keeps messages from being
 * appended twice, and clientReconnected may rewind it. The callback object is registered with
 * CallbackManagerLocal in the constructor and removed from it when run finishes.
 */
package obvatia.callback;

import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSUtil;
import obvatia.util.ExceptionHandler;
import obvatia.util.IProgressListener;
import obvatia.util.JGenerationProgress;
import obvatia.util.JModalGenerationProgress;

import java.util.ArrayList;

public class CallbackThread extends Thread {
	/**
	 * Supplies the reconnect, retry and resume texts used in getReconnectMessages.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ServerMessages_Res");

	CallbackObject myCallbackObject;

	IProgressListener myProgressListener;

	/**
	 * Loop condition of run; clearing it from another thread ends polling after the current
	 * iteration, and the post-loop cleanup still runs unless closed is set.
	 */
	boolean keepAlive = true;

	/**
	 * Set by close so that run does not remove and sync the callback object a second time after
	 * its loop.
	 */
	boolean closed = false;

	/**
	 * Stack trace captured at construction; it is only written to the log when fetching gives up,
	 * to show where the thread was created.
	 */
	String stackTrace = null;

	/**
	 * Number of messages already appended to the window; it is sent with every fetch, used as the
	 * start index for getMessages, and reset to 0 for a reinvoked process.
	 */
	private int previousIdxMessages = 0;

	/**
	 * Holds a single " " entry, appended to a window listener when the process starts.
	 */
	ArrayList<String> emptyList = new ArrayList<String>();

	/**
	 * When true the loop waits on myCallbackObject's monitor, so a notify on that object can cut
	 * the two-second pause short; otherwise it plainly sleeps.
	 */
	private boolean notifier;

	private ABSProcessListener absProcessListener;

	public CallbackThread(IProgressListener aProgressListener, CallbackObject aCallbackObject) {
		this(aProgressListener, aCallbackObject, false);
	}

	public CallbackThread(IProgressListener aProgressListener, CallbackObject aCallbackObject, boolean notifier) {
		this(aProgressListener, aCallbackObject, notifier, null);
	}

	/**
	 * Registers the callback object locally before the thread starts, so it stays known to
	 * CallbackManagerLocal for the whole polling lifetime; a null absProcessListener is skipped on
	 * exit.
	 */
	public CallbackThread(IProgressListener aProgressListener, CallbackObject aCallbackObject, boolean notifier, ABSProcessListener absProcessListener) {
		stackTrace = ABSUtil.getPrintStackTrace(-1, -1);
		myCallbackObject = aCallbackObject;
		CallbackManagerLocal.getInstance().addCallbackObject(aCallbackObject);
		myProgressListener = aProgressListener;
		this.notifier = notifier;
		emptyList.add(" ");
		this.absProcessListener = absProcessListener;
	}

	/**
	 * Runs one fetch-and-sync cycle on the caller's thread, with the same type 99 handling as run
	 * but without the loop or cancel and end forwarding; exceptions are shown in a dialog.
	 */
	public void forSynchronize() {
		try {
			CallbackObjectUpdate remoteCallbackObjectUpdate = null;
			remoteCallbackObjectUpdate = getRemoteCallbackObjectUpdate(); 
			if (remoteCallbackObjectUpdate != null && remoteCallbackObjectUpdate.getType() == 99) {
					clientReconnected();
					remoteCallbackObjectUpdate =  getRemoteCallbackObjectUpdate(); 
			}			
			synchronizeWithRemote(remoteCallbackObjectUpdate);

		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, "Unable to generate callback thread"); 
		} 
	}

	@Override
	public void run() {
		try {
			int retries = 0;
			CallbackObjectUpdate remoteCallbackObjectUpdate = null;
			while (keepAlive) {

				// Checks the update from the previous iteration, so the loop ends only after an
				// ended update has been synced once.
				if (shouldTerminate(remoteCallbackObjectUpdate))
					break;

				if (myProgressListener.isProcessCancelled())
					cancelCallbackObject();
				if (myProgressListener.isProcessEnded())
					endCallbackObject();

				remoteCallbackObjectUpdate = getRemoteCallbackObjectUpdate(); 
				
				// A type 99 update triggers clientReconnected, and a second fetch is made so the
				// synced state uses the possibly rewound message index.
				if (remoteCallbackObjectUpdate != null && remoteCallbackObjectUpdate.getType() == 99) {
						clientReconnected();
						remoteCallbackObjectUpdate = getRemoteCallbackObjectUpdate(); 
				}

				synchronizeWithRemote(remoteCallbackObjectUpdate);

				if (notifier) {
					synchronized (myCallbackObject) {
						myCallbackObject.wait(2000);
					}
				} else {
					Thread.sleep(2000);
				}

				// retries counts every null fetch over the thread's life and a successful fetch
				// does not reset it: nulls 1 to 20 raise it from 0 to 20, and the 21st removes the
				// server object, logs the creation stack trace and ends the loop.
				if (remoteCallbackObjectUpdate == null) {
					if (retries == 20) {
						removeCallbackObject();
						ExceptionHandler.addToLog("Unable to fetch remoteCallbackObjectUpdate for object " + myCallbackObject.getIdentifier() + " " + stackTrace);
						keepAlive = false;
						break;
					}
					retries++;
				}
			}
			// Syncs the last fetched update, not a fresh one, so the listener still receives its
			// final state.
			if (!closed) {
				removeCallbackObject();
				synchronizeWithRemote(remoteCallbackObjectUpdate);
			}

		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, "Unable to generate callback thread"); 
		} finally {

			// Runs even after an exception, so the registration made in the constructor is undone.
			CallbackManagerLocal.getInstance().removeCallbackObject(myCallbackObject.getIdentifier());

			if (absProcessListener != null)
				absProcessListener.unregisterProcessListener();

		}
	}

	private void cancelCallbackObject() {
		ProxyAppServer.getInstance().getCallbackManager().cancelCallbackObject(myCallbackObject.getIdentifier());
	}

	/**
	 * Only window listeners get the reconnect line, and only for them is the reconnected flag
	 * cleared.
	 */
	private void clientReconnected() {
		if (isReinvokedOnApplicationServer())
			previousIdxMessages = 0;
		if (myProgressListener instanceof JGenerationProgress || myProgressListener instanceof JModalGenerationProgress) {
			myProgressListener.appendMessagesToWindow(getReconnectMessages());
			myCallbackObject.setReconnected(false);
		}
	}

	/**
	 * This choice also selects between the retry and the resume text in getReconnectMessages.
	 */
	private boolean isReinvokedOnApplicationServer() {
		return !myCallbackObject.isResumableProcessingMethod() || myCallbackObject.isReStartedOnAnotherApplicationServer();
	}

	private ArrayList<String> getReconnectMessages() {
		ArrayList<String> messageList = new ArrayList<String>();
		String msg = "^\n" + res.getString("msgReconnectedTo") + " " + ProxyAppServer.getInstance().getServerName() + ":" + ProxyAppServer.getInstance().getApplicationServerPort() + ". " + (isReinvokedOnApplicationServer() ? res.getString("msgRetryingOperation") : res.getString("msgResumingOperation")) + "\n";
		messageList.add(msg);
		return messageList;
	}

	private void endCallbackObject() {
		ProxyAppServer.getInstance().getCallbackManager().endCallbackObject(myCallbackObject.getIdentifier());
	}

	private CallbackObjectUpdate getRemoteCallbackObjectUpdate() {
		// Sends the message cursor and the reconnected flag with the identifier; a null result is
		// treated by callers as no data for this round.
		return ProxyAppServer.getInstance().getCallbackManager().getCallbackObjectUpdate(myCallbackObject.getIdentifier(), previousIdxMessages, myCallbackObject.isReconnected());
	}

	private void removeCallbackObject() {
		ProxyAppServer.getInstance().getCallbackManager().removeCallbackObject(myCallbackObject.getIdentifier());
	}

	private boolean shouldTerminate(CallbackObjectUpdate callbackObject) {
		if (callbackObject == null)
			return false;

		return callbackObject.isProcessEnded();
	}

	/**
	 * A null update is ignored. Start is applied before bars and messages and end after them, so
	 * final messages and processed objects reach the listener before endProcess; a server-side
	 * cancel also calls endProcess.
	 */
	private void synchronizeWithRemote(CallbackObjectUpdate remoteCallbackObjectUpdate) {

		if (remoteCallbackObjectUpdate == null)
			return;

		if (remoteCallbackObjectUpdate.isProcessStarted() && !myProgressListener.isProcessStarted()) {
			if (myProgressListener instanceof JGenerationProgress || myProgressListener instanceof JModalGenerationProgress) {
				myProgressListener.appendMessagesToWindow(emptyList);
			}
			myProgressListener.startProcess();
		}

		if (remoteCallbackObjectUpdate.isProcessCancelled() && !myProgressListener.isProcessCancelled()) {
			myProgressListener.endProcess();
		}

		myProgressListener.setNoOfUnitsBar(remoteCallbackObjectUpdate.getNoOfUnitsBar());
		myProgressListener.setNoOfSubunitsBar(remoteCallbackObjectUpdate.getNoOfSubunitsBar());
		myProgressListener.setCurrentNoOfUnitsBar(remoteCallbackObjectUpdate.getCurrentNoOfUnitsBar());
		myProgressListener.setCurrentNoOfSubunitsBar(remoteCallbackObjectUpdate.getCurrentNoOfSubunitsBar());
		if (myProgressListener instanceof JGenerationProgress || myProgressListener instanceof JModalGenerationProgress) {
			myProgressListener.appendMessagesToWindow(remoteCallbackObjectUpdate.getMessages(previousIdxMessages));
			// Advances the cursor by the count just appended: a cursor of 5 with three new
			// messages moves to 8.
			previousIdxMessages += remoteCallbackObjectUpdate.getMessages(previousIdxMessages).size();
		}
		if (remoteCallbackObjectUpdate.isProcessEnded() && !myProgressListener.isProcessEnded()) {
			myProgressListener.setProcessedObjects(remoteCallbackObjectUpdate.getProcessedObjects());
			myProgressListener.endProcess();
		}
	}

	public boolean isKeepAlive() {
		return keepAlive;
	}

	public void setKeepAlive(boolean keepAlive) {
		this.keepAlive = keepAlive;
	}

	/**
	 * Sets closed so run skips its own post-loop cleanup, then removes the server object and syncs
	 * one fresh update; errors go only to the log. keepAlive is left unchanged.
	 */
	public void close() {
		closed = true;
		try {
			removeCallbackObject();
			synchronizeWithRemote(getRemoteCallbackObjectUpdate());
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, ""); 
		}

	}
}
