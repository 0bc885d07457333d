package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.billing.Stop;
import obvatia.dto.contract.DTOContractPONumber;
import obvatia.x.controller.AbstractController;
import obvatia.x.menu.WebXPage;
import obvatia.x.model.billing.routecheckin.ChangePurchaseOrderForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Utils;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Changes the purchase order number of the invoices of the stop selected in the stops tab of the route check-in.
 */
@Named
@ViewScoped
public class ChangePurchaseOrderController extends AbstractController<Stop, ChangePurchaseOrderForm> {

	private static final long serialVersionUID = 1L;

	@Inject
	private ChangePurchaseOrderForm form;

	@PostConstruct
	@Override
	public void init() {
		super.init();
		form.initForm();
		loadPONumbers();
	}

	private void loadPONumbers() {
		Stop stop = form.getCurrentObject();
		if (stop == null || stop.getCustomer() == null) {
			return;
		}
		try {
			form.setPoNumberList(
					Utils.getProxy().getContractMgr().getContractPONumbersForCustomer(stop.getCustomer().getID()));
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}
	}

	/**
	 * The purchase order numbers of the customer that contain the typed text; the typed text itself comes first
	 * when it is a new number.
	 */
	public List<DTOContractPONumber> completePONumber(String query) {
		String text = query == null ? "" : query.trim();
		List<DTOContractPONumber> matches = form.getPoNumberList().stream()
				.filter(po -> po.getPoNumber() != null
						&& po.getPoNumber().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)))
				.collect(Collectors.toList());
		if (!text.isEmpty() && matches.stream().noneMatch(po -> text.equals(po.getPoNumber()))) {
			DTOContractPONumber typed = new DTOContractPONumber();
			typed.setPoNumber(text);
			matches.add(0, typed);
		}
		return matches;
	}

	/**
	 * Gives the invoices of the stop the selected purchase order number.
	 *
	 * @return the overview tab of the route check-in; <code>null</code> (stay) when no number is selected or saving
	 *         fails
	 */
	public String changePurchaseOrderAction() {
		Stop stop = form.getCurrentObject();
		DTOContractPONumber poNumber = form.getSelectedPONumber();
		if (stop == null || poNumber == null || poNumber.getPoNumber() == null
				|| poNumber.getPoNumber().trim().isEmpty()) {
			Utils.addGeneralErrorMessage("WebClientX_RouteCheckIn_Res", "changePurchaseOrder.error.noPONumber");
			return null;
		}
		try {
			Utils.getProxy().getBillingMgr().changePurchaseOrderOfStopInvoices(stop.getID(),
					poNumber.getPoNumber().trim());
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
			return null;
		}
		return WebXPage.ROUTE_CHECK_IN_DETAILS_OVERVIEW.getNameRedirect();
	}

	@Override
	public ChangePurchaseOrderForm getForm() {
		return form;
	}

	@Override
	public void setForm(ChangePurchaseOrderForm form) {
		this.form = form;
	}
}
