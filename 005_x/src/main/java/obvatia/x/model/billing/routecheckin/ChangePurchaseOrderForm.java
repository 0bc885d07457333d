package obvatia.x.model.billing.routecheckin;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.Stop;
import obvatia.dto.contract.DTOContractPONumber;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericForm;
import obvatia.x.util.UtilResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The purchase order number of the invoices of a stop of the route check-in, to be changed into one of the
 * purchase order numbers of the customer's contracts or a new one.
 */
@Named
@ViewScoped
public class ChangePurchaseOrderForm extends GenericForm<Stop> {

	private static final long serialVersionUID = 1L;

	private String currentPONumber;
	private DTOContractPONumber selectedPONumber;
	private List<DTOContractPONumber> poNumberList = new ArrayList<>();

	/**
	 * Takes the stop selected in the stops tab and its current purchase order number.
	 */
	public void initForm() {
		currentObject = conversationBean.get(ChangePurchaseOrderForm.class, CURRENT_OBJECT);
		currentPONumber = null;
		if (currentObject != null && currentObject.getInvoiceHeaders() != null) {
			currentPONumber = currentObject.getInvoiceHeaders().stream().map(InvoiceHeader::getDummyPurchaseOrder)
					.filter(Objects::nonNull).findFirst().orElse(null);
		}
		selectedPONumber = null;
	}

	public String getTableFormTitle() {
		return UtilResources.translate("WebClientX_RouteCheckIn_Res", "changePurchaseOrderDialog.grid.title");
	}

	public String getCustomer() {
		return currentObject != null && currentObject.getCustomer() != null
				? currentObject.getCustomer().getNumber() + " " + currentObject.getCustomer().getName() : "";
	}

	public String getCurrentPONumber() {
		return currentPONumber;
	}

	public DTOContractPONumber getSelectedPONumber() {
		return selectedPONumber;
	}

	public void setSelectedPONumber(DTOContractPONumber selectedPONumber) {
		this.selectedPONumber = selectedPONumber;
	}

	public List<DTOContractPONumber> getPoNumberList() {
		return poNumberList;
	}

	public void setPoNumberList(List<DTOContractPONumber> poNumberList) {
		this.poNumberList = poNumberList == null ? new ArrayList<>() : poNumberList;
	}

	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.RouteCheckIn;
	}
}
