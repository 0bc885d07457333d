package obvatia.proxy;

import obvatia.bl.billing.IBillingMgr;
import obvatia.bl.customer.ICustomerMgr;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.plant.IPlantMgr;
import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.UserDisconnectedException;
import obvatia.bl.session.UserSession;
import obvatia.callback.ICallbackManager;
import obvatia.util.ABSCripto;
import obvatia.util.ServerConfiguration;

import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.List;

import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * The application-server proxy of a client program. Each manager getter returns an interface-based proxy whose
 * calls travel as {@link RemoteInvocation}s through the remote bridge of the connected application server.
 */
public class ProxyAppServer implements IRemoteBridgeClientInvoker, IAbsProxy {

	private static final Logger logger = Logger.getLogger(ProxyAppServer.class);

	private static ProxyAppServer instance;

	private List<ServerConfiguration> availableServers;
	private IRemoteBridge remoteBridge;
	private String serverName;
	private int portNumber;
	private UserSession userSession;
	private LoginInfo loginInfo;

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
		this.availableServers = servers;
		if (servers != null) {
			for (ServerConfiguration sc : servers) {
				try {
					remoteBridge = ProxyAppServerCommon.retrieveRemoteBridge(true, sc.getNSServer(), sc.getNSPort());
					serverName = sc.getNSServer();
					portNumber = sc.getNSPort();
					ProxyUtils.getInstance().resetCache();
					return;
				} catch (NamingException e) {
					logger.debug("Cannot find AppServer at " + sc);
				}
			}
		}
		throw new AppServerNotFoundException("Cannot find any AppServer for connecting.");
	}

	/**
	 * Logs in to the connected application server as the given system user.
	 */
	public synchronized UserSession login(String userName, String password, String stationNumber) throws Exception {
		LoginInfo info = new LoginInfo(userName, password, stationNumber, 0, null, null);
		userSession = getAppServerMgr().login(userName, ABSCripto.encryptPassword(password), false, stationNumber, null, 0, null, false, false);
		loginInfo = info;
		return userSession;
	}

	@Override
	public RemoteInvocationResult invoke(RemoteInvocation invocation) throws Exception {
		if (remoteBridge == null) {
			throw new AppServerNotFoundException("Not connected to an AppServer.");
		}
		try {
			return remoteBridge.invoke(invocation);
		} catch (RemoteException | UserDisconnectedException | AppServerStoppedException e) {
			if (!reconnectable(e)) {
				throw e;
			}
			logger.info("Connection to the application server lost (" + e + "), reconnecting");
			connect(availableServers);
			if (loginInfo != null && invocation.getSessionUUID() != null) {
				login(loginInfo.getUserName(), loginInfo.getPassword(), loginInfo.getStationNumber());
				invocation.setSessionUUID(userSession.getSessionUUID());
			}
			return remoteBridge.invoke(invocation);
		}
	}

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

	public UserSession getUserSession() {
		return userSession;
	}

	public String getServerName() {
		return serverName;
	}

	public int getPortNumber() {
		return portNumber;
	}

	public int getApplicationServerPort() {
		return portNumber;
	}

	public String getCompanyShortName() {
		return ProxyUtils.getInstance().getCompanyShortName(this);
	}

	@Override
	public void handle(Exception e) {
		logger.error(e.getMessage(), e);
	}

	@Override
	public void handle(Exception e, String message) {
		logger.error(message, e);
	}
}
