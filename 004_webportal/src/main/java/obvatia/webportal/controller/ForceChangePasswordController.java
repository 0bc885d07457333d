package obvatia.webportal.controller;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Controller of the page a web user who has to change his password at the next login is sent to. Once the
 * password is changed, the web user goes on to the customer selection (or the dashboard when a customer is
 * selected already or the web user has only one).
 */
@Named
@ViewScoped
@AbsMainPage("/forcechangepassword")
public class ForceChangePasswordController extends ChangePasswordController {

	private static final long serialVersionUID = 1L;

	@Inject
	private LoginController loginController;

	/**
	 * Changes the expired password and continues the login.
	 *
	 * @return the redirect to the next page of the login, or null to stay on the page
	 */
	public String forceChangePasswordAction() {
		if (!changePassword(true)) {
			return null;
		}
		WEBUser webUser = Utils.getCurrentWebUser();
		webUser.setChangePasswordNextLogin(false);
		Utils.addGlobalInfoMessage("message.changepassword.success");
		Customer customer = (Customer) WEBUtilities.getSessionAttribute(Constants.KEY_CUSTOMER);
		@SuppressWarnings("unchecked")
		ArrayList<Customer> customers = (ArrayList<Customer>) WEBUtilities.getSessionAttribute(Constants.KEY_CUSTOMERS);
		if (customer == null && customers != null && customers.size() == 1) {
			// as the login does, the only customer is selected
			loginController.selectCustomerAction();
			return MainServlet.navigateRedirect("/dashboard");
		}
		return MainServlet.navigateRedirect(customer != null ? "/dashboard" : "/customerselection");
	}

}
