package obvatia.webportal.controller;

import obvatia.bl.customer.WEBUser;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Controller of the change password page: the web user enters his current password and the new one twice.
 * The application server checks the current password and the password rules and changes the password. Its answer:
 * 0 = changed, 1 = the current password is wrong, other = the new password breaks the password rules.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/changepassword")
public class ChangePasswordController extends AbstractController {

	private static final long serialVersionUID = 1L;

	/** Answer of the application server: the password was changed. */
	public static final int PASSWORD_CHANGED = 0;
	/** Answer of the application server: the current password is wrong. */
	public static final int WRONG_OLD_PASSWORD = 1;

	private String oldPassword;
	private String newPassword;
	private String confirmPassword;

	/**
	 * Changes the password of the logged-in web user.
	 *
	 * @return null to stay on the page
	 */
	public String changePasswordAction() {
		if (changePassword(false)) {
			Utils.addGlobalInfoMessage("message.changepassword.success");
		}
		return null;
	}

	/**
	 * Checks the entered passwords and lets the application server change the password.
	 *
	 * @param passwordExpired whether the password is changed because it expired (forced change)
	 * @return whether the password was changed
	 */
	protected boolean changePassword(boolean passwordExpired) {
		WEBUser webUser = Utils.getCurrentWebUser();
		if (webUser == null) {
			return false;
		}
		if (newPassword == null || newPassword.trim().isEmpty()) {
			Utils.addGlobalErrorMessage("error.changepassword.newPasswordRequired");
			return false;
		}
		if (!newPassword.equals(confirmPassword)) {
			Utils.addGlobalErrorMessage("error.changepassword.passwordsDoNotMatch");
			return false;
		}
		try {
			int answer = ProxyAppServer.getInstance().getWebPortalMgr().changeWebUserPassword(webUser.getID(),
					oldPassword, newPassword, passwordExpired);
			if (answer == PASSWORD_CHANGED) {
				Logger.log("USER : " + webUser.getLoginName() + " has changed the password.");
				oldPassword = null;
				newPassword = null;
				confirmPassword = null;
				return true;
			}
			Utils.addGlobalErrorMessage(answer == WRONG_OLD_PASSWORD ? "error.changepassword.wrongOldPassword"
					: "error.changepassword.passwordRules");
		} catch (Exception e) {
			WEBUtilities.handleException("Change password", e, FacesContext.getCurrentInstance());
		}
		return false;
	}

	@Override
	public String getPageTitle() {
		return Utils.translate("app.changepassword.title");
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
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
