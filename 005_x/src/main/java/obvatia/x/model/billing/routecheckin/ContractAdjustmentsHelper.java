package obvatia.x.model.billing.routecheckin;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteTransaction;
import obvatia.x.controller.ConversationBean;
import obvatia.x.model.GenericForm;
import obvatia.x.model.billing.RouteCheckInForm;

import java.io.Serializable;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;

/**
 * Rules shared by the tabs of the route check-in that approve route transactions.
 */
@Dependent
public class ContractAdjustmentsHelper implements Serializable {

	private static final long serialVersionUID = 1L;

	/** settlement status of a route whose settlement is completed */
	public static final int SETTLEMENT_COMPLETED = 3;

	@Inject
	private ConversationBean conversationBean;

	/**
	 * A transaction of a route whose settlement is completed can no longer be approved or rejected.
	 *
	 * @param routeTransaction the transaction
	 * @return <code>true</code> when the route of the transaction is settled
	 */
	public boolean isRouteProcessed(RouteTransaction routeTransaction) {
		RouteControl routeControl = routeTransaction.getStop() != null
				? routeTransaction.getStop().getRouteControl() : null;
		if (routeControl == null) {
			routeControl = conversationBean.get(RouteCheckInForm.class, GenericForm.CURRENT_OBJECT);
		}
		return routeControl != null && routeControl.getSettlementstatus() == SETTLEMENT_COMPLETED;
	}
}
