package obvatia.webportal.model.linen;

import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.InternetOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Form of the internet orders (stock count orders) still to confirm: the customer's orders that are not counted
 * or counted (status 1 or 2), of which the web user selects those to confirm.
 */
@Named
@ViewScoped
public class ConfirmStockOrderForm extends GenericForm<InternetOrder> {

	private static final long serialVersionUID = 1L;

	/** Highest status of an order that is still to confirm (2 = counted). */
	private static final int STATUS_COUNTED = 2;

	private ArrayList<InternetOrder> internetOrders = new ArrayList<>();
	private String reference;
	private boolean sendEmail;

	@PostConstruct
	public void postConstruct() {
		Customer customer = (Customer) WEBUtilities.getSessionAttribute(Constants.KEY_CUSTOMER);
		if (customer == null) {
			return;
		}
		try {
			ArrayList<Long> customerIDs = new ArrayList<>(1);
			customerIDs.add(customer.getID());
			ArrayList<InternetOrder> orders = ProxyAppServer.getInstance().getStockCountingMgr().getAllInternetOrders(
					customerIDs, -1, -1, -1, true, false, customer.getID(), -1, false, -1, false, -1);
			ArrayList<InternetOrder> toConfirm = new ArrayList<>();
			if (orders != null) {
				for (InternetOrder order : orders) {
					if (order.getStatus() <= STATUS_COUNTED) {
						toConfirm.add(order);
					}
				}
			}
			setStatusses(toConfirm);
			internetOrders = toConfirm;
		} catch (Exception ex) {
			WEBUtilities.handleException("No internet orders", ex, FacesContext.getCurrentInstance());
		}
	}

	/**
	 * Sets the status text of each order from its status.
	 *
	 * @param orders the orders
	 */
	public void setStatusses(ArrayList<InternetOrder> orders) {
		if (orders == null) {
			return;
		}
		for (InternetOrder io : orders) {
			switch (io.getStatus()) {
			case 1:
				io.setStatusText(Utils.translate("internetorder.status.notcounted"));
				break;
			case 2:
				io.setStatusText(Utils.translate("internetorder.status.counted"));
				break;
			case 3:
				io.setStatusText(Utils.translate("internetorder.status.confirmed"));
				break;
			case 4:
				io.setStatusText(Utils.translate("internetorder.status.packinginprogress"));
				break;
			case 5:
				io.setStatusText(Utils.translate("internetorder.status.packingcompleted"));
				break;
			default:
				break;
			}
		}
	}

	public ArrayList<InternetOrder> getInternetOrders() {
		return internetOrders;
	}

	public void setInternetOrders(ArrayList<InternetOrder> internetOrders) {
		this.internetOrders = internetOrders;
	}

	/**
	 * @return the reference the web user gives the confirmed orders
	 */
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

	@Override
	public String getExportFilename() {
		return "ConfirmStockOrders";
	}

	@Override
	public String getExportTitle() {
		return "ConfirmStockOrders";
	}

	@Override
	public void initSearchModel() {
		// the order list has no search criteria
	}

}
