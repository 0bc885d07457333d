/*
 * Shows the error page after a failed card payment. When the form carries an AR transaction id, it
 * reports the failure to the billing manager, passing the transaction id, the transaction
 * reference number and the authorised amount, all parsed from form strings. It then fills the
 * form's paid total and currency symbol, and marks "cardPaymentsError" for partial rendering. A
 * missing id only adds a resource-bundle message. Navigation back follows the same session
 * control-key check as the approval page.
 */
package obvatia.webportal.controller.billing;

import obvatia.bl.billing.DTOPaymentInfo;
import obvatia.bl.customer.Customer;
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
@AbsMainPage("/pages/billing/cardpaymenterror")
public class CardPaymentError extends AbstractController {

	@Inject
	private CardPaymentForm form;

	/**
	 * Only a non-null transaction id leads to the billing call. Otherwise a global message is
	 * queued.
	 */
	public void receiveParamArTransaction() {
		if (form.geteBizArTransId() != null) {
			loadPaymentInfo();
		} else {
			Logger.log("Reached CARD_PAY_ERROR_PAGE missing AR transaction");
			FacesMessage messages = Utils.getMessageFromResourceFile("cardPayment.message.missingArTransaction");
			FacesContext.getCurrentInstance().addMessage(null, messages);
		}
	}

	public void loadPaymentInfo() {
		HttpSession session = WEBUtilities.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		// Remains null when anything in the try block throws, so the page then shows a total of
		// 0.0.
		DTOPaymentInfo dtoPaymentInfo = null;
		try {
			// The log line sits inside the try, so an exception thrown while building it is caught
			// and reported like a billing failure.
			Logger.log("Reached CARD_PAY_ERROR_PAGE " + customer.getID());
			// Each of the three parsings can throw NumberFormatException. For example, an amount
			// of "12.5x" fails before the billing manager is called, and the catch handles it.
			dtoPaymentInfo = ProxyAppServer.getInstance().getBillingMgr().processEBIZPaymentFailed(customer,
					Long.parseLong(form.geteBizArTransId()), Long.parseLong(form.getTranRefNum()),
					Double.parseDouble(form.getAuthAmount()));
		} catch (Exception e) {
			Logger.log("CARD_PAY_ERROR_PAGE", e);
			WEBUtilities.handleException("Error loading EBiz payment", e, FacesContext.getCurrentInstance());
		}
		setPaidInfo(dtoPaymentInfo);
		// Runs after success or failure, so the error panel always refreshes on an Ajax request.
		FacesContext.getCurrentInstance().getPartialViewContext().getRenderIds().add("cardPaymentsError");
	}

	/**
	 * Unlike the approval page, no message is copied. Only the total (0.0 when null) and the
	 * currency symbol are set.
	 */
	private void setPaidInfo(DTOPaymentInfo dtoPaymentInfo) {
		form.setTotalPaidAmount(dtoPaymentInfo != null ? dtoPaymentInfo.getTotalPaidAmount() : 0.0);
		form.setCurrencySymbol(WEBUtilities.getCustomerCurrencySymbol());
	}

	public void returnToInvoices() {
		HttpSession session = WEBUtilities.getSession();
		// Requires a stored control key equal to the session id, ignoring case. Otherwise the user
		// is sent to login.
		if (((String) session.getAttribute("eBiz_card_pay_control_key") != null)
				&& session.getId().equalsIgnoreCase(
						(String) session.getAttribute("eBiz_card_pay_control_key"))) {
			UtilsController.navigateFromPage("/pages/billing/showinvoices");
		} else
			UtilsController.navigateFromPage("/login");
	}

	@Override
	public String getPageTitle() {
		return Utils.translate("cardPayment.error.title");
	}

}
