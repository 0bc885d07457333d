package obvatia.callback;

import java.util.ArrayList;
import java.util.Vector;

public class CallbackObjectUpdate {

	private int type;
	private Object currentNoOfSubunitsBar;
	private Object currentNoOfUnitsBar;
	private Object noOfSubunitsBar;
	private Object noOfUnitsBar;
	private boolean processCancelled;
	private boolean processEnded;
	private boolean processStarted;
	private int messagesStartingFromIndex;
	private ArrayList<String> messages;
	private Vector processObjects;
	private Object processedObjects;

	public CallbackObjectUpdate(String text) {
	}

	public void setType(int number) {
		this.type = number;
	}

	public void setCurrentNoOfSubunitsBar(int number) {
		this.currentNoOfSubunitsBar = number;
	}

	public void setCurrentNoOfUnitsBar(int number) {
		this.currentNoOfUnitsBar = number;
	}

	public void setNoOfSubunitsBar(int number) {
		this.noOfSubunitsBar = number;
	}

	public void setNoOfUnitsBar(int number) {
		this.noOfUnitsBar = number;
	}

	public void setProcessCancelled(boolean flag) {
		this.processCancelled = flag;
	}

	public void setProcessEnded(boolean flag) {
		this.processEnded = flag;
	}

	public void setProcessStarted(boolean flag) {
		this.processStarted = flag;
	}

	public void setMessagesStartingFromIndex(int number) {
		this.messagesStartingFromIndex = number;
	}

	public void setMessages(ArrayList<String> arrayList) {
		this.messages = arrayList;
	}

	public void setProcessObjects(Vector vector) {
		this.processObjects = vector;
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

	public Object getNoOfUnitsBar() {
		return noOfUnitsBar;
	}

	public Object getNoOfSubunitsBar() {
		return noOfSubunitsBar;
	}

	public Object getCurrentNoOfUnitsBar() {
		return currentNoOfUnitsBar;
	}

	public Object getCurrentNoOfSubunitsBar() {
		return currentNoOfSubunitsBar;
	}

	public ArrayList<String> getMessages(int number) {
		throw new UnsupportedOperationException("getMessages");
	}

	public Object getProcessedObjects() {
		return processedObjects;
	}

}
