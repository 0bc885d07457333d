package obvatia.x.model.billing.routecheckin;

import obvatia.bl.billing.RouteTransaction;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericForm;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * One delivery transaction of a contract adjustment of the route check-in, opened from the delivery list or from the
 * billing details page.
 */
@Named
@ViewScoped
public class ContractAdjustmentsDeliveryDetailsForm extends GenericForm<RouteTransaction> {

	private static final long serialVersionUID = 1L;

	/** conversation value: the page was opened from the billing details page */
	public static final String COMING_FROM_BILLING_SCREEN = "comingFromBillingScreen";

	private boolean comingFromBillingScreen;

	@PostConstruct
	public void initForm() {
		Boolean fromBilling = conversationBean.get(ContractAdjustmentsDeliveryDetailsForm.class,
				COMING_FROM_BILLING_SCREEN);
		comingFromBillingScreen = Boolean.TRUE.equals(fromBilling);
		currentObject = conversationBean.get(ContractAdjustmentsDeliveryForm.class, CURRENT_OBJECT);
	}

	/**
	 * @return <code>true</code> when the page was opened from the billing details page (and goes back there)
	 */
	public boolean isComingFromBillingScreen() {
		return comingFromBillingScreen;
	}

	@Override
	protected Class<?> getParentFormClass() {
		return ContractAdjustmentsDeliveryForm.class;
	}

	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.RouteCheckIn;
	}
}
