/*
 * Logging hook that receives a remote invocation together with its measured execution time.
 */
package obvatia.proxy.log;

import obvatia.proxy.RemoteInvocation;

public interface IRemoteBridgeProxyLogger {

	public void logCall(RemoteInvocation remoteInvocation, long executionTime);

}
