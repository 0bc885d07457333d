package obvatia.webportal.controller;

import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsUtillityController;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Controller of the reset password page, the page the link of the reset password mail leads to (see
 * {@link ForgotPasswordController}). The link carries the token of the mail in the request parameter
 * {@code resetpwdtoken}; with it the web user sets a new password without knowing the old one. The application
 * server answers: 0 = the password is set, 1 = the token is unknown or expired, other = the new password breaks the
 * password rules.
 */
@Named
@ViewScoped
@AbsUtillityController
public class ResetPasswordController extends AbstractController {

	private static final long serialVersionUID = 1L;

	/** The request parameter of the reset link that holds the token. */
	public static final String TOKEN_PARAMETER = "resetpwdtoken";

	/** Answer of the application server: the password was set. */
	public static final int PASSWORD_RESET = 0;
	/** Answer of the application server: the token is unknown or expired. */
	public static final int INVALID_TOKEN = 1;

	private String token;
	private String newPassword;
	private String confirmPassword;
	private boolean passwordReset;

	@PostConstruct
	public void init() {
		token = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get(TOKEN_PARAMETER);
	}

	/**
	 * Lets the application server set the new password of the web user the token was sent to.
	 *
	 * @return null to stay on the page
	 */
	public String resetPasswordAction() {
		if (token == null || token.trim().isEmpty()) {
			Utils.addGlobalErrorMessage("error.resetpassword.invalidToken");
			return null;
		}
		if (newPassword == null || newPassword.trim().isEmpty()) {
			Utils.addGlobalErrorMessage("error.changepassword.newPasswordRequired");
			return null;
		}
		if (!newPassword.equals(confirmPassword)) {
			Utils.addGlobalErrorMessage("error.changepassword.passwordsDoNotMatch");
			return null;
		}
		try {
			int answer = ProxyAppServer.getInstance().getWebPortalMgr().resetWebUserPassword(token.trim(), newPassword);
			if (answer == PASSWORD_RESET) {
				Logger.log("A web user has set a new password with a reset password token.");
				passwordReset = true;
				newPassword = null;
				confirmPassword = null;
				Utils.addGlobalInfoMessage("message.resetpassword.passwordChanged");
			} else {
				Utils.addGlobalErrorMessage(answer == INVALID_TOKEN ? "error.resetpassword.invalidToken"
						: "error.changepassword.passwordRules");
			}
		} catch (Exception e) {
			WEBUtilities.handleException("Reset password", e, FacesContext.getCurrentInstance());
		}
		return null;
	}

	public void navigateToLogin() {
		UtilsController.navigateFromPage("/login");
	}

	/**
	 * @return whether the new password has been set, after which the page only leads to the login
	 */
	public boolean isPasswordReset() {
		return passwordReset;
	}

	public String getToken() {
		return token;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getConfirmPassword() {
		return confirmPassword;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

}
