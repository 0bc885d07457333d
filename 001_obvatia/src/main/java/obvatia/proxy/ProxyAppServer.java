/*
 * Client-side gateway to an application server: connect picks the first registry in the list that
 * binds the remote bridge, and login opens a session and looks up the workstation. Manager getters
 * build fresh dynamic proxies that route every call through invoke, which carries the current
 * session UUID. invoke needs a prior successful connect; on a lost connection it reconnects to the
 * same list, logs in again with the stored login values and retries the call once. Setting lookups
 * are delegated to the ProxyUtils singleton, which reports errors back through handle, and the
 * quiet flag silences those reports.
 */
package obvatia.proxy;

import obvatia.bl.IHelperMgr;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.IConfigurationMgr;
import obvatia.bl.applicationaccess.IWebPortalMgr;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.IBillingMgr;
import obvatia.bl.contract.IContractMgr;
import obvatia.bl.customer.ICustomerMgr;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.delivery.IStockCountingMgr;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.IGarmentMgr;
import obvatia.bl.plant.IPlantMgr;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.IProductMgr;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.scan.IScanMgr;
import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.IAppServerCommon;
import obvatia.bl.session.UserDisconnectedException;
import obvatia.bl.session.UserSession;
import obvatia.callback.ICallbackManager;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSCripto;
import obvatia.util.ServerConfiguration;

import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Locale;

import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * The application-server proxy of a client program. Each manager getter returns an interface-based proxy whose
 * calls travel as {@link RemoteInvocation}s through the remote bridge of the connected application server.
 */
public class ProxyAppServer implements IRemoteBridgeClientInvoker, IAbsProxy, IAppServerCommon {

	private static final Logger logger = Logger.getLogger(ProxyAppServer.class);

	/**
	 * Created on first use; the constructor is protected, so only this class and subclasses can
	 * build others.
	 */
	private static ProxyAppServer instance;

	/**
	 * Stored by connect, even when null or when no server answered, so that a later reconnect in
	 * invoke tries the same list.
	 */
	private List<ServerConfiguration> availableServers;
	/**
	 * Null until connect succeeds; invoke refuses every call while it is null.
	 */
	private IRemoteBridge remoteBridge;
	private String serverName;
	private int portNumber;
	private UserSession userSession;
	/**
	 * Set only after the login call returns, so a failed login keeps the previous values for
	 * reconnecting.
	 */
	private LoginInfo loginInfo;
	/**
	 * Source of the plant for the setting getters; while it is null the plant is null and
	 * getWorkstationID gives -1.
	 */
	private Workstation workstation;
	/**
	 * Read by handle; set by the NoMsg methods and reset in their finally blocks.
	 */
	private boolean quiet;

	protected ProxyAppServer() {
	}

	public static synchronized ProxyAppServer getInstance() {
		if (instance == null) {
			instance = new ProxyAppServer();
		}
		return instance;
	}

	/**
	 * Wraps a {@link RemoteBridgeProxy} for the given manager interface in a dynamic proxy.
	 */
	public static <T> T createProxy(Class<T> managerInterface, IRemoteBridgeClientInvoker invoker, String sessionUUID) {
		// Each call builds a new proxy that holds the session UUID current at that moment, so a
		// proxy taken before login carries none.
		return managerInterface.cast(Proxy.newProxyInstance(managerInterface.getClassLoader(), new Class<?>[] { managerInterface },
				new RemoteBridgeProxy(managerInterface, invoker, sessionUUID, null)));
	}

	/**
	 * Whether a failed call may be repeated after connecting (and logging in) again.
	 */
	public static boolean reconnectable(Exception ex) {
		return ex instanceof RemoteException || ex instanceof UserDisconnectedException || ex instanceof AppServerStoppedException;
	}

	/**
	 * Connects to the first application server of the list that answers.
	 */
	public synchronized void connect(List<ServerConfiguration> servers) throws AppServerNotFoundException {
		// Example: with servers [A, B] where A's lookup throws NamingException, the loop logs A,
		// takes B and stores B's host and port.
		this.availableServers = servers;
		if (servers != null) {
			for (ServerConfiguration sc : servers) {
				try {
					remoteBridge = ProxyAppServerCommon.retrieveRemoteBridge(true, sc.getNSServer(), sc.getNSPort());
					serverName = sc.getNSServer();
					portNumber = sc.getNSPort();
					// Clears the setting cache on every successful connect, so settings are read
					// afresh from the server just reached.
					ProxyUtils.getInstance().resetCache();
					return;
				} catch (NamingException e) {
					logger.debug("Cannot find AppServer at " + sc);
				}
			}
		}
		// Reached when the list is null or empty, or when every lookup failed.
		throw new AppServerNotFoundException("Cannot find any AppServer for connecting.");
	}

	/**
	 * Logs in to the connected application server as the given system user.
	 */
	public synchronized UserSession login(String userName, String password, String stationNumber) throws Exception {
		// Port 0 and null version and address are recorded; the clear password stays here and is
		// encrypted only for the call below.
		LoginInfo info = new LoginInfo(userName, password, stationNumber, 0, null, null);
		// The manager proxy is built before userSession is replaced, so this call still carries
		// the old session UUID, or none.
		userSession = getAppServerMgr().login(userName, ABSCripto.encryptPassword(password), false, stationNumber, null, 0, null, false, false);
		loginInfo = info;
		// Runs after userSession is set, so this lookup already uses the new session.
		workstation = getAppServerMgr().getWorkstationByNumber(stationNumber);
		return userSession;
	}

	@Override
	public RemoteInvocationResult invoke(RemoteInvocation invocation) throws Exception {
		// Before any successful connect, every manager call ends here.
		if (remoteBridge == null) {
			throw new AppServerNotFoundException("Not connected to an AppServer.");
		}
		try {
			return remoteBridge.invoke(invocation);
		} catch (RemoteException | UserDisconnectedException | AppServerStoppedException e) {
			if (!reconnectable(e)) {
				throw e;
			}
			// connect may pick a different server of the list or throw AppServerNotFoundException.
			// The retry below is made once: a second failure passes to the caller.
			logger.info("Connection to the application server lost (" + e + "), reconnecting");
			connect(availableServers);
			// A call made without a session, such as a login, is retried without logging in again.
			if (loginInfo != null && invocation.getSessionUUID() != null) {
				login(loginInfo.getUserName(), loginInfo.getPassword(), loginInfo.getStationNumber());
				// The invocation is changed in place so that the retry carries the new session
				// UUID.
				invocation.setSessionUUID(userSession.getSessionUUID());
			}
			return remoteBridge.invoke(invocation);
		}
	}

	/**
	 * Passes null as the session UUID until login has set userSession.
	 */
	private <T> T getProxy(Class<T> managerInterface) {
		return createProxy(managerInterface, this, userSession == null ? null : userSession.getSessionUUID());
	}

	@Override
	public IAppServerMgr getAppServerMgr() {
		return getProxy(IAppServerMgr.class);
	}

	public ICallbackManager getCallbackManager() {
		return getProxy(ICallbackManager.class);
	}

	public IBillingMgr getBillingMgr() {
		return getProxy(IBillingMgr.class);
	}

	public ICustomerMgr getCustomerMgr() {
		return getProxy(ICustomerMgr.class);
	}

	public IDeliveryMgr getDeliveryMgr() {
		return getProxy(IDeliveryMgr.class);
	}

	public IPlantMgr getPlantMgr() {
		return getProxy(IPlantMgr.class);
	}

	public IGarmentMgr getGarmentMgr() {
		return getProxy(IGarmentMgr.class);
	}

	public IWebPortalMgr getWebPortalMgr() {
		return getProxy(IWebPortalMgr.class);
	}

	public IPWBMgr getPWBMgr() {
		return getProxy(IPWBMgr.class);
	}

	public IStockCountingMgr getStockCountingMgr() {
		return getProxy(IStockCountingMgr.class);
	}

	public IProductMgr getProductMgr() {
		return getProxy(IProductMgr.class);
	}

	public IApplicationAccessMgr getApplicationAccessMgr() {
		return getProxy(IApplicationAccessMgr.class);
	}

	public IContractMgr getContractMgr() {
		return getProxy(IContractMgr.class);
	}

	public IConfigurationMgr getConfigurationMgr() {
		return getProxy(IConfigurationMgr.class);
	}

	public IHelperMgr getHelperMgr() {
		return getProxy(IHelperMgr.class);
	}

	public IScanMgr getScanMgr() {
		return getProxy(IScanMgr.class);
	}

	/**
	 * Reloads the system settings from the application server on their next use.
	 */
	public void setSystemSettingList() {
		// Only clears the cache; the settings are fetched again when next read.
		ProxyUtils.getInstance().resetCache();
	}

	public Object getSettingValue(Plant plant, String settingName) {
		return ProxyUtils.getInstance().getSettingValue(this, plant, settingName);
	}

	/**
	 * Like {@link #getSettingValue(Plant, String)}, but a missing setting is not reported.
	 */
	public synchronized Object getSettingValueNoMsg(Plant plant, String settingName) {
		// ProxyUtils reports through handle, which stays silent while this is true; finally
		// restores reporting even when the lookup throws.
		quiet = true;
		try {
			return getSettingValue(plant, settingName);
		} finally {
			quiet = false;
		}
	}

	/**
	 * The value of a setting of the plant of this proxy's workstation, as a number (0 when not set).
	 */
	public int getIntegerSettingValue(String settingName) {
		Object value = getSettingValue(getPlant(), settingName);
		// Only a Number counts: a Long 5 gives 5, while null or the String "5" gives 0.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getStringSettingValue(String settingName) {
		Object value = getSettingValue(getPlant(), settingName);
		return value == null ? null : value.toString();
	}

	public boolean getBooleanSettingValue(String settingName) {
		// Only Boolean.TRUE gives true; null or the String "true" gives false.
		return Boolean.TRUE.equals(getSettingValue(getPlant(), settingName));
	}

	public boolean isSettingUsedAsDefault(String settingName) {
		// Uses the workstation's plant, which is null before login.
		return ProxyUtils.getInstance().isSettingUsedAsDefault(this, getPlant(), settingName);
	}

	public synchronized boolean isSettingUsedAsDefaultNoMsg(Plant plant, String settingName) {
		quiet = true;
		try {
			return ProxyUtils.getInstance().isSettingUsedAsDefault(this, plant, settingName);
		} finally {
			quiet = false;
		}
	}

	/**
	 * The automatic flag of the given type of a plant, or null when the plant has none.
	 */
	public Flag getAutoFlag(int flagType, long plantID) throws ServerArchipelException {
		return getGarmentMgr().getAutoFlag(flagType, plantID);
	}

	private Plant getPlant() {
		return workstation == null ? null : workstation.getPlant();
	}

	public long getWorkstationID() {
		return workstation == null ? -1 : workstation.getID();
	}

	public UserSession getUserSession() {
		return userSession;
	}

	public String getServerName() {
		return serverName;
	}

	public int getPortNumber() {
		return portNumber;
	}

	/**
	 * Same value as getPortNumber: the registry port of the connected server, 0 before any
	 * connect.
	 */
	public int getApplicationServerPort() {
		return portNumber;
	}

	public String getCompanyShortName() {
		return ProxyUtils.getInstance().getCompanyShortName(this);
	}

	@Override
	public int getReferenceWeek() throws ServerArchipelException {
		// ProxyUtils receives this proxy so that it can reach the managers and report errors
		// through handle.
		return ProxyUtils.getInstance().getReferenceWeek(this);
	}

	@Override
	public int getReferenceYear() throws ServerArchipelException {
		return ProxyUtils.getInstance().getReferenceYear(this);
	}

	@Override
	public Locale getCustomerLocale() {
		return ProxyUtils.getInstance().getCustomerLocale(this);
	}

	@Override
	public String getSysUserName(long sysUserID) {
		return ProxyUtils.getInstance().getSysUserName(this, sysUserID);
	}

	@Override
	public void handle(Exception e) {
		// Logs at error level unless a NoMsg method has set quiet.
		if (!quiet) {
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public void handle(Exception e, String message) {
		if (!quiet) {
			logger.error(message, e);
		}
	}
}
