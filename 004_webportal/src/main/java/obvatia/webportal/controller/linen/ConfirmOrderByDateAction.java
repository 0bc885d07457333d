/*
 * Lets a user confirm web orders and revoke confirmations, keeping two forms: one for orders not
 * yet confirmed and one for confirmed orders. On construction both lists are loaded from the stock
 * counting manager by calls that differ only in a status argument of 0 or 1. confirmOrders sends
 * the selected status-0 orders for processing, logs each processed order, can email them, and
 * prints a report of them. revokeOrders sends the selected status-1 orders back and logs the
 * outcome per order. Both confirmOrders and revokeOrders end by navigating to this same page. The
 * two show methods print a report of whichever orders are selected in either list.
 */
package obvatia.webportal.controller.linen;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.product.WebOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.linen.ConfirmOrderByDateForm;
import obvatia.webportal.model.linen.ConfirmedOrderByDateForm;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
@AbsMainPage("/pages/linen/confirmOrderByDate")
public class ConfirmOrderByDateAction extends AbstractMenuItemController {

	/**
	 * Starts false; the first empty load in a bean instance only sets it to true, so the "nothing
	 * to display" message is added only if initForm runs again with it already set.
	 */
	private boolean showNothingToDisplay;

	@Inject
	private ConfirmOrderByDateForm toConfirmForm;

	@Inject
	private ConfirmedOrderByDateForm confirmedForm;

	@PostConstruct
	public void initForm() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		// The email option is cleared on each load, so it must be chosen again for each
		// confirmation.
		toConfirmForm.setSendEmail(false);

		try {
			ArrayList<WebOrder> webOrdersInProgress = new ArrayList<WebOrder>();
			webOrdersInProgress = proxyAppServer.getStockCountingMgr().getAllWebOrders(customer.getID(), webUser.getLanguage().getID(), 0, webUser.getPlant().getID());
			// Only the to-confirm list decides whether the empty message applies; an empty
			// confirmed list adds no message.
			if (webOrdersInProgress == null || webOrdersInProgress.isEmpty()) {
				toConfirmForm.setWebOrders(webOrdersInProgress);

				if (showNothingToDisplay)
					FacesContext.getCurrentInstance().addMessage("nothingtoconfirm", Utils.getMessageFromResourceFile("prompt.confirmorders.nothingtodisplay"));

				showNothingToDisplay = true;

			}
			toConfirmForm.setStatusses(webOrdersInProgress);
			toConfirmForm.setWebOrders(webOrdersInProgress);
			// Runs after both statuses and orders are set, so it sees the freshly loaded list.
			toConfirmForm.calculateEnabled();

			ArrayList<WebOrder> confirmedWebOrders = new ArrayList<WebOrder>();
			confirmedWebOrders = proxyAppServer.getStockCountingMgr().getAllWebOrders(customer.getID(), webUser.getLanguage().getID(), 1, webUser.getPlant().getID());
			confirmedForm.setStatusses(confirmedWebOrders);
			confirmedForm.setWebOrders(confirmedWebOrders);
			confirmedForm.calculateEnabled();
		} catch (Exception t) {
			FacesContext.getCurrentInstance().addMessage("cannotLoad", new FacesMessage(t.getMessage()));
			WEBUtilities.handleException("No web orders", t, facesContext);
		}
	}

	public void confirmOrders() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");
		boolean allDepartments = (Boolean) session.getAttribute("allDepartments");

		// With no loaded list the method returns at once, before the navigation at the end.
		if (toConfirmForm.getWebOrders() == null)
			return;

		ArrayList<WebOrder> ordersToConfirm = new ArrayList<WebOrder>();

		for (WebOrder webOrder : toConfirmForm.getWebOrders()) {
			// Only orders that are both selected and at status 0 are sent; selected orders with
			// any other status are skipped. An empty selection is still passed to
			// processWebOrders.
			if (webOrder.isSelected() && webOrder.getStatus() == 0) {
				ordersToConfirm.add(webOrder);
			}
		}

		try {

			// From here on, the orders returned by the manager are what get logged, applied to the
			// form's statuses, emailed and printed, not the original selection.
			ArrayList<WebOrder> processedOrders = proxyAppServer.getStockCountingMgr().processWebOrders(customer.getID(), webUser.getID(), ordersToConfirm);
			Iterator<WebOrder> it2 = processedOrders.iterator();
			while (it2.hasNext()) {
				WebOrder wo = it2.next();
				Utils.logWebUserAction(WebEventType.CONFIRM_ORDER, wo.getWebOrderNumber() + " " + wo.getDeliveryDate() + " " + wo.getCustomerReference());
			}
			toConfirmForm.setStatusses(processedOrders);

			FacesContext.getCurrentInstance().addMessage("errorprinting", Utils.getMessageFromResourceFile("prompt.confirmorders.ordersprocessed"));

			if (toConfirmForm.isSendEmail()) {
				// The inner catch reports an email failure without stopping the report print or
				// the reset of the email option below.
				try {

					proxyAppServer.getGarmentMgr().sendWebOrderViaEmail(customer, processedOrders, webUser.getID(),
							ABSUtil.fromDateToLong(new Date(System.currentTimeMillis())), session.getId(),
							3, false, allDepartments);
				} catch (Exception t) {
					WEBUtilities.handleException("Error when sending mail", t, facesContext);
					FacesContext.getCurrentInstance().addMessage("cannotPrint", new FacesMessage(t.getMessage()));
				}
			}
			// Prints the processed orders in the viewer, dated now.
			RptOrderByDateAction.printWebOrdersReport(new Date(System.currentTimeMillis()), null, null,
					ReportUtils.VIEW_RPT_USE_VIEWER, false, true, processedOrders);
			// Reached only when nothing above threw, so after a processing or print failure the
			// email option keeps its current value.
			toConfirmForm.setSendEmail(false);

		} catch (Exception t) {
			WEBUtilities.handleException("No web orders", t, facesContext);
			FacesContext.getCurrentInstance().addMessage("cannotPrint", new FacesMessage(t.getMessage()));
		}

		// Runs after both success and a caught failure, so the page is reopened either way.
		UtilsController.navigateFromPage("/pages/linen/confirmOrderByDate");
	}

	public void revokeOrders() {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		// Returns at once when no confirmed list is loaded, skipping the navigation at the end.
		if (confirmedForm.getWebOrders() == null)
			return;

		ArrayList<WebOrder> ordersToRevoke = new ArrayList<WebOrder>();

		Iterator<WebOrder> it = confirmedForm.getWebOrders().iterator();

		while (it.hasNext()) {
			WebOrder io = it.next();
			// Mirrors confirmOrders: only orders that are selected and at status 1 are sent to be
			// revoked.
			if (io.isSelected() && io.getStatus() == 1) {
				ordersToRevoke.add(io);
			}
		}

		ArrayList<WebOrder> failedWebOrders = null;
		try {
			failedWebOrders = proxyAppServer.getStockCountingMgr().revokeConfirmationPerWebOrders(ordersToRevoke, webUser.getID());
			// The manager's result covers three cases: null gives a single failure entry, an empty
			// list gives a single success entry, and a non-empty list is taken as the orders that
			// failed and is logged per order.
			if (failedWebOrders == null) {
				Utils.logWebUserAction(WebEventType.REVOKE_CONFIRMATION_FAILED,
						Utils.translate("prompt.confirmorders.revokeordersfailed"));
			} else if (failedWebOrders.isEmpty()) {
				Utils.logWebUserAction(WebEventType.REVOKE_ORDER_CONFIRMATION,
						Utils.translate("prompt.confirmorders.confirmedselectedorders"));
			} else if (!failedWebOrders.isEmpty()) {
				Iterator<WebOrder> it2 = failedWebOrders.iterator();
				// Membership depends on WebOrder's equals and hashCode. When A, B and C are
				// revoked and [B] comes back, A and C are logged as revoked and B as failed.
				HashSet<WebOrder> failedWOs = new HashSet<WebOrder>();
				while (it2.hasNext()) {
					WebOrder wo = it2.next();
					failedWOs.add(wo);
				}
				// log the result per order
				Iterator<WebOrder> it3 = ordersToRevoke.iterator();
				while (it3.hasNext()) {
					WebOrder wo = it3.next();
					if (failedWOs.contains(wo)) { // an order that could not be revoked
						Utils.logWebUserAction(WebEventType.REVOKE_CONFIRMATION_FAILED,
								wo.getWebOrderNumber() + " " + wo.getDeliveryDate() + " " + wo.getCustomerReference());
					} else {
						Utils.logWebUserAction(WebEventType.REVOKE_ORDER_CONFIRMATION,
								wo.getWebOrderNumber() + " " + wo.getDeliveryDate() + " " + wo.getCustomerReference());
					}
				}
			}
		} catch (Exception t) {
			// A failure is reported, but nothing is logged for the orders that were sent.
			WEBUtilities.handleException("Revoke orders failed", t, facesContext);
		}
		UtilsController.navigateFromPage("/pages/linen/confirmOrderByDate");
	}

	public void showToConfirmOrders() {
		printWebOrderReport(toConfirmForm.getWebOrders());
	}

	public void showConfirmedOrders() {
		printWebOrderReport(confirmedForm.getWebOrders());
	}

	/**
	 * Unlike confirm and revoke, this report does not check status; every selected order in the
	 * given list is printed.
	 */
	private void printWebOrderReport(ArrayList<WebOrder> webOrders) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ArrayList<WebOrder> ordersToShow = new ArrayList<WebOrder>();
		Iterator<WebOrder> it = webOrders.iterator();
		while (it.hasNext()) {
			WebOrder io = it.next();
			if (io.isSelected()) {
				ordersToShow.add(io);
			}
		}

		try {
			// Prints the report dated now; a failure is reported and, unlike the confirm and
			// revoke actions, no navigation follows.
			RptOrderByDateAction.printWebOrdersReport(new Date(System.currentTimeMillis()), null, null,
					ReportUtils.VIEW_RPT_USE_VIEWER, false, true, ordersToShow);
		} catch (Exception t) {
			WEBUtilities.handleException("Error printing counts/orders", t, facesContext);
		}
	}

	public ConfirmOrderByDateForm getToConfirmForm() {
		return toConfirmForm;
	}

	public void setToConfirmForm(ConfirmOrderByDateForm toConfirmForm) {
		this.toConfirmForm = toConfirmForm;
	}

	public ConfirmedOrderByDateForm getConfirmedForm() {
		return confirmedForm;
	}

	public void setConfirmedForm(ConfirmedOrderByDateForm confirmedForm) {
		this.confirmedForm = confirmedForm;
	}
}
