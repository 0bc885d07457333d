/*
 * Holds the data of the missing items page in a view-scoped form. Its header is four strings for
 * the customer and client of a delivery, and its rows are DTOURIMissingItem records kept in the
 * inherited GenericTableForm table. A new form starts empty, and callers fill the header through
 * the setters.
 */
package obvatia.residential.model.pwb.residentialdelivery;

import obvatia.bl.pwb.DTOURIMissingItem;
import obvatia.residential.menu.WebDialogResidential;
import obvatia.x.menu.IWebDialog;
import obvatia.x.model.GenericTableForm;
import obvatia.x.util.UtilResources;

import java.util.ArrayList;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The form of the missing items page: the customer and client of the delivery being scanned and the items of its
 * client delivery notes that have not been scanned.
 */
@Named
@ViewScoped
public class MissingItemsForm extends GenericTableForm<DTOURIMissingItem> {

	private static final long serialVersionUID = 1L;

	private String customerNumber;
	private String customerName;
	private String clientNumber;
	private String clientName;

	/**
	 * Runs once after the container has created the bean, so each new view starts with a cleared
	 * form.
	 */
	@PostConstruct
	public void init() {
		initForm();
	}

	@Override
	public IWebDialog getLicenseDialogCode() {
		return WebDialogResidential.Full_Access_Dialog;
	}

	@Override
	public void initForm() {
		// Clears the change flag and sets the header to empty strings rather than null. Loading an
		// empty list then drops any earlier rows from the table.
		valuesChanged = false;
		customerNumber = "";
		customerName = "";
		clientNumber = "";
		clientName = "";
		loadTableRecords(new ArrayList<>());
	}

	@Override
	public String getTableFormTitle() {
		return UtilResources.translate("WebClient_ResidentialDelivery_Res", "titleMissingItems");
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getClientNumber() {
		return clientNumber;
	}

	public void setClientNumber(String clientNumber) {
		this.clientNumber = clientNumber;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

}
