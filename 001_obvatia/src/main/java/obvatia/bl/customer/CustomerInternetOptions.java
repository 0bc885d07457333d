/*
 * Five read-only flags of a customer's internet options: a wearer web portal, garment use
 * functions, and ordering linen, garments or sales items. There are no setters and
 * fillDefaultValues sets nothing, so a freshly built instance answers false for each.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerInternetOptions extends PersistentObject {

	private boolean wearerWebPortal;
	private boolean garmentsUseFunctions;
	private boolean orderLinen;
	private boolean orderGarments;
	private boolean orderSalesItems;

	public CustomerInternetOptions() {
		this(-1);
	}

	public CustomerInternetOptions(long ID) {
		super(ID);
	}

	public boolean isWearerWebPortal() {
		return wearerWebPortal;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public boolean isGarmentsUseFunctions() {
		return garmentsUseFunctions;
	}

	public boolean isOrderLinen() {
		return orderLinen;
	}

	public boolean isOrderGarments() {
		return orderGarments;
	}

	public boolean isOrderSalesItems() {
		return orderSalesItems;
	}

}
