/*
 * Lists the delivery transactions of a contract adjustment as a table form. On creation it sets
 * the export file name and title, it gives a translated table title, and it ties the licence and
 * rights checks to the route check-in dialog.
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
 * The delivery transactions (types 505, 506 and 507) of a contract adjustment of the route check-in.
 */
@Named
@ViewScoped
public class ContractAdjustmentsDeliveryForm extends GenericTableForm<RouteTransaction> {

	private static final long serialVersionUID = 1L;

	@PostConstruct
	public void initForm() {
		setExportFileName("RouteCheckInContractAdjustmentsDelivery");
		setExportFileTitle("ContractAdjustmentsDelivery");
	}

	public String getTableFormTitle() {
		return UtilResources.translate("WebClientX_RouteCheckIn_Res", "contractAdjustments.delivery.grid.title");
	}

	/**
	 * Uses the same dialog as the delivery details form, so the list and its details are checked
	 * under one licence code.
	 */
	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.RouteCheckIn;
	}
}
