/*
 * Contract for a progress-tracking object: started, ended and cancelled flags, an identifier, and
 * a units bar and a subunits bar, each with a total and a current count. startProcess and
 * endProcess are the declared state changes, and cancellation has a getter but no setter here.
 */
package obvatia.callback;

public interface ICallbackObject {

	public boolean isProcessStarted();

	public boolean isProcessEnded();

	public boolean isProcessCancelled();

	public int getNoOfUnitsBar();

	public int getNoOfSubunitsBar();

	public int getCurrentNoOfUnitsBar();

	public int getCurrentNoOfSubunitsBar();

	public String getIdentifier();

	public void setIdentifier(String identifier);

	public void setNoOfUnitsBar(int aNoOfUnitsBar);

	public void setNoOfSubunitsBar(int aNoOfSubunitsBar);

	public void setCurrentNoOfUnitsBar(int aCurrentNoOfUnitsBar);

	public void setCurrentNoOfSubunitsBar(int aCurrentNoOfubUnitsBar);

	public void startProcess();

	public void endProcess();

}
