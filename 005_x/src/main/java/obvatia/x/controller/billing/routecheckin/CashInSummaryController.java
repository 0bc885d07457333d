package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.billing.RouteControl;
import obvatia.dto.billing.DTOCashInSummary;
import obvatia.x.controller.AbstractBasicController;
import obvatia.x.model.GenericForm;
import obvatia.x.model.billing.RouteCheckInForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Utils;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The cash-in summary tab of the route check-in: what the route driving opened in the route check-in invoiced,
 * adjusted and collected, cash on delivery and charge.
 */
@Named
@ViewScoped
public class CashInSummaryController extends AbstractBasicController {

	private static final long serialVersionUID = 1L;

	private DTOCashInSummary cashInSummary;

	@PostConstruct
	@Override
	public void init() {
		super.init();
		Object currentObject = getConversationBean().get(RouteCheckInForm.class, GenericForm.CURRENT_OBJECT);
		if (!(currentObject instanceof RouteControl)) {
			return;
		}
		try {
			cashInSummary = Utils.getProxy().getBillingMgr().getDTOCashInSummary(((RouteControl) currentObject).getID());
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}
	}

	/**
	 * @return the cash-in summary of the route driving, <code>null</code> when it could not be read
	 */
	public DTOCashInSummary getCashInSummary() {
		return cashInSummary;
	}
}
