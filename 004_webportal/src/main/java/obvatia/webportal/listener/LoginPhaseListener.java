/*
 * Before RESTORE_VIEW on each JSF request, this listener routes the user from session state. A
 * user who is not logged on goes to login. A user flagged to change password goes to
 * forcechangepassword. A user who is logged on but has no customer goes to customerselection. A
 * user who has a customer but is on the login or customer-selection page goes to the dashboard.
 * The first three checks return after navigating. The dashboard branch does not return, so the
 * development-only menu build can still run on that request.
 */
package obvatia.webportal.listener;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.MenuBean;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LoginPhaseListener implements PhaseListener {
	public void afterPhase(PhaseEvent event) {}

	public void beforePhase(PhaseEvent event) {
		FacesContext faces = event.getFacesContext();
		ExternalContext context = faces.getExternalContext();
		HttpServletRequest request = (HttpServletRequest)context.getRequest();
		// getSession() creates a session when none exists, so every request reaching this listener
		// has one.
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");
		String requestOriginatingPath = request.getServletPath();

		// The login check comes first so that unauthenticated requests never reach the password
		// check, which dereferences webUser.
		if (shouldRedirectToLoginPage(session, requestOriginatingPath)) {
			UtilsController.navigateFromPage("/login");
			return;
		}

		// webUser is only dereferenced after isWEBUserLogonOk returns true, relying on that check
		// to imply a non-null "webuser" attribute.
		if (shouldRedirectToForceChangePasswordPage(session, requestOriginatingPath, webUser)) {
			UtilsController.navigateFromPage("/forcechangepassword");
			return;
		}

		// The change-email and change-password pages are exempt, so they stay usable before a
		// customer is chosen. A SELECT_CUSTOMER event is logged before navigating.
		if (shouldRedirectToCustomerSelectionPage(session, requestOriginatingPath)) {
			Utils.logWebUserAction(WebEventType.SELECT_CUSTOMER, null);
			UtilsController.navigateFromPage("/customerselection");
			return;
		}

		if (shouldRedirectToMainDashboard(session, requestOriginatingPath)) {
			Utils.logWebUserAction(WebEventType.SELECT_FROM_MENU, null);
			UtilsController.navigateFromPage("/dashboard");
		}

		// In development only, the menu is built when the bean, the session's menu groups and the
		// customer all exist and no menu has been built yet. A non-null getMenu() prevents
		// rebuilding.
		if (UtilsController.isDevelopmentEnvironment()) {
			MenuBean menuBean = faces.getApplication().evaluateExpressionGet(faces, "#{menuBean}", MenuBean.class);
			ArrayList<WebMenuGroup> webMenuGroups = (menuBean == null) ? null : (ArrayList)session.getAttribute("allWebMenuGroups");
			Customer customer = (Customer)session.getAttribute("customer");

			if (((menuBean != null) && (webMenuGroups != null)) &&
				((customer != null) && (menuBean.getMenu() == null))) {
					menuBean.buildMenuModel(webMenuGroups, customer);
			}
		}
	}

	public PhaseId getPhaseId() {
		return PhaseId.RESTORE_VIEW;
	}

	/**
	 * Exemptions use contains, so any path holding one of these substrings, such as
	 * "/pages/login-help", skips the redirect.
	 */
	private boolean shouldRedirectToLoginPage(HttpSession session, String requestOriginatingPath) {
		return !WEBUtilities.isWEBUserLogonOk(session) &&
			   !requestOriginatingPath.contains("/login") &&
			   !requestOriginatingPath.contains("/forgotpassword") &&
			   !requestOriginatingPath.contains("/error/error") &&
			   !requestOriginatingPath.contains("/error/404") &&
			   !requestOriginatingPath.contains("/error/access-denied") &&
			   !requestOriginatingPath.contains("/resetpassword");
	}

	private boolean shouldRedirectToForceChangePasswordPage(HttpSession session, String requestOriginatingPath, WEBUser webUser) {
		return WEBUtilities.isWEBUserLogonOk(session) &&
			   webUser.isChangePasswordNextLogin() &&
			   !requestOriginatingPath.contains("/forcechangepassword");
	}

	private boolean shouldRedirectToCustomerSelectionPage(HttpSession session, String requestOriginatingPath) {
		return WEBUtilities.isWEBUserLogonOk(session) &&
			   !requestOriginatingPath.contains("/customerselection") &&
			   !requestOriginatingPath.contains("/pages/changeemail") &&
			   !requestOriginatingPath.contains("/pages/changepassword") &&
			   !requestOriginatingPath.contains("/forcechangepassword") &&
			   !requestOriginatingPath.contains("/resetpassword") &&
			   (session.getAttribute("customer") == null);
	}

	/**
	 * For example, a logged-on user with a customer in the session who requests "/login.xhtml" is
	 * sent to "/dashboard".
	 */
	private boolean shouldRedirectToMainDashboard(HttpSession session, String requestOriginatingPath) {
		return WEBUtilities.isWEBUserLogonOk(session) &&
			   (session.getAttribute("customer") != null) &&
				(requestOriginatingPath.contains("/login") || requestOriginatingPath.contains("/customerselection"));
	}
}
