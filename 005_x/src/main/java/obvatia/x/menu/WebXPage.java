/*
 * Lists the application's view paths as enum constants, each holding one path string that starts
 * with a slash. getName gives the bare path for use as it stands, while getNameRedirect appends
 * the JSF redirect flag, so a navigation outcome built from it makes the browser send a fresh
 * request.
 */
package obvatia.x.menu;

/**
 * Wrapper for all default abs archipel x pages.
 */
public enum WebXPage implements IWebPage {

	LOGIN("/login"), DASHBOARD("/dashboard"), SETTINGS("/settings"), SELECT_BUSINESSUNIT(
			"/selectBusinessUnit"), SELECT_WORKSTATION(
			"/selectWorkstation"), GENERIC_ERROR_PAGE(
			"/error/error"), ERROR_404(
			"/error/404"), ERROR_ACCESS_DENIED(
			"/error/access-denied"), MAINTAIN_UNIQUE_ITEM(
			"/pages/scan/maintainuniqueitem"), ABS_ROLE(
			"/pages/abs/roles"), ROLES_DEFINITION(
			"/pages/abs/rolesdetails"), SALES_AREA(
			"/pages/customer/salesArea"), SALES_AREA_DETAILS(
			"/pages/customer/salesAreaDetails"), ROUTE_CHECK_IN(
			"/pages/billing/routecheckin/routeCheckIn"),

	/**
	 * Tab subpages of the route check-in view, all kept under the routecheckin/subpages folder
	 * next to the main routeCheckIn page.
	 */
	ROUTE_CHECK_IN_DETAILS_OVERVIEW(
			"/pages/billing/routecheckin/subpages/overviewTab"),
	ROUTE_CHECK_IN_DETAILS_INVOICE_ADJUSTMENTS(
			"/pages/billing/routecheckin/subpages/invoiceAdjustmentsTab"),
	ROUTE_CHECK_IN_DETAILS_ORDERS(
			"/pages/billing/routecheckin/subpages/ordersTab"),
	ROUTE_CHECK_IN_DETAILS_CONTRACT_ADJUSTMENTS(
			"/pages/billing/routecheckin/subpages/contractAdjustmentsTab"),
	ROUTE_CHECK_IN_DETAILS_SOIL_COUNTS(
			"/pages/billing/routecheckin/subpages/soilCountsTab"),
	ROUTE_CHECK_IN_DETAILS_CASH_IN(
			"/pages/billing/routecheckin/subpages/cashInSummaryTab"),

	ROUTE_CHECK_IN_CONTRACT_ADJUSTMENT_DETAILS_DELIVERY(
			"/pages/billing/routecheckin/subpages/contractAdjustmentDeliveryDetails"),
	ROUTE_CHECK_IN_CONTRACT_ADJUSTMENT_DETAILS_BILLING(
			"/pages/billing/routecheckin/subpages/contractAdjustmentBillingDetails"),

	ROUTE_CHECK_IN_CONTACTS_TAB(
			"/pages/billing/routecheckin/subpages/contactsTab"),
	ROUTE_CHECK_IN_CONTACT_DETAILS(
			"/pages/billing/routecheckin/subpages/contactDetails");

	private String name;

	private WebXPage(final String aName) {
		this.name = aName;
	}

	public String getName() {
		return name;
	}

	/**
	 * For example LOGIN yields "/login?faces-redirect=true"; the flag is joined with '?', so this
	 * only forms a valid outcome while the stored path has no query string of its own.
	 */
	public String getNameRedirect() {
		return name + "?faces-redirect=true";
	}
}
