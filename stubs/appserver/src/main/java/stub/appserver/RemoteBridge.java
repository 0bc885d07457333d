// Part of the stand-in for the ABSSolute application server: the remote bridge every client call goes through.
package stub.appserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Arrays;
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
    Object handler = handlers.get(invocation.getTargetInterface());
    Method method;
    try {
      method = handler == null ? null : handler.getClass().getMethod(local.getName(), local.getParameterTypes());
    } catch (NoSuchMethodException e) {
      method = null;
    }
    if (method == null) {
      log.warn("Not in the stand-in: " + name);
      return new RemoteInvocationResult(new UnsupportedOperationException("The application server stand-in has no "
          + Arrays.stream(local.getParameterTypes()).map(Class::getSimpleName).collect(joining(", ", name + "(", ")"))));
    }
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
