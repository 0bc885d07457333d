package obvatia.util;

/**
 * Listens to a long-running process that the client follows through a callback thread; the thread unregisters it
 * when the process is over.
 */
public interface ABSProcessListener {

	/**
	 * Called once when the followed process has ended: the listener stops listening.
	 */
	public void unregisterProcessListener();

}
