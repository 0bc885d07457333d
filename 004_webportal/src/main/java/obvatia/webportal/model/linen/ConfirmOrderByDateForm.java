package obvatia.webportal.model.linen;

import obvatia.bl.customer.WEBUser;
import obvatia.bl.product.WebOrder;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Form of the web orders (orders by date) still to confirm (status 0), of which the web user selects those to
 * confirm. The controller fills the orders.
 */
@Named
@ViewScoped
public class ConfirmOrderByDateForm extends GenericForm<WebOrder> {

	private static final long serialVersionUID = 1L;

	/** Status of a web order that is not confirmed yet. */
	public static final int STATUS_NOT_CONFIRMED = 0;
	/** Status of a confirmed web order. */
	public static final int STATUS_CONFIRMED = 1;

	private ArrayList<WebOrder> webOrders = new ArrayList<>();
	private boolean sendEmail;
	private boolean confirmEnabled;
	private boolean unmarkAllEnabled;
	private boolean showOrdersEnabled;

	/**
	 * Sets the status text of each web order from its status.
	 *
	 * @param orders the web orders
	 */
	public void setStatusses(ArrayList<WebOrder> orders) {
		setStatusTexts(orders);
	}

	static void setStatusTexts(ArrayList<WebOrder> orders) {
		if (orders == null) {
			return;
		}
		for (WebOrder order : orders) {
			if (order.getStatus() == STATUS_CONFIRMED) {
				order.setStatusText(Utils.translate("weborder.status.confirmed"));
			} else if (order.getStatus() == STATUS_NOT_CONFIRMED) {
				order.setStatusText(Utils.translate("weborder.status.notconfirmed"));
			}
		}
	}

	/**
	 * Enables the buttons for the selection: confirming needs a selected order that is not confirmed and a web
	 * user who may change data; showing and unmarking need a selected order.
	 */
	public void calculateEnabled() {
		WEBUser webUser = (WEBUser) WEBUtilities.getSessionAttribute(Constants.KEY_WEBUSER);
		boolean readOnly = webUser == null || webUser.isReadOnly();
		confirmEnabled = false;
		unmarkAllEnabled = false;
		showOrdersEnabled = false;
		if (webOrders == null) {
			return;
		}
		for (WebOrder order : webOrders) {
			if (order.isSelected()) {
				unmarkAllEnabled = true;
				showOrdersEnabled = true;
				if (order.getStatus() == STATUS_NOT_CONFIRMED && !readOnly) {
					confirmEnabled = true;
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

	public boolean isSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(boolean sendEmail) {
		this.sendEmail = sendEmail;
	}

	public boolean isConfirmEnabled() {
		return confirmEnabled;
	}

	public boolean isUnmarkAllEnabled() {
		return unmarkAllEnabled;
	}

	public boolean isShowOrdersEnabled() {
		return showOrdersEnabled;
	}

	@Override
	public String getExportFilename() {
		return "ConfirmOrderByDate";
	}

	@Override
	public String getExportTitle() {
		return "ConfirmOrderByDate";
	}

	@Override
	public void initSearchModel() {
		// the order list has no search criteria
	}

}
