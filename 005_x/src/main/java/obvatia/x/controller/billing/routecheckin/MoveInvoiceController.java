package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.billing.Stop;
import obvatia.dto.delivery.DTORoute;
import obvatia.util.SelectionCriteria;
import obvatia.x.controller.AbstractController;
import obvatia.x.menu.WebXPage;
import obvatia.x.model.billing.routecheckin.MoveInvoiceForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Utils;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Chooses the new route for the invoices of an undeliverable stop of the route check-in. The routes offered are the
 * other routes of the stop's customer that drive on or after the last invoice date of the stop; the chosen route is
 * kept on the stop and its invoices move there when the route is settled.
 */
@Named
@ViewScoped
public class MoveInvoiceController extends AbstractController<DTORoute, MoveInvoiceForm> {

	private static final long serialVersionUID = 1L;

	@Inject
	private MoveInvoiceForm form;

	private List<DTORoute> dtoRouteList = new ArrayList<>();

	@PostConstruct
	@Override
	public void init() {
		super.init();
		form.initForm();
		loadRoutes();
	}

	private void loadRoutes() {
		Stop stop = form.getCurrentStop();
		if (stop == null || stop.getCustomer() == null) {
			return;
		}
		SelectionCriteria conditions = new SelectionCriteria();
		conditions.addCondition("customer", 1, stop.getCustomer().getID(), 9);
		if (stop.getRouteControl() != null) {
			conditions.addCondition("excludeRouteControl", 1, stop.getRouteControl().getID(), 9);
		}
		if (form.getMaxInvoiceDate() != null && form.getMaxInvoiceDate().isPresent()) {
			LocalDate fromDate = form.getMaxInvoiceDate().get();
			conditions.addCondition("drivingDateFrom", 1, Date.valueOf(fromDate), 9);
		}
		try {
			List<DTORoute> routes = Utils.getProxy().getBillingMgr().getRoutesForMoveInvoice(conditions);
			dtoRouteList = routes != null ? routes : new ArrayList<>();
			form.setNewRouteList(dtoRouteList);
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}
	}

	/**
	 * @return the routes the invoices can move to
	 */
	public List<DTORoute> getDtoRouteList() {
		return dtoRouteList;
	}

	/**
	 * The routes whose code and description contain the typed text, for the new route field.
	 */
	public List<DTORoute> completeRoute(String query) {
		String text = query == null ? "" : query.toLowerCase(Locale.ROOT);
		return dtoRouteList.stream()
				.filter(r -> (r.getRouteCode() + " " + r.getDescription()).toLowerCase(Locale.ROOT).contains(text))
				.collect(Collectors.toList());
	}

	/**
	 * Keeps the chosen route on the stop.
	 *
	 * @return the overview tab of the route check-in; <code>null</code> (stay) when no route is chosen or saving
	 *         fails
	 */
	public String moveInvoiceAction() {
		Stop stop = form.getCurrentStop();
		DTORoute route = form.getRouteSelected();
		if (stop == null || route == null) {
			Utils.addGeneralErrorMessage("WebClientX_RouteCheckIn_Res", "moveInvoice.error.noRouteSelected");
			return null;
		}
		try {
			Utils.getProxy().getBillingMgr().saveManualRouteSelectedForUndeliveredStop(stop.getID(), route.getID(),
					route.getRouteControlId());
			stop.setManualRouteSelectedInRouteCheckInForUndeliveredStop(route);
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
			return null;
		}
		return WebXPage.ROUTE_CHECK_IN_DETAILS_OVERVIEW.getNameRedirect();
	}

	@Override
	public MoveInvoiceForm getForm() {
		return form;
	}

	@Override
	public void setForm(MoveInvoiceForm form) {
		this.form = form;
	}
}
