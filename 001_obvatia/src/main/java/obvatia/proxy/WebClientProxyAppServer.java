package obvatia.proxy;

import obvatia.bl.IHelperMgr;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.IConfigurationMgr;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.billing.IBillingMgr;
import obvatia.bl.billing.ISoilCountMgr;
import obvatia.bl.contract.IContractMgr;
import obvatia.bl.customer.ICustomerMgr;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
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
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSCripto;

public class WebClientProxyAppServer extends AbstractWebClientProxyAppServer {

	public WebClientProxyAppServer(IAppClient appClient, boolean useRMIRegistry) throws AppServerNotFoundException {
		super(appClient, useRMIRegistry);
		ProxyUtils.getInstance().resetCache();
	}

	public synchronized void loginABSWeb(String userName, String password, String stationNumber, int portClient)
			throws Exception {
		String clientVersion = appClient.getClientVersion();
		String ipAddress = getIPAddress();
		session = redoLogin(new LoginInfo(userName, password, stationNumber, portClient, clientVersion, ipAddress),
				false);
	}

	public synchronized void loginABSWebWithSession(String userName, String password, String stationNumber,
			int portClient) throws Exception {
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

	public IUhfMgr getUhfMgrWihtoutSession() {
		return getProxyWithoutSession(IUhfMgr.class);
	}

	public IUhfMonitorMgr getUhfMonitorMgr() {
		return getProxy(IUhfMonitorMgr.class);
	}

	public IApplicationAccessMgr getApplicationAccessMgr() {
		return getProxy(IApplicationAccessMgr.class);
	}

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
