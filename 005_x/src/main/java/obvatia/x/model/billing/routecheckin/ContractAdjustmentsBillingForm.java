/*
 * Table form for the billing transactions of the contract adjustments tab of the route check-in,
 * supplying the table title, export names and license dialog code.
 */
package obvatia.x.model.billing.routecheckin;

import obvatia.bl.billing.RouteTransaction;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericTableForm;
import obvatia.x.util.UtilResources;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The billing transactions (types 500, 501 and 504) of the contract adjustments tab of the route check-in.
 */
@Named
@ViewScoped
public class ContractAdjustmentsBillingForm extends GenericTableForm<RouteTransaction> {

	private static final long serialVersionUID = 1L;

	/**
	 * Runs once after the bean is created, so the export names are set before the table can be
	 * exported.
	 */
	@PostConstruct
	public void initForm() {
		setExportFileName("RouteCheckInContractAdjustmentsBilling");
		setExportFileTitle("ContractAdjustmentsBilling");
	}

	public String getTableFormTitle() {
		return UtilResources.translate("WebClientX_RouteCheckIn_Res", "contractAdjustments.billing.grid.title");
	}

	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.RouteCheckIn;
	}
}
