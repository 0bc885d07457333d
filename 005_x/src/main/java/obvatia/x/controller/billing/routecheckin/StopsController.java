/*
 * A view-scoped JSF controller for the stops tab of route check-in. On construction it caches
 * module flags and a setting, restores the undeliverable-stops toggle from the session, and loads
 * the stops of the route control held in the conversation bean. Loading stores the form's
 * undeliverable list and a count of unhandled stops. That count, the pending counts from the
 * tabs-counts controller and the route's statuses decide whether settling is allowed. Other
 * methods put the chosen stop into the conversation bean for the invoice-move and purchase-order
 * screens.
 */
package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;
import obvatia.x.controller.AbstractBasicController;
import obvatia.x.menu.WebXPage;
import obvatia.x.model.billing.RouteCheckInForm;
import obvatia.x.model.billing.routecheckin.ChangePurchaseOrderForm;
import obvatia.x.model.billing.routecheckin.ContractAdjustmentsHelper;
import obvatia.x.model.billing.routecheckin.MoveInvoiceForm;
import obvatia.x.model.billing.routecheckin.StopsForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.UtilNavigation;
import obvatia.x.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class StopsController extends AbstractBasicController {

	@Inject
	private StopsForm form;

	@Inject
	private RouteCheckInDetailsTabsCountsController routeCheckInDetailsTabsCountsController;

	/**
	 * These are read once in initSystemSettings; if reading fails, any flag not yet assigned keeps
	 * its default of false or 0.
	 */
	private boolean hasROUTESORTING;
	private boolean hasUNFCUSTOM;
	private int ssROUTECODECHECK;
	public static final Integer GRIDROWS = 50;

	@PostConstruct
	public void initController() {
		initSystemSettings();
		// The session value is null-checked before the cast, so an absent key keeps the form's
		// default. It must run before loadTableRecords, whose filter condition depends on it.
		if (FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("showUndeliverableStops") != null)
			form.setShowUndeliverableStops((Boolean) FacesContext.getCurrentInstance().getExternalContext()
					.getSessionMap().get("showUndeliverableStops"));
		loadTableRecords();
	}

	public StopsForm getForm() {
		return form;
	}

	public void setForm(StopsForm form) {
		this.form = form;

	}

	private void initSystemSettings() {
		try {
			// Assignments run in order, so an exception from a later lookup leaves the earlier
			// flags set.
			hasROUTESORTING = Utils.getProxy().hasModule("ROUTESORTING");
			hasUNFCUSTOM = Utils.getProxy().hasModule("UNFCUSTOM");
			ssROUTECODECHECK = Utils.getProxy().getIntegerSettingValue("ROUTECODECHECK");
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}
	}

	public void loadTableRecords() {
		RouteControl rc = getCurrentRouteControl();
		// With no current route the form keeps whatever records it already had.
		if (rc == null) {
			return;
		}
		SelectionCriteria conditions = new SelectionCriteria();
		conditions.addCondition("routeControl", 1, rc.getID(), 9);
		if (form.isShowUndeliverableStops())
			conditions.addCondition("showUndeliverableStopsFilter", 1, "Y", 9);
		try {
			ArrayList<Stop> data = Utils.getProxy().getBillingMgr().getStopsPerRouteForCheckInScreen(conditions);
			// This keeps the stops for which the form reports the new-route button as not visible.
			List<Stop> undeliverableStops = data.stream()
					.filter(e -> !form.isNewRouteButtonVisible(e, hasUNFCUSTOM))
					.collect(Collectors.toList());
			form.setUndeliverableStops(undeliverableStops);
			ArrayList<Stop> undeliverableStopsNotSelected = null;
			// This keeps the subset where isNewRouteButtonEnabledAndSomethingSelected is false.
			// Its size becomes countOf, and any nonzero value blocks settling; for example, 5 such
			// stops with 2 passing that check give a count of 3.
			undeliverableStopsNotSelected = (ArrayList<Stop>) undeliverableStops.stream()
					.filter(e -> !form.isNewRouteButtonEnabledAndSomethingSelected(e, hasUNFCUSTOM))
					.collect(Collectors.toList());
			form.setCountOf(
					(undeliverableStopsNotSelected != null ? (long) undeliverableStopsNotSelected.size() : 0L));
			form.loadTableRecords(data);
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}
	}// end loadTableRecords

	/**
	 * Settling is enabled only when settlementstatus is 1 or 2, PocketPC status is 2, no orders,
	 * contract adjustments or contacts are pending, and countOf is zero. For example, status 2,
	 * PocketPC status 2 and one pending order give false.
	 */
	public boolean isSettleButtonEnabled() {
		boolean shouldSettleBeEnabled = true;
		RouteControl currentRouteControl = getCurrentRouteControl();
		if (currentRouteControl == null) {
			return false;
		}
		try {
			boolean hasOrderPending = routeCheckInDetailsTabsCountsController.getCountForOrdersTab() > 0;
			boolean hasContractTransactionsPending = routeCheckInDetailsTabsCountsController
					.getCountForContractAdjustmentsTab() > 0;
			boolean hasContactPending = routeCheckInDetailsTabsCountsController.getCountForContactsTab() > 0;
			if (hasOrderPending || hasContractTransactionsPending || hasContactPending) {
				shouldSettleBeEnabled = false;

			}
		} catch (Exception ex) {
			ExceptionHandler.handleException("", ex);
		}

		if (form.getCountOf() != 0L) {
			shouldSettleBeEnabled = false;
		}

		return (currentRouteControl.getSettlementstatus() == 1 || currentRouteControl.getSettlementstatus() == 2)
				&& currentRouteControl.getPocketPCStatus() == 2 && shouldSettleBeEnabled;
	}

	private RouteControl getCurrentRouteControl() {
		// The route is stored under RouteCheckInForm's key; any other object type yields null.
		Object currentObject = getConversationBean().get(RouteCheckInForm.class, "currentObject");
		return currentObject instanceof RouteControl ? (RouteControl) currentObject : null;
	}

	public void settleRoute() {
		RouteControl rc = getCurrentRouteControl();
		if (rc == null) {
			return;
		}
		try {
			boolean settleCompleted = Utils.getProxy().getBillingMgr().completeSettlement(rc.getID(),
					"Settlement");
			// A false result reports that settlement is in progress and marks validation as failed
			// for the request.
			if (!settleCompleted) {
				Utils.addGeneralErrorMessage("WebClientX_RouteCheckIn_Res", "routeCheckIn.Route.Settle.In.Progress");
				FacesContext.getCurrentInstance().validationFailed();
			}
		} catch (Exception e) {
			Utils.addGeneralErrorMessage("WebClientX_RouteCheckIn_Res", "routeCheckIn.Route.Failed.To.Settle");
			FacesContext.getCurrentInstance().validationFailed();
		}
	}

	public void redirectToRouteCheckIn() {
		UtilNavigation.navigateToPageRedirect(WebXPage.ROUTE_CHECK_IN);
	}

	public boolean hasContractPOModule() throws ServerArchipelException {
		return Utils.getProxy().hasModule("CONTRACTPO");
	}

	public boolean isRouteCodeAndRouteStopCodeColumnsVisible() {
		return hasROUTESORTING && ssROUTECODECHECK == 2;
	}

	public void setConversationForChangeInvoice(Stop stop) {
		List<Stop> selectedStops = new ArrayList<>();
		selectedStops.add(stop);
		// The stop becomes both the form's selection and the move-invoice screen's current object.
		form.setSelectedObject(stop);
		if (!selectedStops.isEmpty()) {
			conversationBean.set(MoveInvoiceForm.class, "currentObject", selectedStops.get(0));
		}
	}

	public boolean isChangePurchaseOrderBtnEnabled() {
		// Each evaluation of this getter stores the first selected stop for the purchase-order
		// screen, even when several stops are selected and the button ends up disabled.
		List<Stop> selectedStops = form.getSelectedObjects();
		if (selectedStops != null && !selectedStops.isEmpty()) {
			conversationBean.set(ChangePurchaseOrderForm.class, "currentObject", selectedStops.get(0));
		}
		// The button is enabled only for exactly one selected stop whose customer has contract
		// purchase-order type 0 or 3.
		return selectedStops != null && selectedStops.size() == 1 && selectedStops.get(0).getCustomer() != null
				&& (selectedStops.get(0).getCustomer().getContractPurchaseOrderType() == 0
						|| selectedStops.get(0).getCustomer().getContractPurchaseOrderType() == 3);
	}

	public boolean isRouteSettled() {
		RouteControl currentRouteControl = getCurrentRouteControl();
		return currentRouteControl != null && currentRouteControl.getSettlementstatus() == ContractAdjustmentsHelper.SETTLEMENT_COMPLETED;
	}
}
