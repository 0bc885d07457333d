package obvatia.webportal.model.linen;

import obvatia.bl.customer.WEBUser;
import obvatia.bl.product.WebOrder;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Form of the confirmed web orders (orders by date), of which the web user can revoke the confirmation. The
 * controller fills the orders.
 */
@Named
@ViewScoped
public class ConfirmedOrderByDateForm extends GenericForm<WebOrder> {

	private static final long serialVersionUID = 1L;

	private ArrayList<WebOrder> webOrders = new ArrayList<>();
	private boolean revokeEnabled;
	private boolean unmarkAllEnabled;
	private boolean showOrdersEnabled;

	/**
	 * Sets the status text of each web order from its status.
	 *
	 * @param orders the web orders
	 */
	public void setStatusses(ArrayList<WebOrder> orders) {
		ConfirmOrderByDateForm.setStatusTexts(orders);
	}

	/**
	 * Enables the buttons for the selection: revoking needs a selected confirmed order and a web user who may
	 * change data; showing and unmarking need a selected order.
	 */
	public void calculateEnabled() {
		WEBUser webUser = (WEBUser) WEBUtilities.getSessionAttribute(Constants.KEY_WEBUSER);
		boolean readOnly = webUser == null || webUser.isReadOnly();
		revokeEnabled = false;
		unmarkAllEnabled = false;
		showOrdersEnabled = false;
		if (webOrders == null) {
			return;
		}
		for (WebOrder order : webOrders) {
			if (order.isSelected()) {
				unmarkAllEnabled = true;
				showOrdersEnabled = true;
				if (order.getStatus() == ConfirmOrderByDateForm.STATUS_CONFIRMED && !readOnly) {
					revokeEnabled = true;
				}
			}
		}
	}

	public void selectAll() {
		setSelected(true);
	}

	public void selectNone() {
		setSelected(false);
	}

	private void setSelected(boolean selected) {
		if (webOrders != null) {
			for (WebOrder order : webOrders) {
				order.setSelected(selected);
			}
		}
		calculateEnabled();
	}

	public ArrayList<WebOrder> getWebOrders() {
		return webOrders;
	}

	public void setWebOrders(ArrayList<WebOrder> webOrders) {
		this.webOrders = webOrders;
	}

	public boolean isRevokeEnabled() {
		return revokeEnabled;
	}

	public boolean isUnmarkAllEnabled() {
		return unmarkAllEnabled;
	}

	public boolean isShowOrdersEnabled() {
		return showOrdersEnabled;
	}

	@Override
	public String getExportFilename() {
		return "ConfirmedOrderByDate";
	}

	@Override
	public String getExportTitle() {
		return "ConfirmedOrderByDate";
	}

	@Override
	public void initSearchModel() {
		// the order list has no search criteria
	}

}
