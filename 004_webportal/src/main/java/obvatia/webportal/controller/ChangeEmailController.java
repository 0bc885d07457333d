package obvatia.webportal.controller;

import obvatia.bl.customer.WEBUser;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.util.EmailValidator;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Controller of the change e-mail address page: the web user enters a new e-mail address, which is stored with his
 * web user.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/changeemail")
public class ChangeEmailController extends AbstractController {

	private static final long serialVersionUID = 1L;

	private String email;

	@PostConstruct
	public void init() {
		WEBUser webUser = Utils.getCurrentWebUser();
		email = webUser == null ? null : webUser.getEmailAddress();
	}

	/**
	 * Stores the entered e-mail address with the logged-in web user.
	 *
	 * @return null to stay on the page
	 */
	public String changeEmailAction() {
		WEBUser webUser = Utils.getCurrentWebUser();
		if (webUser == null) {
			return null;
		}
		if (email == null || email.trim().isEmpty() || !EmailValidator.isValidEmailAddress(email)) {
			Utils.addGlobalErrorMessage("error.changeemail.invalidEmail");
			return null;
		}
		String oldEmail = webUser.getEmailAddress();
		try {
			webUser.setEmailAddress(email.trim());
			ProxyAppServer.getInstance().getWebPortalMgr().genericUpdate(webUser);
			Logger.log("USER : " + webUser.getLoginName() + " has changed the e-mail address.");
			Utils.addGlobalInfoMessage("message.changeemail.success");
		} catch (Exception e) {
			webUser.setEmailAddress(oldEmail);
			WEBUtilities.handleException("Change e-mail address", e, FacesContext.getCurrentInstance());
		}
		return null;
	}

	@Override
	public String getPageTitle() {
		return Utils.translate("app.changeemail.changeEmailAddress");
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
