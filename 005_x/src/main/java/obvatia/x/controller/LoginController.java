package obvatia.x.controller;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.dto.DTOCode;
import obvatia.dto.plant.DTOBusinessUnit;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.util.ABSCripto;
import obvatia.x.menu.WebXPage;
import obvatia.x.util.AppClient;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Logger;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;
import obvatia.x.view.GuestPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;
import javax.enterprise.context.SessionScoped;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Logs the user in and out. The login takes three pages: the user name and password (checked at the ABSSolute
 * server), the business unit to work for and the workstation (an existing one or a new one). Only then the user logs
 * in at the server, as a login there is done at a workstation. The last business unit and workstation of the browser
 * are remembered in cookies and selected at the next login.
 * <p>
 * The HTTP session holds the logged in user (<code>systemuser</code>), the workstation (<code>workstation</code>), the
 * business unit (<code>currentBusinessUnit</code>), the language (<code>currentLanguage</code>) and the connection
 * to the server ({@link Utils#getProxy()}).
 */
@Named
@SessionScoped
public class LoginController implements Serializable {

	private static final long serialVersionUID = 1L;

	/** HTTP session attribute: the logged in {@link SysUserProfile} */
	public static final String SESSION_SYSTEM_USER = "systemuser";
	/** HTTP session attribute: the {@link Workstation} the user logged in at */
	public static final String SESSION_WORKSTATION = "workstation";
	/** HTTP session attribute: the {@link BusinessUnit} the user works for */
	public static final String SESSION_BUSINESS_UNIT = "currentBusinessUnit";
	/** HTTP session attribute: the {@link Language} of the user */
	public static final String SESSION_LANGUAGE = "currentLanguage";

	/** the ID of the choice "add a new workstation" in the workstation list */
	public static final long NEW_WORKSTATION_ID = -100L;

	private static final String WORKSTATION_COOKIE = "ABSWebClientXWorkstation";
	private static final String BUSINESS_UNIT_COOKIE = "ABSWebClientXBusinessUnit";
	private static final int COOKIE_AGE = 365 * 24 * 60 * 60;
	private static final String LOGIN_RES = "WebClientX_General_Res";

	private static final Logger logger = new Logger(LoginController.class);

	@Inject
	private GuestPreferences guestPreferences;

	@Inject
	private ConversationBean conversationBean;

	private String userName;
	private transient String password;
	private String newWorkstation;
	private DTOCode selectedWorkstation;
	private DTOBusinessUnit selectedBusinessUnit;
	private List<DTOCode> workstationList = new ArrayList<>();
	private List<DTOBusinessUnit> businessUnitList = new ArrayList<>();

	/**
	 * First step of the login: checks the user name and password at the ABSSolute server (a wrong password shows the
	 * server's message) and goes on to the choice of the business unit, or straight on to the choice of the
	 * workstation when there is only one business unit.
	 *
	 * @return the next page; <code>null</code> (stay on the login page) when the check fails
	 */
	public String login() {
		if (isEmpty(userName) || isEmpty(password)) {
			Utils.addGeneralErrorMessage(LOGIN_RES, "login.error.missingValues");
			return null;
		}
		userName = userName.trim();
		SysUserProfile profile;
		try {
			WebClientProxyAppServer proxy = Utils.getWebClientProxyNoSession();
			profile = proxy.getAppServerMgr().checkUserPassCombination(userName, ABSCripto.encryptPassword(password));
			if (profile == null || !profile.isActive()) {
				password = null;
				Utils.addGeneralErrorMessage(LOGIN_RES, "login.error.invalidLogin");
				return null;
			}
			businessUnitList = new ArrayList<>(proxy.getAppServerMgr().getAllBusinessUnitsForLogin());
		} catch (Exception e) {
			password = null;
			logger.info("Login of " + userName + " failed: " + e.getMessage());
			ExceptionHandler.handleException(e.getMessage(), e);
			return null;
		}
		if (businessUnitList.isEmpty()) {
			Utils.addGeneralErrorMessage(LOGIN_RES, "login.error.noBusinessUnitDefined");
			return null;
		}

		// a new session identifier for the identified user
		((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest()).changeSessionId();
		Utils.setHttpSessionAttr(SESSION_SYSTEM_USER, profile);

		String lastBusinessUnit = readCookie(BUSINESS_UNIT_COOKIE);
		selectedBusinessUnit = businessUnitList.stream().filter(bu -> String.valueOf(bu.getID()).equals(lastBusinessUnit))
				.findFirst().orElse(businessUnitList.get(0));
		if (businessUnitList.size() == 1) {
			return selectBusinessUnit();
		}
		return WebXPage.SELECT_BUSINESSUNIT.getNameRedirect();
	}

	/**
	 * Second step: keeps the chosen business unit and goes on to the choice of the workstation.
	 *
	 * @return the page to choose the workstation; <code>null</code> when no business unit is selected
	 */
	public String selectBusinessUnit() {
		if (selectedBusinessUnit == null) {
			Utils.addGeneralErrorMessage(LOGIN_RES, "login.error.noBusinessUnit");
			return null;
		}
		if (password == null) {
			return WebXPage.LOGIN.getNameRedirect();
		}
		loadWorkstationList();
		return WebXPage.SELECT_WORKSTATION.getNameRedirect();
	}

	/**
	 * Loads the workstations the user can log in at, followed by the choice to add a new one; the workstation of the
	 * last login on this browser is selected.
	 */
	private void loadWorkstationList() {
		List<DTOCode> list = new ArrayList<>();
		try {
			List<DTOCode> workstations = Utils.getWebClientProxyNoSession().getAppServerMgr().getAllWorkstationsForLogin();
			if (workstations != null) {
				list.addAll(workstations);
			}
		} catch (Exception e) {
			ExceptionHandler.handleException(e.getMessage(), e);
		}
		list.add(new DTOCode(NEW_WORKSTATION_ID, UtilResources.translate(LOGIN_RES, "login.newWorkstation")));
		workstationList = list;
		String lastWorkstation = readCookie(WORKSTATION_COOKIE);
		selectedWorkstation = workstationList.stream()
				.filter(ws -> ws.getID() != NEW_WORKSTATION_ID && ws.getCode() != null && ws.getCode().equals(lastWorkstation))
				.findFirst().orElse(workstationList.get(0));
		newWorkstation = null;
	}

	/**
	 * Last step: logs the user in at the ABSSolute server at the selected workstation (a new workstation typed in is
	 * created first), for the chosen business unit, and restores the user's preferences.
	 *
	 * @return the dashboard; <code>null</code> (stay on the page) when the login fails
	 */
	public String selectWorkstation() {
		if (selectedBusinessUnit == null || password == null) {
			return WebXPage.LOGIN.getNameRedirect();
		}
		String stationNumber = getStationNumber();
		if (isEmpty(stationNumber)) {
			Utils.addGeneralErrorMessage(LOGIN_RES, "login.error.noWorkstation");
			return null;
		}
		WebClientProxyAppServer proxy;
		try {
			if (isNewWorkstation()) {
				createWorkstation(stationNumber);
			}
			proxy = new WebClientProxyAppServer(AppClient.getInstance(), true);
			proxy.loginABSWeb(userName, password, stationNumber, 0);
		} catch (Exception e) {
			logger.info("Login of " + userName + " at " + stationNumber + " failed: " + e.getMessage());
			ExceptionHandler.handleException(e.getMessage(), e);
			return null;
		}
		password = null;

		try {
			Utils.setProxy(proxy);
			Utils.setHttpSessionAttr(SESSION_SYSTEM_USER, proxy.getSysUserProfile());
			Workstation workstation = proxy.getAppServerMgr().getWorkstationByNumber(stationNumber);
			Utils.setHttpSessionAttr(SESSION_WORKSTATION, workstation);
			BusinessUnit businessUnit = proxy.getHelperMgr().genericLoad(selectedBusinessUnit.getID(), BusinessUnit.class);
			if (businessUnit == null) {
				throw new IllegalStateException(UtilResources.translate(LOGIN_RES, "login.error.noBusinessUnit"));
			}
			setCurrentBusinessUnit(businessUnit);
			writeCookie(WORKSTATION_COOKIE, stationNumber);
			writeCookie(BUSINESS_UNIT_COOKIE, String.valueOf(businessUnit.getID()));

			loadUserSettings();
			saveWorkstationAndBusinessUnit(workstation, businessUnit);
			logger.info("USER " + userName + " logged in at " + stationNumber + " for business unit "
					+ businessUnit.getCode());
			return WebXPage.DASHBOARD.getNameRedirect();
		} catch (Exception e) {
			ExceptionHandler.handleException(e.getMessage(), e);
			logoutFromAbsServerAndEndConversation(Utils.getCurrentHttpSession());
			return null;
		}
	}

	/**
	 * Restores the preferences of the user (layout, language). Without them the user works with the defaults, so a
	 * failure does not stop the login.
	 */
	private void loadUserSettings() {
		try {
			guestPreferences.loadSettingsForUser();
		} catch (RuntimeException e) {
			logger.error("Cannot load the preferences of " + userName, e);
		}
	}

	private void setCurrentBusinessUnit(BusinessUnit businessUnit) {
		Utils.setHttpSessionAttr(SESSION_BUSINESS_UNIT, businessUnit);
		Utils.getProxy().setCurrentBusinessUnit(businessUnit);
		SysUserProfile profile = (SysUserProfile) Utils.getHttpSessionAttr(SESSION_SYSTEM_USER);
		Language language = profile != null && profile.getLanguage() != null ? profile.getLanguage()
				: businessUnit.getPlant() != null ? businessUnit.getPlant().getLanguage() : null;
		Utils.setHttpSessionAttr(SESSION_LANGUAGE, language);
	}

	private void saveWorkstationAndBusinessUnit(Workstation workstation, BusinessUnit businessUnit) {
		if (guestPreferences.getSettingsMap() != null && workstation != null) {
			guestPreferences.saveWorkstationAndBusinessUnit(workstation.getID(), businessUnit.getID());
		}
	}

	/**
	 * Logs the user out, ends the HTTP session and goes to the login page.
	 *
	 * @return the login page
	 */
	public String logout() {
		conversationBean.endConversation();
		HttpSession session = Utils.getCurrentHttpSession();
		logoutFromAbsServerAndEndConversation(session);
		if (session != null) {
			session.invalidate();
		}
		return WebXPage.LOGIN.getNameRedirect();
	}

	/**
	 * Logs the user of an HTTP session out of the application server and forgets the login in the session. Also
	 * called when the HTTP session ends; the conversations of the session end with it.
	 *
	 * @param session the HTTP session
	 */
	public static void logoutFromAbsServerAndEndConversation(HttpSession session) {
		if (session == null) {
			return;
		}
		WebClientProxyAppServer proxy = Utils.getProxy(session);
		session.removeAttribute(Utils.SESSION_PROXY);
		session.removeAttribute(SESSION_SYSTEM_USER);
		session.removeAttribute(SESSION_WORKSTATION);
		session.removeAttribute(SESSION_BUSINESS_UNIT);
		session.removeAttribute(SESSION_LANGUAGE);
		if (proxy != null && proxy.getUserSession() != null) {
			proxy.getAppServerMgr().logout(proxy.getUserSession().getSessionUUID());
			logger.info("Logged out session " + proxy.getUserSession().getSessionUUID() + " of "
					+ (proxy.getSysUserProfile() != null ? proxy.getSysUserProfile().getName() : "?"));
		}
	}

	private void createWorkstation(String stationNumber) throws Exception {
		Workstation workstation = new Workstation();
		workstation.setCode(stationNumber);
		if (selectedBusinessUnit != null && selectedBusinessUnit.getPlantID() > 0) {
			workstation.setPlant(new Plant(selectedBusinessUnit.getPlantID()));
		}
		Utils.getWebClientProxyNoSession().getAppServerMgr().addWorkstationForLogin(workstation);
	}

	private boolean isNewWorkstation() {
		return selectedWorkstation == null || selectedWorkstation.getID() == NEW_WORKSTATION_ID;
	}

	private String getStationNumber() {
		if (isNewWorkstation()) {
			return newWorkstation == null ? null : newWorkstation.trim();
		}
		return selectedWorkstation.getCode();
	}

	private static boolean isEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}

	private static String readCookie(String name) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null) {
			return null;
		}
		Object cookie = facesContext.getExternalContext().getRequestCookieMap().get(name);
		return cookie instanceof Cookie ? ((Cookie) cookie).getValue() : null;
	}

	private static void writeCookie(String name, String value) {
		ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
		Map<String, Object> properties = new HashMap<>();
		properties.put("maxAge", COOKIE_AGE);
		properties.put("path", externalContext.getRequestContextPath().isEmpty() ? "/"
				: externalContext.getRequestContextPath());
		externalContext.addResponseCookie(name, value, properties);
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

	public String getNewWorkstation() {
		return newWorkstation;
	}

	public void setNewWorkstation(String newWorkstation) {
		this.newWorkstation = newWorkstation;
	}

	public DTOCode getSelectedWorkstation() {
		return selectedWorkstation;
	}

	public void setSelectedWorkstation(DTOCode selectedWorkstation) {
		this.selectedWorkstation = selectedWorkstation;
	}

	public DTOBusinessUnit getSelectedBusinessUnit() {
		return selectedBusinessUnit;
	}

	public void setSelectedBusinessUnit(DTOBusinessUnit selectedBusinessUnit) {
		this.selectedBusinessUnit = selectedBusinessUnit;
	}

	/**
	 * @return the workstations to log in at
	 */
	public List<DTOCode> getWorkstationList() {
		return Collections.unmodifiableList(workstationList);
	}

	/**
	 * @return the business units the logged in user can choose from
	 */
	public List<DTOBusinessUnit> getBusinessUnitList() {
		return Collections.unmodifiableList(businessUnitList);
	}
}
