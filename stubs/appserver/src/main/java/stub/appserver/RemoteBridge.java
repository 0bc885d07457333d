// Part of the stand-in for the ABSSolute application server: the remote bridge every client call goes through.
package stub.appserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.util.stream.Collectors.joining;

import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.UserDisconnectedException;
import obvatia.bl.session.UserSession;
import obvatia.proxy.IRemoteBridge;
import obvatia.proxy.RemoteInvocation;
import obvatia.proxy.RemoteInvocationResult;

import org.apache.log4j.Logger;

/**
 * Dispatches each {@link RemoteInvocation} to the handler registered for its target interface: the handler's
 * public method of the same name and parameter types. A handler holds only the methods that clients call.
 */
public class RemoteBridge implements IRemoteBridge {

  private static final Logger log = Logger.getLogger(RemoteBridge.class);

  /** Calls that open or end a session: they are served even when they carry a session the server forgot. */
  private static final Set<String> SESSIONLESS = Set.of("login", "loginMobileUser", "loginWebMobileUser",
      "checkIfCanLoginToAppServer", "isLogoutWebMobileUser", "logout");

  private final Map<Class<?>, Object> handlers;
  private final Sessions sessions;
  private volatile boolean stopped;

  public RemoteBridge(Map<Class<?>, Object> handlers, Sessions sessions) {
    this.handlers = handlers;
    this.sessions = sessions;
  }

  void stop() {
    stopped = true;
  }

  /**
   * Lets several handlers serve one interface, each in its own class:
   * {@code handlers.merge(IBillingMgr.class, new DirectInvoicing(data), RemoteBridge::chain)}. A call goes to the
   * first handler that has the method, {@link Declining} handlers first, else in the order they were registered; a
   * declining handler hands a call it does not serve on to the next one.
   */
  public static Object chain(Object registered, Object added) {
    Chain chain = new Chain();
    if (registered instanceof Chain) {
      chain.addAll((Chain) registered);
    } else {
      chain.add(registered);
    }
    chain.add(added);
    return chain;
  }

  /** The handlers of one interface, see {@link #chain(Object, Object)}. */
  static final class Chain extends ArrayList<Object> {
    private static final long serialVersionUID = 1L;
  }

  /**
   * A handler that shares an interface with other handlers and answers a call it does not serve (for instance
   * {@code genericGetAll} of another class) with an {@link UnsupportedOperationException}: the next handler of the
   * interface that has the method then gets the call.
   */
  public interface Declining {
  }

  @Override
  public RemoteInvocationResult invoke(RemoteInvocation invocation)
      throws RemoteException, UserDisconnectedException, AppServerStoppedException {
    if (stopped) {
      throw new AppServerStoppedException("The application server stand-in is stopping");
    }
    Method local = invocation.getLocalMethod();
    String name = invocation.getTargetInterface().getSimpleName() + "." + local.getName();
    if (log.isDebugEnabled()) {
      log.debug(name + invocation.getArguments() + " session " + invocation.getSessionUUID());
    }
    UserSession session = sessions.get(invocation.getSessionUUID());
    if (session == null && invocation.getSessionUUID() != null && !SESSIONLESS.contains(local.getName())) {
      throw new UserDisconnectedException("Unknown session " + invocation.getSessionUUID() + " for " + name);
    }
    Object registered = handlers.get(invocation.getTargetInterface());
    List<Object> candidates = new ArrayList<>();
    if (registered instanceof Chain) { // declining handlers first: they hand on what they do not serve
      ((Chain) registered).stream().filter(h -> h instanceof Declining).forEach(candidates::add);
      ((Chain) registered).stream().filter(h -> !(h instanceof Declining)).forEach(candidates::add);
    } else if (registered != null) {
      candidates.add(registered);
    }
    Object handler = null;
    Method method = null;
    for (int i = 0; i < candidates.size(); i++) {
      try {
        method = candidates.get(i).getClass().getMethod(local.getName(), local.getParameterTypes());
        handler = candidates.get(i);
      } catch (NoSuchMethodException e) {
        continue;
      }
      if (i == candidates.size() - 1 || !(candidates.get(i) instanceof Declining)) {
        break;
      }
      // a declining handler that does not serve this call hands it on to the next handler of the interface
      RemoteInvocationResult result = call(name, session, handler, method, invocation);
      if (!(result.getThrowable() instanceof UnsupportedOperationException)) {
        return result;
      }
      handler = null;
      method = null;
    }
    if (method == null) {
      log.warn("Not in the stand-in: " + name);
      return new RemoteInvocationResult(new UnsupportedOperationException("The application server stand-in has no "
          + Arrays.stream(local.getParameterTypes()).map(Class::getSimpleName).collect(joining(", ", name + "(", ")"))));
    }
    return call(name, session, handler, method, invocation);
  }

  private static RemoteInvocationResult call(String name, UserSession session, Object handler, Method method,
      RemoteInvocation invocation) {
    Sessions.setCurrent(session);
    try {
      return new RemoteInvocationResult(method.invoke(handler, invocation.getArguments().toArray()));
    } catch (InvocationTargetException e) {
      log.debug(name + " threw " + e.getCause());
      return new RemoteInvocationResult(e.getCause());
    } catch (ReflectiveOperationException | RuntimeException e) {
      log.error(name + " failed", e);
      return new RemoteInvocationResult(e);
    } finally {
      Sessions.setCurrent(null);
    }
  }
}
