package obvatia.proxy;

import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.UserDisconnectedException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The single remote object the application server binds in its RMI registry. Every manager call of a client
 * travels through it as a {@link RemoteInvocation}.
 */
public interface IRemoteBridge extends Remote {

	public static final String BOUND_NAME = "ABSSoluteRemoteBridge";

	public RemoteInvocationResult invoke(RemoteInvocation remoteInvocation)
			throws RemoteException, UserDisconnectedException, AppServerStoppedException;

}
