package obvatia.proxy;

import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ServerConfiguration;

import java.util.List;

/**
 * The client program that owns a proxy: its version, its server list and its error handling.
 */
public interface IAppClient {

	public void fillAndCheckVersion() throws ServerArchipelException;

	public void handleException(Exception e, boolean logOnly, boolean exitOnFinally);

	public void handleWithLogOnly(Exception e, String message);

	public List<ServerConfiguration> getAvailableServerConfigurations();

	public void setAvailableServerConfigurations(List<ServerConfiguration> serverConfigurations);

	public String getClientVersion();

	public void addToLog(String message);

}
