package obvatia.callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The callback objects of the processes this client has running on the application server, by identifier.
 */
public class CallbackManagerLocal {

	private static final CallbackManagerLocal INSTANCE = new CallbackManagerLocal();

	private final Map<String, CallbackObject> callbackObjects = new ConcurrentHashMap<>();

	private CallbackManagerLocal() {
	}

	public static CallbackManagerLocal getInstance() {
		return INSTANCE;
	}

	public void addCallbackObject(CallbackObject callbackObject) {
		callbackObjects.put(callbackObject.getIdentifier(), callbackObject);
	}

	public void removeCallbackObject(String identifier) {
		callbackObjects.remove(identifier);
	}
}
