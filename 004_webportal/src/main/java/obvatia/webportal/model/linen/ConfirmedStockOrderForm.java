/*
 * Shows a customer's confirmed stock orders as a selectable list and keeps the page's button
 * states in step with the selection. postConstruct loads the orders from the app server proxy,
 * writes each order's translated status text and then computes the button flags. Every selection
 * method changes the selected flag on the held InternetOrder objects and ends by calling
 * calculateEnabled, so the flags follow the current selection. showCountsOrders sends the selected
 * orders to the web order report. The session must hold "customer" and "webuser" attributes, and
 * the servlet context must hold the "KEY_PROXYAPPSERVER" proxy.
 */
package obvatia.webportal.model.linen;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.InternetOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.controller.linen.RptOrderAction;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
public class ConfirmedStockOrderForm extends GenericForm<InternetOrder> {

	/**
	 * Orders shown on the page; it stays null when loading in postConstruct fails, and
	 * calculateEnabled then returns early.
	 */
	private ArrayList<InternetOrder> internetOrders;
	private String reference;
	private boolean sendEmail;
	private boolean markConfirmedEnabled;
	private boolean unmarkAllEnabled;
	private boolean btnRevokeEnabled;
	private boolean showCountsOrdersEnabled;

	@PostConstruct
	public void postConstruct() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer) session.getAttribute("customer");

		try {
			// Status texts are written before the list is stored, so the view only sees orders
			// that have passed through setStatusses; any exception, including one from a missing
			// customer, is reported through handleException and leaves the list unset.
			final ArrayList<InternetOrder> confirmed = proxyAppServer.getStockCountingMgr().getConfirmedOrders(customer.getID(), 3);
			setStatusses(confirmed);
			setInternetOrders(confirmed);
			calculateEnabled();
		} catch (Exception t) {
			WEBUtilities.handleException("No internet orders", t, facesContext);
		}

	}

	public void showCountsOrders() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer) session.getAttribute("customer");

		// Only orders whose selected flag is set go to the report; with nothing selected an empty
		// list is passed.
		ArrayList<InternetOrder> ordersToShow = new ArrayList<InternetOrder>();
		Iterator<InternetOrder> it = getInternetOrders().iterator();
		while (it.hasNext()) {
			InternetOrder io = it.next();
			if (io.isSelected()) {
				ordersToShow.add(io);
			}
		}

		try {
			// The report date is the current time as a java.sql.Date, and any failure is shown as
			// a faces message instead of being thrown.
			RptOrderAction.printWebOrderReport(proxyAppServer, customer,
					ordersToShow, true, true, new Date(System
							.currentTimeMillis()),
					2, true, true);

		} catch (Exception t) {
			WEBUtilities.handleException("Error printing counts/orders", t, facesContext);
		}
	}

	/**
	 * Recomputes the button flags. Unmark-all and show-counts turn on when at least one order is
	 * selected. Mark-confirmed turns on when any order's selection disagrees with status 3, the
	 * status whose text is "confirmed". Revoke stays on only for a user who is not read-only, with
	 * at least one order selected and every selected order at status 3. Example: order A at status
	 * 3 selected and order B at status 2 unselected give unmark-all and show-counts on,
	 * mark-confirmed off, and revoke on for a writable user.
	 */
	public void calculateEnabled() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();

		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		// These three flags start false on each call, so a deselection turns them off again;
		// revoke instead starts true for a writable user and is cleared below.
		setUnmarkAllEnabled(false);
		setMarkConfirmedEnabled(false);
		setShowCountsOrdersEnabled(false);
		if (!webUser.isReadOnly()) {
			setBtnRevokeEnabled(true);
		}
		int selectedLines = 0;
		boolean selectedAndNotConfirmed = false;
		if (getInternetOrders() == null) {
			return;
		}
		Iterator<InternetOrder> it = getInternetOrders().iterator();
		while (it.hasNext()) {
			InternetOrder io = it.next();
			if (io.isSelected()) {
				selectedLines++;
				setUnmarkAllEnabled(true);
				if (io.getStatus() != 3) {
					selectedAndNotConfirmed = true;
				}
				setShowCountsOrdersEnabled(true);
			}
			// Because && binds tighter than ||, this reads as (unselected and status 3) or
			// (selected and not status 3).
			if (!io.isSelected() && io.getStatus() == 3 || io.isSelected()
					&& io.getStatus() != 3) {
				setMarkConfirmedEnabled(true);
			}
		}
		// No lines with status other than confirmed selected. Order can be
		// revoked.
		if (selectedAndNotConfirmed || selectedLines == 0) {
			setBtnRevokeEnabled(false);
		}
	}

	/**
	 * Writes a translated status text into each order for statuses 1 to 5; any other status leaves
	 * the order's existing text as it is.
	 */
	public void setStatusses(ArrayList<InternetOrder> internetOrders) {
		Iterator<InternetOrder> it = internetOrders.iterator();
		while (it.hasNext()) {
			InternetOrder io = it.next();
			switch (io.getStatus()) {
			case 1:
				io.setStatusText(Utils
						.translate("internetorder.status.notcounted"));
				break;
			case 2:
				io.setStatusText(Utils
						.translate("internetorder.status.counted"));
				break;
			case 3:
				io.setStatusText(Utils
						.translate("internetorder.status.confirmed"));
				break;
			case 4:
				io.setStatusText(Utils
						.translate("internetorder.status.packinginprogress"));
				break;
			case 5:
				io.setStatusText(Utils
						.translate("internetorder.status.packingcompleted"));
				break;
			default:
				;
			}
		}
	}

	public void selectAll() {
		Iterator<InternetOrder> it = getInternetOrders().iterator();
		while (it.hasNext()) {
			InternetOrder io = it.next();
			io.setSelected(true);
		}
		calculateEnabled();
	}

	public void selectNone() {
		Iterator<InternetOrder> it = getInternetOrders().iterator();
		while (it.hasNext()) {
			InternetOrder io = it.next();
			io.setSelected(false);
		}
		calculateEnabled();
	}

	/**
	 * Selects exactly the orders at status 2, the one translated as "counted", and deselects all
	 * others.
	 */
	public void selectCounted() {
		Iterator<InternetOrder> it = getInternetOrders().iterator();
		while (it.hasNext()) {
			InternetOrder io = it.next();
			if (io.getStatus() == 2) {
				io.setSelected(true);
			} else {
				io.setSelected(false);
			}
		}
		calculateEnabled();
	}

	/**
	 * Selects exactly the orders at status 3 and deselects all others.
	 */
	public void selectConfirmed() {
		Iterator<InternetOrder> it = getInternetOrders().iterator();
		while (it.hasNext()) {
			InternetOrder io = it.next();
			if (io.getStatus() == 3) {
				io.setSelected(true);
			} else {
				io.setSelected(false);
			}
		}
		calculateEnabled();
	}

	public ArrayList<InternetOrder> getInternetOrders() {
		return internetOrders;
	}

	public void setInternetOrders(ArrayList<InternetOrder> internetOrders) {
		this.internetOrders = internetOrders;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public boolean isSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(boolean sendEmail) {
		this.sendEmail = sendEmail;
	}

	public boolean isMarkConfirmedEnabled() {
		return markConfirmedEnabled;
	}

	public void setMarkConfirmedEnabled(boolean markConfirmedEnabled) {
		this.markConfirmedEnabled = markConfirmedEnabled;
	}

	public boolean isUnmarkAllEnabled() {
		return unmarkAllEnabled;
	}

	public void setUnmarkAllEnabled(boolean unmarkAllEnabled) {
		this.unmarkAllEnabled = unmarkAllEnabled;
	}

	public boolean isBtnRevokeEnabled() {
		System.err.println("isBtnRevokeEnabled " + btnRevokeEnabled);
		return btnRevokeEnabled;
	}

	public void setBtnRevokeEnabled(boolean btnRevokeEnabled) {
		System.err.println("setBtnRevokeEnabled " + btnRevokeEnabled);
		this.btnRevokeEnabled = btnRevokeEnabled;
	}

	public boolean isShowCountsOrdersEnabled() {
		return showCountsOrdersEnabled;
	}

	public void setShowCountsOrdersEnabled(boolean showCountsOrdersEnabled) {
		this.showCountsOrdersEnabled = showCountsOrdersEnabled;
	}

	/**
	 * Changes one order's selection and then recomputes the button flags, so a single-row change
	 * updates the buttons like the bulk selections do.
	 */
	public void setSelectedState(InternetOrder io, boolean selected) {
		io.setSelected(selected);
		calculateEnabled();
	}

	@Override
	public void initSearchModel() {
	}

	@Override
	public String getExportFilename() {
		return "ConfirmedOrders";
	}

	@Override
	public String getExportTitle() {
		return "ConfirmedsOrders";
	}

}
