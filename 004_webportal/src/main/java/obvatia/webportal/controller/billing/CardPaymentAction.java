/*
 * Shows the result page for a card payment. When the form carries an AR transaction id, it asks
 * the billing manager, via ProxyAppServer, to process that payment for the session's customer and
 * web user. It then copies the paid total, the returned message and the currency symbol into the
 * injected form, and marks the "cardPaymentsProcess" component for partial rendering. Without an
 * id it only adds a resource-bundle message. returnToInvoices sends the user to the invoice list
 * when the session's control key equals its own id, and otherwise to login.
 */
package obvatia.webportal.controller.billing;

import obvatia.bl.billing.DTOPaymentInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.billing.CardPaymentForm;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
@AbsMainPage("/pages/billing/cardpaymentaction")
public class CardPaymentAction extends AbstractController {

	@Inject
	private CardPaymentForm form;

	/**
	 * A null transaction id adds a global message (null client id) and never reaches the billing
	 * call.
	 */
	public void receiveParamArTransaction() {
		if (form.geteBizArTransId() != null) {
			processPayment();
		} else {
			Logger.log("Reached CARD_PAY_LANDING_PAGE missing AR Transaction");
			FacesMessage messages = Utils.getMessageFromResourceFile("cardPayment.message.missingArTransaction");
			FacesContext.getCurrentInstance().addMessage(null, messages);
		}
	}

	public void processPayment() {
		HttpSession session = WEBUtilities.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		// Stays null if the billing call throws, so setPaidInfo then shows 0.0 and an empty
		// message.
		DTOPaymentInfo dtoPaymentInfo = null;
		Logger.log("Reached CARD_PAY_LANDING_PAGE " + customer.getID() + " " + webUser.getLoginName());
		try {
			// A non-numeric id makes Long.parseLong throw before the call. The broad catch below
			// reports it, and the method carries on.
			dtoPaymentInfo = ProxyAppServer.getInstance().getBillingMgr().processEBIZPayment(customer,
					Long.parseLong(form.geteBizArTransId()), webUser.getID());
		} catch (Exception e) {
			Logger.log("CARD_PAY_LANDING_PAGE", e);
			WEBUtilities.handleException("Error processing EBiz payment", e, FacesContext.getCurrentInstance());
		}
		setPaidInfo(dtoPaymentInfo);
		// Adds the result component to the Ajax render list even after a failure, so the fallback
		// values are shown.
		FacesContext.getCurrentInstance().getPartialViewContext().getRenderIds().add("cardPaymentsProcess");
	}

	/**
	 * A null DTO gives a total of 0.0 and an empty message. The currency symbol is set in either
	 * case.
	 */
	private void setPaidInfo(DTOPaymentInfo dtoPaymentInfo) {
		form.setTotalPaidAmount(dtoPaymentInfo != null ? dtoPaymentInfo.getTotalPaidAmount() : 0.0);
		form.setPlantMessage(dtoPaymentInfo != null ? dtoPaymentInfo.getMessage() : "");
		form.setCurrencySymbol(WEBUtilities.getCustomerCurrencySymbol());
	}

	public void returnToInvoices() {
		HttpSession session = WEBUtilities.getSession();
		// Invoices open only when the stored control key is present and matches the session id,
		// ignoring case. A missing or different key sends the user to login.
		if (((String) session.getAttribute("eBiz_card_pay_control_key") != null)
				&& session.getId().equalsIgnoreCase(
						(String) session.getAttribute("eBiz_card_pay_control_key"))) {
			UtilsController.navigateFromPage("/pages/billing/showinvoices");
		} else
			UtilsController.navigateFromPage("/login");
	}

	@Override
	public String getPageTitle() {
		return Utils.translate("cardPayment.approved.title");
	}
}
