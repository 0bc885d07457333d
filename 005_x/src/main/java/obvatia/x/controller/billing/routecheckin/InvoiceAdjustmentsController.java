package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteTransaction;
import obvatia.util.SelectionCriteria;
import obvatia.x.controller.AbstractController;
import obvatia.x.model.GenericForm;
import obvatia.x.model.billing.RouteCheckInForm;
import obvatia.x.model.billing.routecheckin.InvoiceAdjustmentsForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Utils;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * The invoice adjustments tab of the route check-in: the changes the driver made to the invoice lines delivered on
 * the route driving opened in the route check-in. The adjusted product lines are always shown; the adjusted special
 * charge lines and tax lines when the user asks for them.
 */
@Named
@ViewScoped
public class InvoiceAdjustmentsController extends AbstractController<RouteTransaction, InvoiceAdjustmentsForm> {

	private static final long serialVersionUID = 1L;

	@Inject
	private InvoiceAdjustmentsForm form;

	@PostConstruct
	@Override
	public void init() {
		super.init();
		loadTableRecords();
	}

	/**
	 * Loads the invoice adjustments of the route driving, with the special charge and tax lines the form asks for.
	 */
	public void loadTableRecords() {
		RouteControl rc = getCurrentRouteControl();
		if (rc == null) {
			return;
		}
		SelectionCriteria conditions = new SelectionCriteria();
		conditions.addCondition("ROUTECONTROL_ID", 1, rc.getID(), 9);
		conditions.addCondition("showAdjustedSpecialChargeLines", 1, form.isShowAdjustedSpecialChargeLines(), 9);
		conditions.addCondition("showAdjustedTaxLines", 1, form.isShowAdjustedTaxLines(), 9);
		try {
			List<RouteTransaction> data = Utils.getProxy().getBillingMgr()
					.getInvoiceAdjustmentTransactionsForCheckInScreen(conditions);
			form.loadTableRecords(data);
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}
	}

	private RouteControl getCurrentRouteControl() {
		Object currentObject = getConversationBean().get(RouteCheckInForm.class, GenericForm.CURRENT_OBJECT);
		return currentObject instanceof RouteControl ? (RouteControl) currentObject : null;
	}

	@Override
	public InvoiceAdjustmentsForm getForm() {
		return form;
	}

	@Override
	public void setForm(InvoiceAdjustmentsForm form) {
		this.form = form;
	}
}
