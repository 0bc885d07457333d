/*
 * Plain serializable holder whose constructor sets all six fields; only getters follow, so the
 * values never change after creation.
 */
package obvatia.proxy;

import java.io.Serializable;

/**
 * What a client logged in with, kept to log in again after a reconnect.
 */
public class LoginInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	/**
	 * Kept in clear text: each login encrypts it again with ABSCripto before sending it.
	 */
	private String password;
	private String stationNumber;
	/**
	 * ProxyAppServer.login stores 0 here and null for the version and address, while the REST
	 * login fills all three from the client.
	 */
	private int portClient;
	private String clientVersion;
	private String ipAddress;

	public LoginInfo(String userName, String password, String stationNumber, int portClient, String clientVersion, String ipAddress) {
		this.userName = userName;
		this.password = password;
		this.stationNumber = stationNumber;
		this.portClient = portClient;
		this.clientVersion = clientVersion;
		this.ipAddress = ipAddress;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getStationNumber() {
		return stationNumber;
	}

	public int getPortClient() {
		return portClient;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public String getIpAddress() {
		return ipAddress;
	}
}
