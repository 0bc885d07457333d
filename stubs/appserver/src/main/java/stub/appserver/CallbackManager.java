// Part of the stand-in for the ABSSolute application server: the callback objects of the running processes.
package stub.appserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackObjectUpdate;

/**
 * Handler for {@link obvatia.callback.ICallbackManager}. A long process of the server ({@link #register}) reports its
 * progress, messages and processed objects through the {@link CallbackObject} the client passed with its call; the
 * client's {@link obvatia.callback.CallbackThread} polls the state here by the object's identifier and may cancel it.
 */
public class CallbackManager {

  private final Map<String, CallbackObject> objects = new ConcurrentHashMap<>();

  /** Server side: the process reports through this object (the copy of the client's) until the client removes it. */
  public CallbackObject register(CallbackObject fromClient) {
    objects.put(fromClient.getIdentifier(), fromClient);
    return fromClient;
  }

  /**
   * The state of the process from message {@code fromMessage} on; a reconnect update when the client says it has
   * reconnected; null while no process of that identifier is known.
   */
  public CallbackObjectUpdate getCallbackObjectUpdate(String identifier, int fromMessage, boolean reconnected) {
    CallbackObject object = objects.get(identifier);
    if (object == null) {
      return null;
    }
    return reconnected ? object.createReconnectUpdate() : object.createUpdate(fromMessage);
  }

  /** The client cancelled: the process stops at its next message. */
  public void cancelCallbackObject(String identifier) {
    CallbackObject object = objects.get(identifier);
    if (object != null) {
      object.cancelJob();
    }
  }

  /** The client closed its progress window: the process counts as ended. */
  public void endCallbackObject(String identifier) {
    CallbackObject object = objects.get(identifier);
    if (object != null) {
      object.endProcess();
    }
  }

  public void removeCallbackObject(String identifier) {
    objects.remove(identifier);
  }
}
