package obvatia.proxy;

import obvatia.bl.IHelperMgr;
import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.UserDisconnectedException;
import obvatia.bl.session.UserSession;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.HealthCheckLogger;
import obvatia.util.ServerConfiguration;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Base of the proxies the web clients use to reach the application server. It connects to the first application
 * server of the client's list that answers, keeps the user session and logs in again after a reconnect.
 */
public abstract class AbstractWebClientProxyAppServer implements IRemoteBridgeClientInvoker, IAbsProxy {

	protected static final Logger logger = Logger.getLogger(AbstractWebClientProxyAppServer.class);

	protected IAppClient appClient;
	protected UserSession session;
	protected boolean useRMIRegistry;
	private IRemoteBridge remoteBridge;
	private ServerConfiguration currentServer;
	private LoginInfo loginInfo;

	public AbstractWebClientProxyAppServer(IAppClient appClient, boolean useRMIRegistry) throws AppServerNotFoundException {
		this.appClient = appClient;
		this.useRMIRegistry = useRMIRegistry;
		connectToAppServer();
	}

	/**
	 * Starts the health-check log of the given application servers (and report server) in the background.
	 */
	public static void logApplicationServers(String fileName, List<ServerConfiguration> serverConfigurations,
			boolean useRmiRegistry, ReportServer reportServerFromConfig, boolean testReportServers) {
		ArrayList<ServerConfiguration> servers = serverConfigurations == null ? new ArrayList<>() : new ArrayList<>(serverConfigurations);
		new HealthCheckLogger(fileName, servers, useRmiRegistry, reportServerFromConfig, testReportServers).start();
	}

	/**
	 * Starts the health-check log of the given application servers (and report server) in the background, also
	 * logging the report-server cluster of the given workstation.
	 */
	public static void logApplicationServers(String fileName, List<ServerConfiguration> serverConfigurations,
			boolean useRmiRegistry, ReportServer reportServerFromConfig, boolean testReportServers, Workstation workstation) {
		ArrayList<ServerConfiguration> servers = serverConfigurations == null ? new ArrayList<>() : new ArrayList<>(serverConfigurations);
		new HealthCheckLogger(fileName, servers, useRmiRegistry, reportServerFromConfig, testReportServers, workstation).start();
	}

	private void connectToAppServer() throws AppServerNotFoundException {
		List<ServerConfiguration> servers = appClient.getAvailableServerConfigurations();
		if (servers != null) {
			for (ServerConfiguration sc : servers) {
				try {
					remoteBridge = ProxyAppServerCommon.retrieveRemoteBridge(useRMIRegistry, sc.getNSServer(), sc.getNSPort());
					currentServer = sc;
					return;
				} catch (NamingException e) {
					logger.debug("Cannot find AppServer at " + sc);
				}
			}
		}
		throw new AppServerNotFoundException("Cannot find any AppServer for connecting.");
	}

	protected abstract UserSession doLogin(LoginInfo loginInfo, boolean fromReconnect) throws Exception;

	/**
	 * Logs in with the given info and keeps it, so that the session can be renewed after a reconnect.
	 */
	protected UserSession redoLogin(LoginInfo loginInfo, boolean fromReconnect) throws Exception {
		this.loginInfo = loginInfo;
		session = doLogin(loginInfo, fromReconnect);
		return session;
	}

	public String getIPAddress() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			return InetAddress.getLoopbackAddress().getHostAddress();
		}
	}

	public String getBLVersion() {
		return appClient.getClientVersion();
	}

	public ServerConfiguration getCurrentServer() {
		return currentServer;
	}

	@Override
	public IAppServerMgr getAppServerMgr() {
		return getProxy(IAppServerMgr.class);
	}

	protected <T> T getProxy(Class<T> managerInterface) {
		return ProxyAppServer.createProxy(managerInterface, this, session == null ? null : session.getSessionUUID());
	}

	protected <T> T getProxyWithoutSession(Class<T> managerInterface) {
		return ProxyAppServer.createProxy(managerInterface, this, null);
	}

	@Override
	public RemoteInvocationResult invoke(RemoteInvocation invocation) throws Exception {
		try {
			return remoteBridge.invoke(invocation);
		} catch (RemoteException | UserDisconnectedException | AppServerStoppedException e) {
			if (!ProxyAppServer.reconnectable(e)) {
				throw e;
			}
			logger.info("Connection to the application server lost (" + e + "), reconnecting");
			connectToAppServer();
			if (loginInfo != null && invocation.getSessionUUID() != null) {
				redoLogin(loginInfo, true);
				invocation.setSessionUUID(session.getSessionUUID());
			}
			return remoteBridge.invoke(invocation);
		}
	}

	@Override
	public void handle(Exception e) {
		appClient.handleWithLogOnly(e, e.getMessage());
	}

	@Override
	public void handle(Exception e, String message) {
		appClient.handleWithLogOnly(e, message);
	}

	public IHelperMgr getHelperMgr() {
		return getProxy(IHelperMgr.class);
	}

	/**
	 * Sets the business unit the user works for; its plant is the one whose settings and licensed modules apply.
	 */
	public void setCurrentBusinessUnit(BusinessUnit businessUnit) {
		session.setBusinessUnit(businessUnit);
	}

	private Plant getPlant() {
		BusinessUnit businessUnit = session == null ? null : session.getBusinessUnit();
		return businessUnit == null ? null : businessUnit.getPlant();
	}

	/**
	 * @return true when the plant of the current business unit is licensed for the module
	 */
	public boolean hasModule(String moduleCode) throws ServerArchipelException {
		Plant plant = getPlant();
		return ProxyUtils.getInstance().hasModule(this, plant == null ? null : plant.getCode(), moduleCode);
	}

	/**
	 * The value of a system setting for the plant of the current business unit, null when not set.
	 */
	public Object getSettingValue(String settingName) {
		return ProxyUtils.getInstance().getSettingValue(this, getPlant(), settingName);
	}

	/**
	 * The value of a system setting as a number (0 when not set).
	 */
	public int getIntegerSettingValue(String settingName) {
		Object value = getSettingValue(settingName);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/**
	 * The value of a system setting as a decimal number (0 when not set).
	 */
	public Float getFloatSettingValue(String settingName) {
		Object value = getSettingValue(settingName);
		return value instanceof Number ? ((Number) value).floatValue() : 0f;
	}

	public boolean getBooleanSettingValue(String settingName) {
		return Boolean.TRUE.equals(getSettingValue(settingName));
	}

	/**
	 * The name of a system user, null when unknown.
	 */
	public String getSysUserName(long sysUserID) {
		return ProxyUtils.getInstance().getSysUserName(this, sysUserID);
	}
}
