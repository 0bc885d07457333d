package obvatia.x.util;

import obvatia.proxy.IAppClient;
import obvatia.util.ExceptionHandler;
import obvatia.util.ServerConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The x web application as client of the ABSSolute application server: the list of servers it may connect to (read
 * from the init parameters of the main servlet) and its error handling, which only logs.
 */
public class AppClient implements IAppClient {

	private static final Logger logger = new Logger(AppClient.class);

	private List<ServerConfiguration> availableServerConfigurations = new ArrayList<>();

	private static class InstanceHolder {
		private static final AppClient INSTANCE = new AppClient();
	}

	private AppClient() {
	}

	public static AppClient getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * The version of a web application is filled and checked by its main servlet at start up (through
	 * {@link obvatia.bl.Version}), before any user logs in; nothing is left to do per connection.
	 */
	@Override
	public void fillAndCheckVersion() {
		logger.debug("Version of the web application checked at start up, client version " + getClientVersion());
	}

	/**
	 * A web application never shows a dialog nor exits: the error is logged.
	 */
	@Override
	public void handleException(Exception e, boolean logOnly, boolean exitOnFinally) {
		ExceptionHandler.handleWithLogOnly(e, "Cannot process the request: " + e.getMessage());
	}

	@Override
	public void handleWithLogOnly(Exception e, String message) {
		ExceptionHandler.handleWithLogOnly(e, message);
	}

	@Override
	public synchronized List<ServerConfiguration> getAvailableServerConfigurations() {
		return availableServerConfigurations;
	}

	@Override
	public synchronized void setAvailableServerConfigurations(List<ServerConfiguration> serverConfigurations) {
		this.availableServerConfigurations = serverConfigurations == null ? new ArrayList<>()
				: new ArrayList<>(serverConfigurations);
	}

	/**
	 * @return the version of the web framework jar (from its manifest), <code>null</code> when it is not packaged
	 */
	@Override
	public String getClientVersion() {
		return AppClient.class.getPackage() == null ? null : AppClient.class.getPackage().getImplementationVersion();
	}

	@Override
	public void addToLog(String message) {
		ExceptionHandler.addToLog(message);
	}
}
