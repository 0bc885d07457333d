/*
 * Operations on a process's callback object, each addressed by its identifier: cancel or end it,
 * fetch its state, remove it.
 */
package obvatia.callback;

public interface ICallbackManager {

	public void cancelCallbackObject(String identifier);

	public void endCallbackObject(String identifier);

	public CallbackObjectUpdate getCallbackObjectUpdate(String identifier, int fromMessageIndex, boolean reconnected);

	public void removeCallbackObject(String identifier);

}
