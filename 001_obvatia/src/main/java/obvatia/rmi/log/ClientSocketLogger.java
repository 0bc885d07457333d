package obvatia.rmi.log;

import java.rmi.server.RemoteServer;

/**
 * The log of the RMI calls between this client and the application server. A web module stops it when it is
 * taken out of service.
 */
public class ClientSocketLogger {

	private static final ClientSocketLogger instance = new ClientSocketLogger();

	private ClientSocketLogger() {
	}

	public static ClientSocketLogger getInstance() {
		return instance;
	}

	/**
	 * Stops logging the RMI calls of this JVM; does nothing when no log is kept.
	 */
	public synchronized void stopLogging() {
		RemoteServer.setLog(null);
	}

}
