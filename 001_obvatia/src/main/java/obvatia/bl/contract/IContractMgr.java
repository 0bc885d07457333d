/*
 * Declares the contract services used by the route check-in. Route transactions are approved or
 * rejected as lists. Contract adjustments are updated one transaction at a time. For a contract
 * line, its editable flags come by product contract, PLPC or PLDP ID, and its description by
 * product contract or PLPC ID. The interface also lists a customer's active products and product
 * groups, checks a wearer inventory for work order lines, updates a planned delivery quantity, and
 * lists contract purchase order numbers. Every method declares ServerArchipelException.
 */
package obvatia.bl.contract;

import java.util.ArrayList;
import java.util.List;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.dto.contract.DTOContractPONumber;
import obvatia.exceptions.ServerArchipelException;

public interface IContractMgr {

	public void approveRouteTransactions(List<RouteTransaction> routeTransactions) throws ServerArchipelException;

	public void rejectRouteTransactions(List<RouteTransaction> routeTransactions) throws ServerArchipelException;

	/**
	 * The three editable-value lookups return the same shape, a list of Boolean flags, whichever
	 * ID they start from.
	 */
	public ArrayList<Boolean> getEditableValuesFromContractForContractAdjustmentOnRouteCheckIn(long productContractID) throws ServerArchipelException;

	public ArrayList<Boolean> getEditableValuesFromPLPCForContractAdjustmentOnRouteCheckIn(long plpcID) throws ServerArchipelException;

	public ArrayList<Boolean> getEditableValuesFromPLDPForContractAdjustmentOnRouteCheckIn(long pldpID) throws ServerArchipelException;

	public String getContractDescriptionFromProductContractID(long productContractID) throws ServerArchipelException;

	public String getContractDescriptionFromProductPLPC_ID(long plpcID) throws ServerArchipelException;

	public void updateContractAdjustmentsTransactionsForCheckInScreen(RouteTransaction routeTransaction) throws ServerArchipelException;

	/**
	 * The boolean budgetRelevantOnly narrows the product list, which the product group call has no
	 * counterpart for.
	 */
	public ArrayList<Product> getAllActiveProductsPerCustomer(long customerId, long languageId, boolean budgetRelevantOnly) throws ServerArchipelException;

	public ArrayList<ProductGroup> getAllActiveProductGroupsPerCustomer(long customerId, long languageId) throws ServerArchipelException;

	public boolean existsWorkOrderLine(WearerInventory wearerInventory) throws ServerArchipelException;

	public void updatePLPDQtyCurrentYear(long productListPerDistrPointId, int plannedDelQtyCurrentYear) throws ServerArchipelException;

	/**
	 * The purchase order numbers of the contracts of a customer.
	 */
	public ArrayList<DTOContractPONumber> getContractPONumbersForCustomer(long customerID) throws ServerArchipelException;

}
