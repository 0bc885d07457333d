package obvatia.residential.controller;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.UserSession;
import obvatia.dto.DTOCode;
import obvatia.dto.plant.DTOBusinessUnit;
import obvatia.dto.printserver.DTOListFormPrintConfiguration;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.residential.menu.WebPageResidential;
import obvatia.util.ABSCripto;
import obvatia.x.util.AppClient;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Logger;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.enterprise.context.SessionScoped;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Logs the user of the residential delivery in and out. The login takes three pages: the user name and password,
 * the business unit and the workstation (an existing one or a new one). Only then the user logs in at the ABSSolute
 * server, because a login there is done at a workstation. The HTTP session then holds the connection of the user
 * ({@link Utils#getProxy()}) and the attributes the pages need: <code>systemuser</code>,
 * <code>currentLanguage</code>, <code>currentBusinessUnit</code>, <code>workstation</code> and
 * <code>listFormPrintConfig</code>.
 */
@Named
@SessionScoped
public class LoginController implements Serializable {

	private static final long serialVersionUID = 1L;

	/** ID of the entry of the workstation list that stands for a new workstation (see the DTOCodeConverter) */
	public static final long NEW_WORKSTATION_ID = -100L;

	public static final String SESSION_SYSTEM_USER = "systemuser";
	public static final String SESSION_LANGUAGE = "currentLanguage";
	public static final String SESSION_BUSINESS_UNIT = "currentBusinessUnit";
	public static final String SESSION_WORKSTATION = "workstation";
	public static final String SESSION_FORM_PRINT_CONFIG = "listFormPrintConfig";

	private static final String RES = "WebClient_ResidentialDelivery_Res";

	private static final Logger logger = new Logger(LoginController.class);

	private String userName;
	/** kept from the first login page until the workstation is chosen, as the login at the server needs it */
	private transient String password;
	private List<DTOBusinessUnit> businessUnitList = new ArrayList<>();
	private DTOBusinessUnit selectedBusinessUnit;
	private List<DTOCode> workstationList = new ArrayList<>();
	private DTOCode selectedWorkstation;
	private String newWorkstationCode;

	/**
	 * Checks the user name and password at the ABSSolute server and goes on to the choice of the business unit (or,
	 * when there is only one, straight on to the choice of the workstation).
	 *
	 * @return the page to go to, <code>null</code> to stay on the login page
	 */
	public String actionLogin() {
		if (userName == null || userName.trim().isEmpty()) {
			Utils.addGeneralErrorMessage(RES, "msgUserNameRequired");
			return null;
		}
		if (password == null || password.isEmpty()) {
			Utils.addGeneralErrorMessage(RES, "msgPasswordRequired");
			return null;
		}
		userName = userName.trim().toUpperCase();

		HttpSession session = Utils.getCurrentHttpSession();
		try {
			WebClientProxyAppServer serverProxy = Utils.getWebClientProxyNoSession();
			SysUserProfile sysUser = serverProxy.getAppServerMgr().checkUserPassCombination(userName,
					ABSCripto.encryptPassword(password));
			if (sysUser == null || !sysUser.isActive()) {
				Utils.addGeneralErrorMessage(RES, "msgInvalidLogin");
				return null;
			}
			businessUnitList = serverProxy.getAppServerMgr().getAllBusinessUnitsForLogin();
			if (businessUnitList == null || businessUnitList.isEmpty()) {
				businessUnitList = new ArrayList<>();
				Utils.addGeneralErrorMessage(RES, "msgNoBusinessUnit");
				return null;
			}

			// a new session identifier for the authenticated user
			((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest()).changeSessionId();

			session.setAttribute(SESSION_SYSTEM_USER, sysUser);
			setLanguage(session, sysUser.getLanguage());
			logger.info("USER : " + userName + " has been identified, choosing business unit and workstation");
		} catch (Exception e) {
			logger.error(e);
			Utils.addGeneralErrorMessage(RES, "msgInvalidLogin");
			return null;
		}

		if (businessUnitList.size() == 1) {
			selectedBusinessUnit = businessUnitList.get(0);
			return actionSelectBusinessUnit();
		}
		return WebPageResidential.SELECT_BUSINESSUNIT.getNameRedirect();
	}

	/**
	 * Keeps the chosen business unit and goes on to the choice of the workstation.
	 *
	 * @return the page to go to, <code>null</code> to stay on the page
	 */
	public String actionSelectBusinessUnit() {
		if (selectedBusinessUnit == null) {
			Utils.addGeneralErrorMessage(RES, "msgSelectBusinessUnit");
			return null;
		}
		try {
			List<DTOCode> workstations = Utils.getWebClientProxyNoSession().getAppServerMgr().getAllWorkstationsForLogin();
			workstationList = workstations == null ? new ArrayList<>() : new ArrayList<>(workstations);
			// the entry that stands for a new workstation: the list holds it, so that choosing it passes the
			// validation of the selection (a DTOCode without database ID equals only itself)
			workstationList.add(new DTOCode(NEW_WORKSTATION_ID, UtilResources.translate(RES, "lblNewWorkstation")));
		} catch (Exception e) {
			ExceptionHandler.handleException(e.getMessage(), e);
			return null;
		}
		selectedWorkstation = null;
		newWorkstationCode = null;
		return WebPageResidential.SELECT_WORKSTATION.getNameRedirect();
	}

	/**
	 * Logs the user in at the ABSSolute server at the chosen workstation (a new workstation is created first) and
	 * opens the residential delivery scan.
	 *
	 * @return the page to go to, <code>null</code> to stay on the page
	 */
	public String actionSelectWorkstation() {
		if (selectedBusinessUnit == null) {
			return WebPageResidential.SELECT_BUSINESSUNIT.getNameRedirect();
		}
		if (selectedWorkstation == null) {
			Utils.addGeneralErrorMessage(RES, "msgSelectWorkstation");
			return null;
		}
		if (password == null) {
			// the session was serialized between the pages: the password must be entered again
			return logoffAction();
		}
		HttpSession session = Utils.getCurrentHttpSession();
		try {
			String stationNumber;
			if (isNewWorkstationSelected()) {
				if (newWorkstationCode == null || newWorkstationCode.trim().isEmpty()) {
					Utils.addGeneralErrorMessage(RES, "msgWorkstationCodeRequired");
					return null;
				}
				stationNumber = newWorkstationCode.trim().toUpperCase();
				addWorkstation(stationNumber);
			} else {
				stationNumber = selectedWorkstation.getCode();
			}

			WebClientProxyAppServer proxy = new WebClientProxyAppServer(AppClient.getInstance(), true);
			proxy.loginABSWeb(userName, password, stationNumber, getLocalPort());
			password = null;

			BusinessUnit businessUnit;
			Workstation workstation;
			DTOListFormPrintConfiguration formPrintConfig;
			try {
				UserSession userSession = proxy.getUserSession();
				businessUnit = proxy.getConfigurationMgr().genericLoad(selectedBusinessUnit.getID(), BusinessUnit.class);
				userSession.setBusinessUnit(businessUnit);
				workstation = proxy.getAppServerMgr().getWorkstationByNumber(stationNumber);
				formPrintConfig = proxy.getPrintingApiMgr().getListFormPrintConfiguration(businessUnit.getCode(),
						stationNumber);
			} catch (Exception e) {
				// the user cannot work at this workstation: leave the session just opened at the server
				logoutFromAbsServer(proxy);
				throw e;
			}

			try {
				// a user choosing a workstation again leaves the session at the former one
				logoutFromAbsServer(Utils.getProxy(session));
			} catch (Exception e) {
				logger.error(e);
			}
			session.setAttribute(Utils.SESSION_PROXY, proxy);
			session.setAttribute(SESSION_SYSTEM_USER, proxy.getSysUserProfile());
			setLanguage(session, proxy.getSysUserProfile().getLanguage());
			session.setAttribute(SESSION_BUSINESS_UNIT, businessUnit);
			session.setAttribute(SESSION_WORKSTATION, workstation);
			session.setAttribute(SESSION_FORM_PRINT_CONFIG,
					formPrintConfig != null ? formPrintConfig : new DTOListFormPrintConfiguration());
			logger.info("USER : " + userName + " has logged in successfully at workstation " + stationNumber
					+ ", business unit " + businessUnit.getCode());
		} catch (Exception e) {
			ExceptionHandler.handleException(e.getMessage(), e);
			return null;
		}
		return WebPageResidential.RESIDENTIAL_DELIVERY.getNameRedirect();
	}

	/**
	 * Creates a new workstation with the given number in the plant of the chosen business unit.
	 */
	private void addWorkstation(String stationNumber) throws Exception {
		Workstation workstation = new Workstation();
		workstation.setCode(stationNumber);
		workstation.setPlant(new Plant(selectedBusinessUnit.getPlantID()));
		Utils.getWebClientProxyNoSession().getAppServerMgr().addWorkstationForLogin(workstation);
		logger.info("Workstation " + stationNumber + " added for business unit " + selectedBusinessUnit.getCode());
	}

	/**
	 * Logs the user off: ends the HTTP session, which logs out at the ABSSolute server (see
	 * {@link #logoutFromAbsServerAndEndConversation(HttpSession)}), and goes back to the login page.
	 *
	 * @return the login page
	 */
	public String logoffAction() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		password = null;
		selectedBusinessUnit = null;
		selectedWorkstation = null;
		context.invalidateSession();
		return WebPageResidential.LOGIN.getNameRedirect();
	}

	/**
	 * Logs the user of an HTTP session out at the ABSSolute server and forgets the connection and the login
	 * attributes of the session. Called when the HTTP session ends; the conversations of the session end with it.
	 *
	 * @param httpSession the HTTP session
	 * @throws Exception when the logout at the server fails
	 */
	public static void logoutFromAbsServerAndEndConversation(HttpSession httpSession) throws Exception {
		if (httpSession == null) {
			return;
		}
		try {
			logoutFromAbsServer(Utils.getProxy(httpSession));
		} finally {
			for (String attribute : new String[] { Utils.SESSION_PROXY, SESSION_SYSTEM_USER, SESSION_BUSINESS_UNIT,
					SESSION_WORKSTATION, SESSION_FORM_PRINT_CONFIG }) {
				try {
					httpSession.removeAttribute(attribute);
				} catch (IllegalStateException e) {
					// the session is already invalidated: nothing left to forget
					return;
				}
			}
		}
	}

	/**
	 * Ends the session of a connection at the ABSSolute server; nothing happens for a connection without session.
	 */
	private static void logoutFromAbsServer(WebClientProxyAppServer proxy) throws Exception {
		if (proxy == null || proxy.getUserSession() == null) {
			return;
		}
		proxy.getAppServerMgr().logout(proxy.getUserSession().getSessionUUID());
		logger.info("USER : " + proxy.getSysUserProfile().getName() + " has logged out");
	}

	private static void setLanguage(HttpSession session, Language language) {
		if (language == null) {
			return;
		}
		session.setAttribute(SESSION_LANGUAGE, language);
		String code = language.getCode();
		if (code != null && code.length() >= 2) {
			session.setAttribute(Utils.SESSION_LOCALE, new Locale(code.substring(0, 2).toLowerCase()));
		}
	}

	private static int getLocalPort() {
		return ((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest()).getLocalPort();
	}

	public boolean isNewWorkstationSelected() {
		return selectedWorkstation != null && selectedWorkstation.getID() == NEW_WORKSTATION_ID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public List<DTOBusinessUnit> getBusinessUnitList() {
		return businessUnitList;
	}

	public DTOBusinessUnit getSelectedBusinessUnit() {
		return selectedBusinessUnit;
	}

	public void setSelectedBusinessUnit(DTOBusinessUnit selectedBusinessUnit) {
		this.selectedBusinessUnit = selectedBusinessUnit;
	}

	public List<DTOCode> getWorkstationList() {
		return workstationList;
	}

	public DTOCode getSelectedWorkstation() {
		return selectedWorkstation;
	}

	public void setSelectedWorkstation(DTOCode selectedWorkstation) {
		this.selectedWorkstation = selectedWorkstation;
	}

	public String getNewWorkstationCode() {
		return newWorkstationCode;
	}

	public void setNewWorkstationCode(String newWorkstationCode) {
		this.newWorkstationCode = newWorkstationCode;
	}
}
