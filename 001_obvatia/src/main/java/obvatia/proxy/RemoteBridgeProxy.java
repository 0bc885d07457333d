/*
 * Forwards each call made on a java.lang.reflect.Proxy for targetInterface to a remote bridge. The
 * method and arguments are packed with the session UUID into a RemoteInvocation and sent through
 * the IRemoteBridgeClientInvoker. The RemoteInvocationResult that comes back is unwrapped into a
 * return value or a thrown exception. An optional recorder receives each sent invocation together
 * with its elapsed time.
 */
package obvatia.proxy;

import obvatia.proxy.log.IRemoteBridgeProxyLogger;
import obvatia.util.ABSUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class RemoteBridgeProxy implements InvocationHandler {
	private static final Logger log = Logger.getLogger(RemoteBridgeProxy.class);

	private final String sessionUUID;
	private IRemoteBridgeClientInvoker remoteBridgeInvoker;
	private Class<?> targetInterface;
	private IRemoteBridgeProxyLogger remoteCallRecorder;

	/**
	 * Passes no session UUID and no recorder, so call timings are not logged.
	 */
	public RemoteBridgeProxy(Class<?> targetInterface, IRemoteBridgeClientInvoker remoteBridgeInvoker) {
		this(targetInterface, remoteBridgeInvoker, null, null);
	}

	public RemoteBridgeProxy(Class<?> targetInterface, IRemoteBridgeClientInvoker remoteBridgeInvoker,
			String sessionUUID, IRemoteBridgeProxyLogger remoteCallRecorder) {
		this.targetInterface = targetInterface;
		this.remoteBridgeInvoker = remoteBridgeInvoker;
		this.remoteCallRecorder = remoteCallRecorder;
		this.sessionUUID = sessionUUID;
	}

	@Override
	public Object invoke(Object targetInstance, Method method, Object[] arguments) throws Throwable {
		// Any single-argument equals is answered locally with false, even when the proxy is
		// compared with itself, while hashCode and toString are still sent remotely.
		if (isEqualsCall(method)) {
			return false;
		}
		RemoteInvocation invocation = new RemoteInvocation(targetInterface, method, arguments, sessionUUID);
		long t0 = System.currentTimeMillis();
		RemoteInvocationResult result;
		try {
			result = remoteBridgeInvoker.invoke(invocation);
		} catch (RuntimeException e) {
			if (log.isDebugEnabled()) { // invocation details only in debug mode
				log.debug(invocation);
			}
			log.error("Error performing invocation " + targetInterface, e);
			throw e;
		} finally {
			// Runs in finally so the elapsed time is recorded for failed calls as well as
			// successful ones.
			if (remoteCallRecorder != null) {
				long executionTime = System.currentTimeMillis() - t0;
				remoteCallRecorder.logCall(invocation, executionTime);
			}
		}
		if (result.isSuccessful()) {
			if (ABSUtil.isResumableProcessingMethod(invocation)) {
				log.debug("Invocation completed successfully with result: " + result.getReturnValue());
			}
			return result.getReturnValue();
		}

		// A checked exception that the interface method does not declare reaches the caller
		// wrapped in UndeclaredThrowableException by the dynamic proxy mechanism.
		Throwable throwable = result.getThrowable();
		log.error("Remote invocation caused an exception on the server: " + throwable, throwable);
		throw throwable;
	}

	private boolean isEqualsCall(Method method) {
		return "equals".equals(method.getName()) && method.getParameterTypes().length == 1;
	}
}
