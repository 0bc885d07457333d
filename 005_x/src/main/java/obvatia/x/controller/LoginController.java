package obvatia.x.controller;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.DTOCode;
import obvatia.dto.plant.DTOBusinessUnit;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.x.menu.WebXPage;
import obvatia.x.util.AppClient;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Logger;
import obvatia.x.util.Utils;
import obvatia.x.view.GuestPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;
import javax.enterprise.context.SessionScoped;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

/**
 * Logs the user in to the ABSSolute application server at a workstation, lets the user choose the business unit to
 * work for and logs the user out again.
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
	private static final int WORKSTATION_COOKIE_AGE = 365 * 24 * 60 * 60;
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

	@PostConstruct
	public void init() {
		loadWorkstationList();
	}

	/**
	 * Loads the workstations the user can log in at, with the one of the last login on this browser selected.
	 */
	public void loadWorkstationList() {
		List<DTOCode> list = new ArrayList<>();
		try {
			WebClientProxyAppServer proxy = Utils.getWebClientProxyNoSession();
			if (proxy != null) {
				List<DTOCode> workstations = proxy.getAppServerMgr().getAllWorkstationsForLogin();
				if (workstations != null) {
					list.addAll(workstations);
				}
			}
		} catch (Exception e) {
			logger.error("Cannot load the workstations for the login", e);
		}
		workstationList = list;
		String lastWorkstation = readWorkstationCookie();
		selectedWorkstation = workstationList.stream().filter(ws -> ws.getCode() != null && ws.getCode().equals(lastWorkstation))
				.findFirst().orElse(workstationList.isEmpty() ? null : workstationList.get(0));
		if (selectedWorkstation == null && lastWorkstation != null) {
			newWorkstation = lastWorkstation;
		}
	}

	/**
	 * Logs the user in at the selected workstation (or the new workstation typed in, which is created first).
	 *
	 * @return the dashboard, or the page to choose the business unit when the workstation does not decide it;
	 *         <code>null</code> (stay on the login page) when the login fails
	 */
	public String login() {
		String stationNumber = getStationNumber();
		if (isEmpty(userName) || isEmpty(password) || isEmpty(stationNumber)) {
			Utils.addGeneralErrorMessage(LOGIN_RES, "login.error.missingValues");
			return null;
		}
		WebClientProxyAppServer proxy;
		try {
			proxy = new WebClientProxyAppServer(AppClient.getInstance(), true);
			if (isNewWorkstation()) {
				createWorkstation(proxy, stationNumber);
			}
			proxy.loginABSWeb(userName.trim(), password, stationNumber, 0);
		} catch (Exception e) {
			logger.info("Login of " + userName + " at " + stationNumber + " failed: " + e.getMessage());
			ExceptionHandler.handleException(e.getMessage(), e);
			return null;
		} finally {
			password = null;
		}

		try {
			Utils.setProxy(proxy);
			SysUserProfile profile = proxy.getSysUserProfile();
			Utils.setHttpSessionAttr(SESSION_SYSTEM_USER, profile);
			Workstation workstation = proxy.getAppServerMgr().getWorkstationByNumber(stationNumber);
			Utils.setHttpSessionAttr(SESSION_WORKSTATION, workstation);
			writeWorkstationCookie(stationNumber);

			loadUserSettings();

			BusinessUnit businessUnit = proxy.getUserSession().getBusinessUnit();
			if (businessUnit != null) {
				setCurrentBusinessUnit(businessUnit);
				saveWorkstationAndBusinessUnit(workstation, businessUnit);
				return WebXPage.DASHBOARD.getNameRedirect();
			}

			businessUnitList = new ArrayList<>(proxy.getAppServerMgr().getAllBusinessUnitsForLogin());
			if (businessUnitList.size() == 1) {
				selectedBusinessUnit = businessUnitList.get(0);
				return selectBusinessUnit();
			}
			selectedBusinessUnit = businessUnitList.isEmpty() ? null : businessUnitList.get(0);
			return WebXPage.SELECT_BUSINESSUNIT.getNameRedirect();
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

	/**
	 * Makes the selected business unit the one the user works for.
	 *
	 * @return the dashboard; <code>null</code> when no business unit is selected or it cannot be loaded
	 */
	public String selectBusinessUnit() {
		if (selectedBusinessUnit == null) {
			Utils.addGeneralErrorMessage(LOGIN_RES, "login.error.noBusinessUnit");
			return null;
		}
		try {
			BusinessUnit businessUnit = Utils.getProxy().getHelperMgr().genericLoad(selectedBusinessUnit.getID(),
					BusinessUnit.class);
			if (businessUnit == null) {
				Utils.addGeneralErrorMessage(LOGIN_RES, "login.error.noBusinessUnit");
				return null;
			}
			setCurrentBusinessUnit(businessUnit);
			saveWorkstationAndBusinessUnit((Workstation) Utils.getHttpSessionAttr(SESSION_WORKSTATION), businessUnit);
			return WebXPage.DASHBOARD.getNameRedirect();
		} catch (Exception e) {
			ExceptionHandler.handleException(e.getMessage(), e);
			return null;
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

	private void createWorkstation(WebClientProxyAppServer proxy, String stationNumber) throws Exception {
		Workstation workstation = new Workstation();
		workstation.setCode(stationNumber);
		proxy.getAppServerMgr().addWorkstationForLogin(workstation);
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

	private static String readWorkstationCookie() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null) {
			return null;
		}
		Object cookie = facesContext.getExternalContext().getRequestCookieMap().get(WORKSTATION_COOKIE);
		return cookie instanceof Cookie ? ((Cookie) cookie).getValue() : null;
	}

	private static void writeWorkstationCookie(String stationNumber) {
		ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
		Map<String, Object> properties = new HashMap<>();
		properties.put("maxAge", WORKSTATION_COOKIE_AGE);
		properties.put("path", externalContext.getRequestContextPath().isEmpty() ? "/"
				: externalContext.getRequestContextPath());
		externalContext.addResponseCookie(WORKSTATION_COOKIE, stationNumber, properties);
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
