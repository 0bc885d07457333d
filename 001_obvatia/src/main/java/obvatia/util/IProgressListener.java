package obvatia.util;

import java.util.ArrayList;

public interface IProgressListener {

	public boolean isProcessCancelled();

	public boolean isProcessEnded();

	public void appendMessagesToWindow(ArrayList<String> arrayList);

	public boolean isProcessStarted();

	public void startProcess();

	public void endProcess();

	public void setNoOfUnitsBar(Object object);

	public void setNoOfSubunitsBar(Object object);

	public void setCurrentNoOfUnitsBar(Object object);

	public void setCurrentNoOfSubunitsBar(Object object);

	public void setProcessedObjects(Object object);

}
