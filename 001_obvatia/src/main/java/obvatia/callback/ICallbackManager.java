package obvatia.callback;

public interface ICallbackManager {

	public void cancelCallbackObject(String text);

	public void endCallbackObject(String text);

	public CallbackObjectUpdate getCallbackObjectUpdate(String text, int number, boolean flag);

	public void removeCallbackObject(String text);

}
