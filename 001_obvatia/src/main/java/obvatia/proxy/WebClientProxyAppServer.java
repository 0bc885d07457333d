/*
 * Connects a web client to the application server, logs a user in, and hands out remote manager
 * interfaces through getProxy. Construction clears the shared ProxyUtils cache so values from an
 * earlier connection are not reused. Both public login methods build a LoginInfo from the caller's
 * credentials plus the client version and local IP address, then pass it to redoLogin. The doLogin
 * override performs the server login and stores the returned UserSession in session.
 */
package obvatia.proxy;

import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.IConfigurationMgr;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.billing.IBillingMgr;
import obvatia.bl.billing.ISoilCountMgr;
import obvatia.bl.contract.IContractMgr;
import obvatia.bl.customer.ICustomerMgr;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.garment.IGarmentMgr;
import obvatia.bl.plant.IPlantMgr;
import obvatia.bl.product.IProductMgr;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.scan.IReturnToStockMgr;
import obvatia.bl.scan.IScanMgr;
import obvatia.bl.session.UserSession;
import obvatia.bl.uhf.IUhfMgr;
import obvatia.bl.uhf.IUhfMonitorMgr;
import obvatia.bl.webservices.rest.IPrintingApiMgr;
import obvatia.util.ABSCripto;

public class WebClientProxyAppServer extends AbstractWebClientProxyAppServer {

	public WebClientProxyAppServer(IAppClient appClient, boolean useRMIRegistry) throws AppServerNotFoundException {
		super(appClient, useRMIRegistry);
		// Runs after super so the shared cache starts empty for this connection.
		ProxyUtils.getInstance().resetCache();
	}

	/**
	 * Synchronized on this object like the other login method, so two logins cannot interleave
	 * their writes to session.
	 */
	public synchronized void loginABSWeb(String userName, String password, String stationNumber, int portClient)
			throws Exception {
		String clientVersion = appClient.getClientVersion();
		String ipAddress = getIPAddress();
		session = redoLogin(new LoginInfo(userName, password, stationNumber, portClient, clientVersion, ipAddress),
				false);
	}

	/**
	 * Performs exactly the same steps as loginABSWeb.
	 */
	public synchronized void loginABSWebWithSession(String userName, String password, String stationNumber,
			int portClient) throws Exception {
		String clientVersion = appClient.getClientVersion();
		String ipAddress = getIPAddress();
		session = redoLogin(new LoginInfo(userName, password, stationNumber, portClient, clientVersion, ipAddress),
				false);
	}

	@Override
	protected UserSession doLogin(LoginInfo loginInfo, boolean fromReconnect) throws Exception {
		// Sends the version from getBLVersion, not the clientVersion carried in loginInfo.
		String clientVersion = getBLVersion();
		// The password is passed through ABSCripto.encryptPassword before it is sent, and the
		// returned session is both stored in the field and returned.
		session = getAppServerMgr().login(loginInfo.getUserName(), ABSCripto.encryptPassword(loginInfo.getPassword()),
				false, loginInfo.getStationNumber(), loginInfo.getIpAddress(), loginInfo.getPortClient(), clientVersion,
				false, false);
		return session;
	}

	/**
	 * The only manager getter here that uses getProxyWithoutSession rather than getProxy.
	 */
	public IUhfMgr getUhfMgrWihtoutSession() {
		return getProxyWithoutSession(IUhfMgr.class);
	}

	public IUhfMonitorMgr getUhfMonitorMgr() {
		return getProxy(IUhfMonitorMgr.class);
	}

	public IApplicationAccessMgr getApplicationAccessMgr() {
		return getProxy(IApplicationAccessMgr.class);
	}

	/**
	 * Throws NullPointerException if no login has stored a session yet.
	 */
	public SysUserProfile getSysUserProfile() {
		return session.getSysUserProfile();
	}

	public UserSession getUserSession() {
		return session;
	}

	public IBillingMgr getBillingMgr() {
		return getProxy(IBillingMgr.class);
	}

	public IPWBMgr getPWBMgr() {
		return getProxy(IPWBMgr.class);
	}

	public IGarmentMgr getGarmentMgr() {
		return getProxy(IGarmentMgr.class);
	}

	public IPrintingApiMgr getPrintingApiMgr() {
		return getProxy(IPrintingApiMgr.class);
	}

	public IConfigurationMgr getConfigurationMgr() {
		return getProxy(IConfigurationMgr.class);
	}

	public IContractMgr getContractMgr() {
		return getProxy(IContractMgr.class);
	}

	public IDeliveryMgr getDeliveryMgr() {
		return getProxy(IDeliveryMgr.class);
	}

	public ICustomerMgr getCustomerMgr() {
		return getProxy(ICustomerMgr.class);
	}

	/**
	 * Asks getAppServerMgr directly on each call instead of going through a manager proxy.
	 */
	public int getServerSelfTestStatus() {
		return getAppServerMgr().getServerSelfTestStatus();
	}

	public IProductMgr getProductMgr() {
		return getProxy(IProductMgr.class);
	}

	public IPlantMgr getPlantMgr() {
		return getProxy(IPlantMgr.class);
	}

	public IScanMgr getScanMgr() {
		return getProxy(IScanMgr.class);
	}
	
	public IReturnToStockMgr getReturnToStockMgr() {
		return getProxy(IReturnToStockMgr.class);
	}
	
	public ISoilCountMgr getSoilCountMgr() {
		return getProxy(ISoilCountMgr.class);
	}
}
