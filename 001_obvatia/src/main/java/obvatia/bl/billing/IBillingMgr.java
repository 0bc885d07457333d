/*
 * Declares the billing services behind route check-in, invoicing and the web portal. For route
 * controls it adds them, generates or cancels their invoices and soil tickets, lists their stops,
 * routes, contacts and route transactions for the check-in screen, and completes their settlement
 * with a remark. For the web portal it lists debit and credit AR transactions and statements,
 * checks invoice printing, and handles card and EBIZ payments built from a DTOCardPaymentRequest.
 * The interface extends IGenericManager, and every method declares ServerArchipelException.
 */
package obvatia.bl.billing;

import java.util.ArrayList;
import java.util.List;
import obvatia.bl.IGenericManager;
import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.Employee;
import obvatia.callback.CallbackObject;
import obvatia.dto.DTONumber;
import obvatia.dto.billing.DTOCashInSummary;
import obvatia.dto.delivery.DTORoute;
import obvatia.dto.delivery.DTORouteCheckInCounts;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

public interface IBillingMgr extends IGenericManager {

	public long addRouteControl(RouteControl routeControl) throws ServerArchipelException;

	/**
	 * Takes the route controls as a raw ArrayList plus an extra Object, and a CallbackObject like
	 * generateRCInvoices.
	 */
	public void cancelGeneratedInvoices(CallbackObject callbackObject, ArrayList routeControls, Object object) throws ServerArchipelException;

	/**
	 * The int action and the boolean flags invoices, soilTickets, flag5 and exportSoilTickets
	 * choose what is generated for the given route controls; caller names the requester.
	 */
	public boolean generateRCInvoices(CallbackObject callbackObject, int action, ArrayList routeControls, boolean invoices, boolean soilTickets, boolean flag5, boolean exportSoilTickets, String caller) throws ServerArchipelException;

	/**
	 * Builds the cash-in summary of a single route control, looked up by its ID.
	 */
	public DTOCashInSummary getDTOCashInSummary(long routeControlId) throws ServerArchipelException;

	public ArrayList<RouteTransaction> getContractAdjustmentsTransactionsForCheckInScreen(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public ArrayList<Stop> getStopsPerRouteForCheckInScreen(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public boolean completeSettlement(long routeControlId, String remark) throws ServerArchipelException;

	public List<RouteControl> getRoutesForCheckInScreen(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public List<Employee> getCollectionForRouteDistrictManagerCombo(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public ArrayList<RouteTransaction> getOrderTransactionsForCheckInScreen(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * Fetches one contract adjustment by route control ID and route transaction ID; it is the
	 * single-item form of getContractAdjustmentsTransactionsForCheckInScreen.
	 */
	public RouteTransaction getContractAdjustmentsTransaction(long routeControlId, long routeTransactionId) throws ServerArchipelException;

	/**
	 * Each RouteTransaction in the list carries an approval status of 0 to be approved, 1 approved
	 * or 2 rejected.
	 */
	public void storeAllRouteTransactions(ArrayList<RouteTransaction> routeTransactions) throws ServerArchipelException;

	public List<Contact> getContactsForRouteCheckIn(long routeControlId, String routeCode, SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * Takes the same route control ID and route code as getContactsForRouteCheckIn, plus a system
	 * user ID, and returns the counts for the check-in screen's tabs.
	 */
	public DTORouteCheckInCounts getTabsCountsForRouteCheckInScreen(long routeControlId, String routeCode, long sysUserId) throws ServerArchipelException;

	public ARAgingControlDTO getFinancialAggingInformation(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public ARTransaction getLastCollectedARTransaction(long customerId) throws ServerArchipelException;

	/**
	 * @return 0 the invoice with the number is the customer's, 1 there is none, 2 it is another customer's, 3 it is not settled
	 */
	public int checkInvoiceNumber(long invoiceNumber, long customerId) throws ServerArchipelException;

	/**
	 * Both EBIZ methods are keyed by the eBiz AR transaction ID and return a DTOPaymentInfo; the
	 * failed variant also takes a transaction reference number and an authorized amount instead of
	 * the web user.
	 */
	public DTOPaymentInfo processEBIZPayment(Customer customer, long eBizArTransId, long webUserId) throws ServerArchipelException;

	public ArrayList<InvoiceHeader> getAllStatementsForWeb(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * Returns nothing, so a refused print can surface only as a ServerArchipelException.
	 */
	public void checkInvoicePrintingForWebSecurity(int type, long invoice, long customerId) throws ServerArchipelException;

	public String getConsolidatedInvoiceLayout(long invoiceHeaderId) throws ServerArchipelException;

	public ArrayList<ARTransaction> getFromDateCreditARTransactionsForWeb(long customerId, long fromDate) throws ServerArchipelException;

	public DTOPaymentInfo processEBIZPaymentFailed(Customer customer, long eBizArTransId, long tranRefNum, double authAmount) throws ServerArchipelException;

	public InvoiceHeader getInvoiceInfoForPrinting(long invoiceHeaderId) throws ServerArchipelException;

	/**
	 * Takes fromDate as a long, as getFromDateCreditARTransactionsForWeb does; type, languageId
	 * and withPayments further shape the result.
	 */
	public ArrayList<ARTransaction> getDebitARTransactionsForWEB(long customerId, long fromDate, int type, long languageId, boolean withPayments) throws ServerArchipelException;

	/**
	 * Both card payment calls take a DTOCardPaymentRequest. It holds the customer, the web user,
	 * the chosen invoices, a remark, the open-credit flag, the paid amount, a surcharge and the
	 * portal address to return to. getEbizWebFormURL wraps its result in a DTONumber.
	 */
	public DTOCardPaymentInfo getPaymentInfo(DTOCardPaymentRequest dTOCardPaymentRequest) throws ServerArchipelException;

	public DTONumber getEbizWebFormURL(DTOCardPaymentRequest dTOCardPaymentRequest) throws ServerArchipelException;

	/**
	 * Saves the approval status of route transactions.
	 */
	public void saveApprovalStatusForRouteTransactions(ArrayList<RouteTransaction> routeTransactions) throws ServerArchipelException;

	/**
	 * The invoice adjustments a route driving brought (conditions: ROUTECONTROL_ID; showAdjustedSpecialChargeLines
	 * and showAdjustedTaxLines to include the adjusted special charge and tax lines).
	 */
	public ArrayList<RouteTransaction> getInvoiceAdjustmentTransactionsForCheckInScreen(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * The routes the invoices of an undelivered stop can move to (conditions: customer, excludeRouteControl,
	 * drivingDateFrom).
	 */
	public List<DTORoute> getRoutesForMoveInvoice(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * Keeps the route chosen in the route check-in for the invoices of an undelivered stop; they move there when the
	 * route is settled.
	 */
	public void saveManualRouteSelectedForUndeliveredStop(long stopID, long routeID, long routeControlID) throws ServerArchipelException;

	/**
	 * Gives the invoices of a stop another purchase order number.
	 */
	public void changePurchaseOrderOfStopInvoices(long stopID, String purchaseOrderNumber) throws ServerArchipelException;

}
