package obvatia.proxy;

import obvatia.bl.session.UserSession;
import obvatia.bl.webservices.mua.IMyUniformAssistantMgr;
import obvatia.util.ABSCripto;

/**
 * The proxy the REST service uses to reach the application server: one per authenticated REST user (logged in with
 * {@link #loginWebClient}), or a fresh one without a session for the calls that need no login.
 */
public class RestClientProxyAppServer extends AbstractWebClientProxyAppServer {

	public RestClientProxyAppServer(IAppClient appClient, boolean useRMIRegistry) throws AppServerNotFoundException {
		super(appClient, useRMIRegistry);
	}

	/**
	 * Logs the REST user in at the given workstation; the proxy keeps the session for its later calls.
	 */
	public synchronized void loginWebClient(String userName, String password, String stationNumber, int portClient)
			throws Exception {
		String clientVersion = appClient.getClientVersion();
		String ipAddress = getIPAddress();
		session = redoLogin(new LoginInfo(userName, password, stationNumber, portClient, clientVersion, ipAddress),
				false);
	}

	@Override
	protected UserSession doLogin(LoginInfo loginInfo, boolean fromReconnect) throws Exception {
		String clientVersion = getBLVersion();
		session = getAppServerMgr().login(loginInfo.getUserName(), ABSCripto.encryptPassword(loginInfo.getPassword()),
				false, loginInfo.getStationNumber(), loginInfo.getIpAddress(), loginInfo.getPortClient(), clientVersion,
				false, false);
		return session;
	}

	/**
	 * A REST API manager of the application server (e.g. IScanApiMgr, IInwatecInterfaceMgr), bound to this proxy's
	 * session.
	 */
	public <T> T getRestApiMgr(Class<T> restApiMgrInterface) {
		return getProxy(restApiMgrInterface);
	}

	public IMyUniformAssistantMgr getMyUniformAssistantMgr() {
		return getProxy(IMyUniformAssistantMgr.class);
	}

}
