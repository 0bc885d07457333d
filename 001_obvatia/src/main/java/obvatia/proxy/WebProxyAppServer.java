package obvatia.proxy;

import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.UserDisconnectedException;
import obvatia.bl.session.UserSession;
import obvatia.bl.webservices.AppServerProperties;
import obvatia.bl.webservices.IWebservicesMgr;
import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.dto.rest.RestMobileDeviceInfoDTO;
import obvatia.exceptions.WebServicesException;
import obvatia.util.ABSUtil;
import obvatia.util.ServerConfiguration;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;

import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * The <code>WebProxyAppServer</code> class implements an interface-based proxy for application server interfaces,
 * used by web service providers to call the application server through a remote bridge.
 */
public abstract class WebProxyAppServer implements IRemoteBridgeClientInvoker {

	protected static final Logger logger = Logger.getLogger(WebProxyAppServer.class.getName());
	private final Semaphore loginSemaphore = new Semaphore(1);
	protected AppServerProperties appServerProperties;
	protected IRemoteBridge remoteBridgeAppServer; // the actual stub
	protected UserSession userSession;
	protected MobileAppCode mobileAppCode;
	protected List<ServerConfiguration> availableServers;
	private IAppServerMgr appServerMgr;
	private Semaphore semConnectToAppServer = new Semaphore(1);
	private Semaphore semReconnect = new Semaphore(1);
	private boolean clientReconnected;

	protected WebProxyAppServer(MobileAppCode appCode) throws NamingException, AppServerNotFoundException{
		this.mobileAppCode = appCode;
		this.appServerProperties = AppServerProperties.getInstance();
		// Must run before connecting, because the JNDI lookups read these system properties.
		this.initializeProperties(); // first step

		// BPA and TLA do not connect to the application server here
		if(appCode == MobileAppCode.BPA || appCode == MobileAppCode.TLA){
			return;
		}

		this.connectToAppServer(false); // second step (if connect is successful the proxy is fully functional)
	}

	/**
	 * Searches for an active Application Server, based on the configured host and port, and connects to it.
	 *
	 * @throws NamingException
	 * @throws AppServerNotFoundException - if none of the searched Application Servers could be connected to
	 */
	public void connectToAppServer(boolean isReconnect) throws NamingException, AppServerNotFoundException{
		String nsHost = this.appServerProperties.getNsHost();
		int nsPort = this.appServerProperties.getNsPort();
		// A port of zero or less is passed as null, so the parser receives no port.
		this.availableServers = ABSUtil.parseAvailableServers(nsHost, (nsPort > 0) ? String.valueOf(nsPort) : null);

		this.connectToFirstAvailableServer(this.availableServers, isReconnect);
	}

	public void connectToAppServer(String nsHost, String nsPort) throws NamingException, AppServerNotFoundException {
		// A null, empty or "0" port string is treated as no port, the same as the int overload
		// does for nsPort <= 0.
		this.availableServers = ABSUtil.parseAvailableServers(nsHost, (nsPort != null && !nsPort.isEmpty() && !"0".equals(nsPort)) ? nsPort : null);

		this.connectToFirstAvailableServer(this.availableServers, false);
	}

	private void initializeProperties() {
		logger.info("Initializing Application Server settings");

		String initialContextFactory = this.appServerProperties.getInitialContextFactory();
		String urlProvider = this.appServerProperties.getUrlProvider();
		String securityPrincipal = this.appServerProperties.getSecurityPrincipal();
		String securityCredentials = this.appServerProperties.getSecurityCredentials();

		// With no factory configured, the existing JVM naming properties are left untouched. These
		// properties are process-wide and affect every InitialContext created afterwards.
		if (initialContextFactory != null && !"".equals(initialContextFactory)) {
			System.setProperty("java.naming.factory.initial", initialContextFactory);
			System.setProperty("java.naming.provider.url", urlProvider);

			System.setProperty("java.naming.security.principal", securityPrincipal);
			System.setProperty("java.naming.security.credentials", securityCredentials);
		}
	}

	private void connectToFirstAvailableServer(List<ServerConfiguration> availableServers, boolean isReconnect) throws NamingException, AppServerNotFoundException {
		try {
			if (!isReconnect)
				semConnectToAppServer.acquire();
			boolean clientConnected = false;
			Iterator<ServerConfiguration> it;
			ServerConfiguration serverConfiguration = null;
			String serverName = null;
			int portNumber = 0;
			if(!ABSUtil.isEmpty(availableServers)) {
				serverName = availableServers.get(0).getNSServer();
				portNumber = availableServers.get(0).getNSPort();
			}
			// The list is reordered using the first configured server as the reference, so the
			// first entry is normally tried first.
			it = ProxyAppServerUtils.getSortedAvailableServers(availableServers, serverName, portNumber).iterator();
			this.remoteBridgeAppServer = null;
			while (!clientConnected && it.hasNext()) {
				serverConfiguration = it.next();
				try {
					this.resetProxyObjectsToNull(); // first cleanup the references to Manager objects (related to the previous remoteBridgeAppServer)
					serverName = serverConfiguration.getNSServer();
					portNumber = serverConfiguration.getNSPort();
					this.remoteBridgeAppServer = ProxyAppServerCommon.retrieveRemoteBridge(true, serverName, portNumber);

					if(logger.isDebugEnabled()) {
						logger.debug("Remote bridge : "+this.remoteBridgeAppServer);
						logger.debug("Server shut down time : "+this.getAppServerMgr().getServerShutDownTime());
					}
					
					// this.remoteBridgeAppServer could be null and that's why it's not same with != null
					if (this.getAppServerMgr().isApplicationServerStarted() && (isReconnect || (this.remoteBridgeAppServer == null || this.getAppServerMgr().getServerShutDownTime() == null))) {
						// A server that reports a shutdown time is accepted only on a reconnect or
						// when no bridge was returned.
						clientConnected = true;
					}
				}catch (NamingException ne) {
					// not able to connect to current AppServer from the iterator
					// looking for another one...
					if(logger.isDebugEnabled())
						logger.debug("Cannot find AppServer at "+serverName+":"+portNumber);
				}
			}
			
			if (!clientConnected) {
				throw new AppServerNotFoundException("Cannot find any AppServer for connecting.");
			}
		}catch(InterruptedException e) {
			logger.error(e);
			Thread.currentThread().interrupt();
			return;
		}finally {
			if(!isReconnect) {
				this.semConnectToAppServer.release();
			}
		}
	}

	/**
	 * getAppServerMgr caches its proxy. Clearing it forces a new proxy bound to the bridge being
	 * tried, instead of one built for the previous server.
	 */
	private void resetProxyObjectsToNull() {
		this.appServerMgr = null;
	}

	public IAppServerMgr getAppServerMgr() {
		if (this.appServerMgr == null) {
			logger.debug("Creating proxy for : " + IAppServerMgr.class.getSimpleName() + ", sessionId = " + null);
			// This proxy is built without a session, unlike the webservices proxies.
			this.appServerMgr = ProxyAppServer.createProxy(IAppServerMgr.class, this, null);
		}
		return this.appServerMgr;
	}

	@Override
	public RemoteInvocationResult invoke(RemoteInvocation invocation)
			throws Exception {
		try {
			// The flag is cleared at the start of every call, so each invocation that fails may
			// trigger one more reconnect.
			this.clientReconnected = false;
			RemoteInvocationResult rir = this.remoteBridgeAppServer.invoke(invocation);
			// A throwable returned inside the result is thrown here. One that is not an Exception
			// is rewrapped, keeping only its message.
			if (rir != null && rir.getThrowable() != null) {
				// throw the result exception now cuz the result handling will hide it if not
				if (rir.getThrowable() instanceof Exception) {
					throw (Exception) rir.getThrowable();
				} else {
					throw new Exception(rir.getThrowable().getMessage());
				}
			}
			return rir;
		} catch (RemoteException | UserDisconnectedException | AppServerStoppedException ex) {
			return this.handleInvocationException(invocation, ex);
		}
	}

	/**
	 * a) decide whether we should reconnect and re-execute the invocation
	 * b) do the re-execution
	 */
	private RemoteInvocationResult handleInvocationException(
			RemoteInvocation invocation, Exception ex) throws Exception {
		if (!ProxyAppServer.reconnectable(ex)) {
			if (logger.isDebugEnabled())
				logger.debug("Reconnect failed. Cause: " + ex.getMessage());
			throw ex;
		}
		// Any failure inside reConnect is only logged. The retry below then runs once, on whatever
		// bridge is current, and its failure is thrown to the caller.
		this.reConnect();
		try {
			RemoteInvocationResult rir = this.remoteBridgeAppServer.invoke(invocation);
			if (rir != null && rir.getThrowable() != null) {
				// throw the result exception now cuz the result handling will hide it if not
				if (rir.getThrowable() instanceof Exception) {
					throw (Exception) rir.getThrowable();
				} else {
					throw new Exception(rir.getThrowable().getMessage());
				}
			}
			return rir;
		} catch (Exception re) {
			this.clientReconnected = false;
			if (logger.isDebugEnabled())
				logger.debug("Remote call failed, 2nd attempt. Cause: "
						+ re.getMessage());
			logger.error(re);
			throw re;
		}
	}

	/**
	 * reconnect in accordance with the server strategy
	 */
	private void reConnect(){
		if(logger.isDebugEnabled()) logger.debug(Thread.currentThread().getName()+" WebProxyAppServer reConnect "+
				(this.availableServers == null? "-" : ""+this.availableServers.size()));
		// Once another caller has reconnected and set the flag, later callers skip reconnecting
		// and retry on the bridge that caller installed.
		if (!this.clientReconnected) {
			try {
				this.semReconnect.acquire();
				this.semConnectToAppServer.acquire();
				// The permit taken just above already covers this call, so isReconnect=true makes
				// connectToFirstAvailableServer skip its own acquire and release. Acquiring again
				// would block forever, because a Semaphore with one permit is not reentrant.
				this.connectToAppServer(true); // because this is a reconnect, don't tamper with the semaphore (was already taken)
				this.clientReconnected = true;
			} catch (Exception ex) {
				logger.error(ex);
			}finally {
				this.semConnectToAppServer.release();
				this.semReconnect.release();
			}
		}
	}
	
	/**
	 * A self test to the server.
	 */
	public int getServerSelfTestStatus(){
		return this.getAppServerMgr().getServerSelfTestStatus();
	}

	/**
	 * Creates a session for a mobile user based on the received username, password and workstation.
	 *
	 * @param mobileUser the username who want to authenticate
	 * @param password the password of username
	 * @param workstation the workstation used for login
	 *
	 * @return the UserSession object of the logged in mobile user
	 *
	 * @see UserSession
	 */
	public UserSession loginWebMobileUser(String mobileUser, String password, String workstation) throws Exception{
		return this.getAppServerMgr().loginWebMobileUser(mobileUser, password, workstation);
	}

	/**
	 * Logs out the given user session; does nothing for a null session.
	 */
	public void logoutWebMobileUser(UserSession userSession){
		// A null session is a no-op, so callers may pass a session that was never created.
		if(userSession == null) return;
		this.getAppServerMgr().logout(userSession.getSessionUUID());
	}

	/**
	 * Validates the systemuser/password/workstation against the AppServer
	 */
	public boolean checkIfCanLoginToAppServer(String systemuser, String password, String workstation) throws Exception{
		return this.getAppServerMgr().checkIfCanLoginToAppServer(systemuser, password, workstation);
	}

	/**
	 * Checks to see if we need to logout and close session-y
	 */
	public boolean isLogoutWebMobileUser(UserSession userSession) throws Exception{
		return this.getAppServerMgr().isLogoutWebMobileUser(userSession);
	}

	public IWebservicesMgr getWebservicesMgr() throws Exception {
		return this.getWebservicesMgr(null);
	}

	// sets the user session for the app code and creates a proxy bound to it
	public IWebservicesMgr getWebservicesMgr(UserSession session) throws Exception {
		String sessionUUID;
		// Locking on this stores the session and reads its UUID as one step, so the proxy is bound
		// to the session this call set.
		synchronized (this) {
			this.setUserSessionBasedOnAppCode(session);
			sessionUUID = this.userSession == null? null : this.userSession.getSessionUUID();
		}
		logger.debug("Creating proxy for : " + IWebservicesMgr.class.getSimpleName() + ", sessionId = " + sessionUUID);
		return ProxyAppServer.createProxy(IWebservicesMgr.class, this, sessionUUID);
	}

	/**
	 * RA, PA, BPA and TLA use the caller's session, which may be null. LA, GA, SITAG and ITEMDISP
	 * log in with their own configured system user.
	 */
	private void setUserSessionBasedOnAppCode(UserSession session) throws Exception{
		switch (this.mobileAppCode) {
		case RA :
			this.userSession = session;
			break;
		case LA :
			this.userSession = this.initOrReuseUserSessionForWebUser(this.appServerProperties.getSystemUserLA(), 
					this.appServerProperties.getSystemPassLA(), this.appServerProperties.getWorkstationLA());
			break;
		case GA :
			this.userSession = this.initOrReuseUserSessionForWebUser(this.appServerProperties.getSystemUserGA(), 
					this.appServerProperties.getSystemPassGA(), this.appServerProperties.getWorkstationGA());
			break;
		case SITAG :
			this.userSession = this.initOrReuseUserSessionForWebUser(this.appServerProperties.getSystemUserSI(), 
					this.appServerProperties.getSystemPassSI(), this.appServerProperties.getWorkstationSI());
			break;
		case ITEMDISP :
			this.userSession = this.initOrReuseUserSessionForWebUser(
					this.appServerProperties.getSystemUserID(),
					this.appServerProperties.getSystemPassID(),
					this.appServerProperties.getWorkstationID());
			break;
		case PA :
			this.userSession = session;
			break;
		case BPA :
			this.userSession = session;
			break;
		case TLA :
			this.userSession = session;
			break;
		}
	}

	/**
	 * Reuses the current userSession without relogin for every request, unless the AppServer reports it
	 * as logged out; in that case it logs in again with the given system user.
	 *
	 * @param systemUser
	 * @param systemPass
	 * @param workstation
	 * @throws Exception
	 */
	public UserSession initOrReuseUserSessionForWebUser(String systemUser, String systemPass, String workstation) throws Exception{
		try {
			// Serializes the check, logout and login, so concurrent requests do not each log in
			// the system user.
			this.loginSemaphore.acquire();

			// The password is not checked and may be empty, while the user and workstation must be
			// set.
			if(ABSUtil.isEmpty(systemUser) || ABSUtil.isEmpty(workstation)) {
				throw new WebServicesException("1000");
			}

			boolean isLoggedOut = this.isLogoutWebMobileUser(this.userSession);

			if(isLoggedOut) {
				this.logoutWebMobileUser(this.userSession);
				this.userSession = this.loginWebMobileUser(systemUser, systemPass, workstation);
			}

			// This also triggers when the server does not report a logout but no session has been
			// stored yet.
			if(this.userSession == null) {
				throw new WebServicesException("1000");
			}

		}finally {
			this.loginSemaphore.release();
		}

		return this.userSession;
	}

	// This method expects a valid mobileDeviceInfo object
	public UserSession loginMobileUser(DTOMobileDeviceInfo mobileDeviceInfo) throws Exception{
		return this.getAppServerMgr().loginMobileUser(mobileDeviceInfo);
	}

	public UserSession loginRestMobileUser(RestMobileDeviceInfoDTO restMobileDeviceInfo) throws Exception {
		// restMobileDeviceInfo must not be null. Only its wrapped DTOMobileDeviceInfo is used for
		// the login.
		DTOMobileDeviceInfo mobileDeviceInfo = restMobileDeviceInfo.getMobileDeviceInfo();
		return this.loginMobileUser(mobileDeviceInfo);
	}

	public void logoutMobileUser(String sessionUUID){
		this.getAppServerMgr().logout(sessionUUID);
	}

}
