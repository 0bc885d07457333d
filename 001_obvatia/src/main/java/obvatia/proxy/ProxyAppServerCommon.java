package obvatia.proxy;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

import javax.naming.NamingException;

/**
 * Lookup of the application server's remote bridge.
 */
public class ProxyAppServerCommon {

	private ProxyAppServerCommon() {
	}

	/**
	 * Looks the remote bridge up in the RMI registry at host:port.
	 *
	 * @param useRMIRegistry the registry is the only naming service supported; kept for the callers
	 * @throws NamingException when nothing answers there or no bridge is bound
	 */
	public static IRemoteBridge retrieveRemoteBridge(boolean useRMIRegistry, String host, int port) throws NamingException {
		try {
			return (IRemoteBridge) LocateRegistry.getRegistry(host, port).lookup(IRemoteBridge.BOUND_NAME);
		} catch (RemoteException | NotBoundException | ClassCastException e) {
			NamingException ne = new NamingException("Cannot find AppServer at " + host + ":" + port);
			ne.setRootCause(e);
			throw ne;
		}
	}
}
