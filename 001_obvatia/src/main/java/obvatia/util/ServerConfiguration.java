package obvatia.util;

import java.io.Serializable;

/**
 * One application server the clients may connect to: the host and the port of its naming service (RMI registry).
 */
public class ServerConfiguration implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nSServer;
	private int nSPort;

	public ServerConfiguration(String nSServer, int nSPort) {
		this.nSServer = nSServer;
		this.nSPort = nSPort;
	}

	public String getNSServer() {
		return nSServer;
	}

	public int getNSPort() {
		return nSPort;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ServerConfiguration)) {
			return false;
		}
		ServerConfiguration other = (ServerConfiguration) obj;
		return nSPort == other.nSPort && (nSServer == null ? other.nSServer == null : nSServer.equalsIgnoreCase(other.nSServer));
	}

	@Override
	public int hashCode() {
		return (nSServer == null ? 0 : nSServer.toLowerCase().hashCode()) * 31 + nSPort;
	}

	@Override
	public String toString() {
		return nSServer + ":" + nSPort;
	}
}
