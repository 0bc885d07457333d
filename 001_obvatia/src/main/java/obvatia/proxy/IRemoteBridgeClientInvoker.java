package obvatia.proxy;

/**
 * Client side hand-over of a {@link RemoteInvocation} to the remote bridge.
 */
public interface IRemoteBridgeClientInvoker {

	public RemoteInvocationResult invoke(RemoteInvocation remoteInvocation) throws Exception;

}
