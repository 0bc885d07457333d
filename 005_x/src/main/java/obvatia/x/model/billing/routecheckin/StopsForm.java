/*
 * Backs a view-scoped route check-in table of Stop rows. When the bean is constructed, it checks
 * once whether the UNFCUSTOM module is present. Its methods then turn numeric stop codes into
 * translated labels and colors and decide the new-route button state for each row. Most label
 * methods read from the WebClientX_RouteCheckIn_Res bundle and fall back to the general
 * grid.notImplemented text for unknown codes. The undeliverable-stops toggle is mirrored into the
 * session map, and the module flag feeds the one-argument button checks, so initForm must run
 * before those checks.
 */
package obvatia.x.model.billing.routecheckin;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.Stop;
import obvatia.exceptions.ServerArchipelException;
import obvatia.x.annotations.SaveProperty;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericTableForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class StopsForm extends GenericTableForm<Stop> {
	
	@SaveProperty
	private boolean showUndeliverableStops = false; 
	
	private List<Stop> undeliverableStops;
	
	private String newRoute;
	
    private long countOf;

	/**
	 * Set only by initForm from the module lookup; stays false if the lookup throws.
	 */
	boolean hasUNFCUSTOM;
		
	@PostConstruct
	public void initForm() {

		try {
			hasUNFCUSTOM = Utils.getProxy().hasModule("UNFCUSTOM");
		} catch (ServerArchipelException e) {
			// A failed lookup is reported but treated as module absent, so the form still opens
			// and the button checks take their non-module paths.
			hasUNFCUSTOM = false;
			ExceptionHandler.handleException("", e);
		}
		
		
		// Export file name and title used by the inherited table export.
		setExportFileName("RouteCheckInStops");
		setExportFileTitle("Route CheckIn Stops");
	}
	
	@Override
	public String getTableFormTitle() {
		return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.grid.title");
	}

	public boolean isShowUndeliverableStops() {
		return showUndeliverableStops;
	}

	public void setShowUndeliverableStops(boolean showUndeliverableStops) {
		// The toggle is written to the session map under the same key as well as to the field, so
		// code reading the session sees the current choice.
		FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("showUndeliverableStops",
				showUndeliverableStops);
		this.showUndeliverableStops = showUndeliverableStops;
	}

	/**
	 * @return the newRoute
	 */
	public String getNewRoute() {
		return this.newRoute;
	}


	/**
	 * @param newRoute the newRoute to set
	 */
	public void setNewRoute(String newRoute) {
		this.newRoute = newRoute;
	}

	/**
	 * Get status string for stop using more information than db status. 
	 */
	public String getStopVisitStatus(Stop stop) {
		// Codes outside 0 to 4 match no case and return this empty string rather than a
		// not-implemented label.
		String value = "";
		int status = stop.getStatus();
		
		switch (status) {
		// Statuses 0 and 3 are split by other fields: a reason code wins over arrival time, so a
		// stop with both reads as undeliverable, and one with neither is still to be visited.
		case 0:
		case 3:
			if (stop.getReasonCode() != null) {
				value = UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.statusStopUndeliverable");
			} else if(stop.getArrivalTime() == null) {
				value = UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.statusStopToBeVisited");
			} else {
				value = UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.statusStopVisited");
			}
			break;
		case 1:
			value = UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopStatusCancelled");
			break;
		case 2:
			// A moved-out stop with a reason code gets both labels joined, as "undeliverable /
			// moved out".
			if (stop.getReasonCode() != null) {
				value = UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.statusStopUndeliverable") + " / "
						+ UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopStatusMovedOut");
			} else {
				value = UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopStatusMovedOut");
			}
			break;
		case 4:
			value = UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopStatusInactive");
			break;
		}
		
		return value;
	}

	public String getStopType(int stopType) {
		switch (stopType) {
		case 1:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopTypeBring");
		case 2:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopTypeGet");
		case 3:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopTypeMixed");
		case 4:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopTypeIncidental");
		default:
			return UtilResources.translate("WebClientX_General_Res", "grid.notImplemented");
		}
	}
	
	public String getPaymentMethod(int paymentMethod) {
		switch (paymentMethod) {
		case 1:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.paymMthdCOD");
		case 2:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.paymMthdCHARGE");
		default:
			return UtilResources.translate("WebClientX_General_Res", "grid.notImplemented");
		}
	}
	
	public String getStopStatus(int stopStatus) {
		switch (stopStatus) {
		case 0:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopStatusNormal");
		case 1:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopStatusCancelled");
		case 2:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopStatusMovedOut");
		case 3:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopStatusMovedIn");
		case 4:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopStatusInactive");
		default:
			return UtilResources.translate("WebClientX_General_Res", "grid.notImplemented");
		}
	}
	
	/**
	 * Uses the same status codes as getStopStatus; 0 and any unknown code come out black.
	 */
	public String getStopStatusColor(int stopStatus) {
		switch (stopStatus) {
		case 1:
			return "gray";
		case 2:
			return "red";
		case 3:
			return "green";
		case 4:
			return "blue";
		default:
			return "black";
		}
	}
	
	public String getChargeDeliveryFee(int value) {
		switch (value) {
		case 0:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.deliveryFeeNoCharge");
		case 1:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.deliveryFeeNormalDeliveryCharge");
		case 2:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.deliveryFeeSpecialDeliveryCharge");
		default:
			return UtilResources.translate("WebClientX_General_Res", "grid.notImplemented");
		}
	}
	
	public String getStopPurchaseOrder(Stop stop) {
		// Stays empty when the stop's invoice header list is null or empty.
		String purchaseOrder = "";
		
		if (stop.getInvoiceHeaders() != null && !stop.getInvoiceHeaders().isEmpty()) {
			// limit(2) ends the distinct stream once a second purchase order appears, so the count
			// is at most 1 when all agree (A, A, A gives 1) and 2 otherwise (A, B, A gives 2).
			boolean allInvoicesHaveSamePONumber = stop.getInvoiceHeaders().stream().map(InvoiceHeader::getDummyPurchaseOrder).distinct().limit(2).count() <= 1;

			if(allInvoicesHaveSamePONumber) {
				// All headers share one value here, so the first one stands for the stop.
				purchaseOrder = stop.getInvoiceHeaders().get(0).getDummyPurchaseOrder();
			} else {
				purchaseOrder = UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.stops.stopPurchaseOrderMultiple");
			}
		}
		
		return purchaseOrder;
	}
	
	/**
	 * Ties this form to the RouteCheckIn license dialog code.
	 */
	@Override
	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.RouteCheckIn;
	}
	
	/**
	 * Passes the module flag captured in initForm.
	 */
	public boolean isNewRouteButtonVisible(Stop stop) {
		return isNewRouteButtonVisible(stop, hasUNFCUSTOM);
	}
	
	/**
	 * Visible by default when the stop, its reason code or its invoices are missing, or the module
	 * is absent; otherwise it hides only when the reason code's cancel-invoice value is 4.
	 */
	public boolean isNewRouteButtonVisible(Stop stop, boolean hasUNFCUSTOM) {
		if (stop == null || stop.getReasonCode() == null || stop.getInvoiceHeaders() == null
				|| stop.getInvoiceHeaders().isEmpty() || !hasUNFCUSTOM) {
			return true;
		}

		return stop.getReasonCode().getCancelInvoice() != 4
				&& !stop.getInvoiceHeaders().isEmpty();
	}
	
	public boolean isNewRouteButtonEnabledAndSomethingSelected(Stop stop) {
		return isNewRouteButtonEnabledAndSomethingSelected(stop, hasUNFCUSTOM);
	}
	
	/**
	 * Counterpart of the visibility rule: true only with the module present, a reason code whose
	 * cancel-invoice value is 4 and a manually selected route on the stop; cancel-invoice 4 with
	 * no selected route gives false.
	 */
	public boolean isNewRouteButtonEnabledAndSomethingSelected(Stop stop, boolean hasUNFCUSTOM) {
		if (stop == null || stop.getReasonCode() == null || !hasUNFCUSTOM) {
			return false;
		}

		return stop.getReasonCode().getCancelInvoice() == 4 
				&& stop.getManualRouteSelectedInRouteCheckInForUndeliveredStop() != null;
	}

	public long getCountOf() {
		return countOf;
	}

	public void setCountOf(long countOf) {
		this.countOf = countOf;
	}

	public List<Stop> getUndeliverableStops() {
		return undeliverableStops;
	}

	public void setUndeliverableStops(List<Stop> undeliverableStops) {
		this.undeliverableStops = undeliverableStops;
	}
	
	
}
