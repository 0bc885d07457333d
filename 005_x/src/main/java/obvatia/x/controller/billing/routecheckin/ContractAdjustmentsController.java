package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteTransaction;
import obvatia.util.SelectionCriteria;
import obvatia.x.controller.AbstractBasicController;
import obvatia.x.model.GenericForm;
import obvatia.x.model.billing.RouteCheckInForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * The contract adjustments tab of the route check-in: loads the contract adjustments registered on the route driving
 * opened in the route check-in and hands them to the billing list ({@link ContractAdjustmentsBillingController});
 * the tab shows how many of those still wait for approval.
 */
@Named
@ViewScoped
public class ContractAdjustmentsController extends AbstractBasicController {

	private static final long serialVersionUID = 1L;

	@Inject
	private ContractAdjustmentsBillingController contractAdjustmentsBillingController;

	@Inject
	private RouteCheckInDetailsTabsCountsController routeCheckInDetailsTabsCountsController;

	@PostConstruct
	@Override
	public void init() {
		super.init();
		loadTableRecords();
	}

	/**
	 * @return the contract adjustments of billing of the route driving, as the billing list holds them
	 */
	public List<RouteTransaction> getBillingTransactions() {
		return contractAdjustmentsBillingController.getForm().getObjectsList();
	}

	public void loadTableRecords() {
		Object currentObject = getConversationBean().get(RouteCheckInForm.class, GenericForm.CURRENT_OBJECT);
		if (!(currentObject instanceof RouteControl)) {
			return;
		}
		SelectionCriteria conditions = new SelectionCriteria();
		conditions.addCondition("ROUTECONTROL_ID", 1, ((RouteControl) currentObject).getID(), 9);
		try {
			ArrayList<RouteTransaction> data = Utils.getProxy().getBillingMgr()
					.getContractAdjustmentsTransactionsForCheckInScreen(conditions);
			contractAdjustmentsBillingController.loadTableRecords(data);
			int toApprove = (int) contractAdjustmentsBillingController.getForm().getObjectsList().stream()
					.filter(rt -> rt.getApprovalStatus() == 0).count();
			routeCheckInDetailsTabsCountsController.updateTabCount(toApprove,
					RouteCheckInDetailsController.TAB_CONTRACT_ADJUSTMENT);
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}
	}
}
