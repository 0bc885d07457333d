package obvatia.bl.contract;

import java.util.ArrayList;
import java.util.List;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.exceptions.ServerArchipelException;

public interface IContractMgr {

	public void approveRouteTransactions(List<RouteTransaction> list) throws ServerArchipelException;

	public void rejectRouteTransactions(List<RouteTransaction> list) throws ServerArchipelException;

	public ArrayList<Boolean> getEditableValuesFromContractForContractAdjustmentOnRouteCheckIn(Object object) throws ServerArchipelException;

	public ArrayList<Boolean> getEditableValuesFromPLPCForContractAdjustmentOnRouteCheckIn(Object object) throws ServerArchipelException;

	public ArrayList<Boolean> getEditableValuesFromPLDPForContractAdjustmentOnRouteCheckIn(Object object) throws ServerArchipelException;

	public long getContractDescriptionFromProductContractID(Object object) throws ServerArchipelException;

	public long getContractDescriptionFromProductPLPC_ID(Object object) throws ServerArchipelException;

	public Object updateContractAdjustmentsTransactionsForCheckInScreen(RouteTransaction routeTransaction) throws ServerArchipelException;

	public ArrayList<Product> getAllActiveProductsPerCustomer(long id, long id1, boolean flag) throws ServerArchipelException;

	public ArrayList<ProductGroup> getAllActiveProductGroupsPerCustomer(long id, long id1) throws ServerArchipelException;

	public boolean existsWorkOrderLine(WearerInventory wearerInventory) throws ServerArchipelException;

	public void updatePLPDQtyCurrentYear(long id, Object object) throws ServerArchipelException;

}
