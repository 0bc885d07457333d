package obvatia.proxy;

import obvatia.util.ServerConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ProxyAppServerUtils {

	private ProxyAppServerUtils() {
	}

	/**
	 * Returns the available servers with the preferred one (server:port) first, the others in their order.
	 */
	public static List<ServerConfiguration> getSortedAvailableServers(List<ServerConfiguration> availableServers, String serverName, int portNumber) {
		List<ServerConfiguration> sorted = new ArrayList<>();
		if (availableServers == null) {
			return sorted;
		}
		for (ServerConfiguration sc : availableServers) {
			if (sc.getNSPort() == portNumber && sc.getNSServer() != null && sc.getNSServer().equalsIgnoreCase(serverName)) {
				sorted.add(0, sc);
			} else {
				sorted.add(sc);
			}
		}
		return sorted;
	}
}
