/*
 * Finds a report server's remote object by its bound name in the RMI registry at a host and port,
 * without caching.
 */
package obvatia.reportserver;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

/**
 * Lookup of a report server's RMI side.
 */
public class ProxyReportServer {

	private ProxyReportServer() {
	}

	/**
	 * Registry and lookup failures pass straight to the caller, with no retry.
	 */
	public static IReportServer lookupForReportServer(String hostName, int rmiPortNumber) throws RemoteException, NotBoundException {
		return (IReportServer) LocateRegistry.getRegistry(hostName, rmiPortNumber).lookup(IReportServer.BOUND_NAME);
	}
}
