/*
 * Declares the garment operations a client calls. They cover wearers, employments, wearer
 * inventories, lockers, work orders, products with their sizes and finishing methods, flags,
 * budget units, emblem templates, prices and e-mailing of internet and web orders. Every method
 * declares ServerArchipelException, so its subclass LockerAlreadyExistsException also fits these
 * throws clauses. Many lookups take a customer ID with a language ID, and dates travel as long
 * values. addWearerInventory, addWearerAndLocker and addWearerEmployment each return a long.
 */
package obvatia.bl.garment;

import obvatia.bl.IGenericManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.Supplier;
import obvatia.bl.product.WebOrder;
import obvatia.dto.customer.WebCustomerBudgetPrice;
import obvatia.dto.garment.DTOWoGenerationWeb;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

public interface IGarmentMgr extends IGenericManager {

	/**
	 * flagType corresponds to Flag.getFlagType(); this returns one Flag for a type and plant,
	 * while getAllFlagsForWeb returns a list filtered by type and a useInWeb switch.
	 */
	public Flag getAutoFlag(int flagType, long plantID) throws ServerArchipelException;

	public WorkOrder getWorkOrderForWEB(long customerId, long workOrderId, long languageId) throws ServerArchipelException;

	public WearerEmployment getWearerEmploymentForWEB(long customerId, long employmentId) throws ServerArchipelException;

	/**
	 * Elements come back typed as PersistentObject, so callers cast to reach function members.
	 */
	public ArrayList<PersistentObject> getAllWearerFunctionsShort(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public ArrayList<BudgetUnit> getAllBudgetUnitsForCombo(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * productIds is a list of boxed Long IDs passed alongside the customer, language and date.
	 */
	public ArrayList<Product> getAllActiveProducts(long customerId, long languageId, long date, ArrayList<Long> productIds) throws ServerArchipelException;

	/**
	 * With getAllActiveProducts and getAllFMsForProduct this narrows a choice level by level:
	 * sizes need a product ID, finishing methods need both product and size IDs.
	 */
	public ArrayList<ProductSize> getAllSizesForProduct(long customerId, long productId, long languageId, long date) throws ServerArchipelException;

	public ArrayList<FinishingMethod> getAllFMsForProduct(long customerId, long productId, long sizeId, long languageId, long date) throws ServerArchipelException;


	public ArrayList<Flag> getAllFlagsForWeb(int flagType, long languageId, boolean useInWeb) throws ServerArchipelException;

	/**
	 * Returns ArrayList<?>, so the signature gives callers no element type; countOnly is passed as
	 * its own switch beside the selection criteria.
	 */
	public ArrayList<?> getCollectionForWeb(SelectionCriteria selectionCriteria, boolean flag, long languageId, boolean countOnly, long customerId, long webUserId) throws ServerArchipelException;

	/**
	 * Most targets are passed as IDs, but the distribution point and garment dispenser are passed
	 * as objects; inventoriesNotMatching is a raw ArrayList, the same raw type
	 * checkWearerInventoriesForMoveWearer returns.
	 */
	public Object moveWearer(long wearerId, long employmentId, long customerId, long wearerNumber, String adminNumber, long newWearerId, DistributionPoint distributionPoint, Object function, long cupboardLockerId, long externalLockerId, GarmentDispenser garmentDispenser, long deliveryPointId, long reasonCodeId, long flagId, ArrayList inventoriesNotMatching, int number, ArrayList<Object> arrayList16) throws ServerArchipelException;

	public long getWearerByNumber(long customerId, long wearerNumber) throws ServerArchipelException;

	public ArrayList checkWearerInventoriesForMoveWearer(long employmentId, long customerId, boolean withFinishing) throws ServerArchipelException;

	public int getNumberWearerBudgetTransRecords(long employmentId) throws ServerArchipelException;

	/**
	 * The sequence number is a short, so only values from -32768 to 32767 fit.
	 */
	public boolean existsCustomerOwnedGarmentsPerWearer(long wearerId, short sequenceNumber) throws ServerArchipelException;

	public ArrayList getAllWearerInventorys(SelectionCriteria selectionCriteria) throws ServerArchipelException;


	public ArrayList getGarmentsInCirc(long employmentId) throws ServerArchipelException;

	/**
	 * deliveryPointId is a boxed Long, so the signature admits null; getAllBanksForCustomer and
	 * getAllExternalLockersForDeliveryPointAndCustomer take it the same way.
	 */
	public ArrayList<Locker> getAllLockersForDeliveryPointAndCustomer(long customerId, Long deliveryPointId, int lockerStatus) throws ServerArchipelException;

	public List<String> getAllBanksForCustomer(long customerId, boolean flag, Long deliveryPointId) throws ServerArchipelException;

	/**
	 * One overload finds a locker by its ID; the other finds it by bank and locker text within a
	 * customer and delivery point, where bank strings are what getAllBanksForCustomer returns.
	 */
	public Locker getLocker(long lockerId) throws ServerArchipelException;

	/**
	 * Both this and getMaxWearerNumber return a wearer number for the customer as a long.
	 */
	public long getFirstFreeWearerNumber(long customerId) throws ServerArchipelException;

	public long getMaxWearerNumber(long customerId) throws ServerArchipelException;

	public ArrayList<Product> getGarmentsForWEB(long customerId, long functionId, long languageId) throws ServerArchipelException;

	public long getFirstProductWithoutInvLine(long employmentId, String productIds, long functionId) throws ServerArchipelException;

	public EmblemTemplate getDefaultEmblemTemplate(long customerId, long functionId, long productId, long sizeId) throws ServerArchipelException;

	public StandardInventory getStandardInventory(long functionId, long productId) throws ServerArchipelException;

	public ArrayList<EmblemTemplate> getAllEmblemTemplatesInfo(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public boolean existsOutstandingWorkOrders(long employmentId, long productId, long sizeId, long id3) throws ServerArchipelException;

	public WearerInventory getWearerInventory(long employmentId, long productId, long sizeId) throws ServerArchipelException;

	/**
	 * Takes the wearer inventory ID plus the editable values and two long dates;
	 * addWearerInventory takes the employment, product, size and finishing method instead and
	 * returns a long.
	 */
	public void updateWearerInventory(long wearerInventoryId, long emblemId, int changesPerWeek, int maxInventory, String remark, boolean flag, int dispenseCredit, long dateActive, long dateInactive, long id9, long id10, long id11, long sizeId) throws ServerArchipelException;

	public long addWearerInventory(long employmentId, long productId, long sizeId, long finishingMethodId, long emblemId, int changesPerWeek, int maxInventory, String remark, boolean flag, int dispenseCredit, long dateActive, long dateInactive, long id12, long id13, long id14) throws ServerArchipelException;

	/**
	 * Returns a long array for an employment between two dates given as longs.
	 */
	public long[] getWearerActualBudget(long employmentId, long fromDate, long untilDate) throws ServerArchipelException;

	public boolean hasWearerInventorySubstitutes(long wearerInventoryId) throws ServerArchipelException;

	public Supplier getSupplierInfo(long productId) throws ServerArchipelException;

	public byte[] getSizePdfFile(long supplierId) throws ServerArchipelException;

	public int countSupplierDocuments(long productId) throws ServerArchipelException;

	public void cancelWorkOrderWEB(long workOrderId) throws ServerArchipelException;

	/**
	 * Takes a collection of work order IDs at once and returns Object, so the caller must cast the
	 * result.
	 */
	public Object updateApprovedByCustomer(Collection<Long> workOrderIds) throws ServerArchipelException;

	public ArrayList<WearerInventory> getAllWearerInventoriesForWEB(long customerId, long employmentId, long languageId) throws ServerArchipelException;

	/**
	 * Returns an Object array; generateWorkOrderFromWEBAndSendEmail also returns one, but takes
	 * all its input in a single DTOWoGenerationWeb.
	 */
	public Object[] replacementRenewalforWEB(long customerID, long wearerID, ArrayList<Object> replaceData, String reference, long requestedDeliveryDate, long reasonCodeID, String remark, String webUserLoginName, long webUserID, boolean sendEmail, BusinessUnit businessUnit) throws ServerArchipelException;

	public Object[] generateWorkOrderFromWEBAndSendEmail(DTOWoGenerationWeb dTOWoGenerationWeb) throws ServerArchipelException;

	public boolean existsGarmentDispenserForCustomer(long wearerId) throws ServerArchipelException;

	public Locker getLocker(String bank, String locker, long customerID, long deliveryPointID) throws ServerArchipelException;

	/**
	 * Overload without the releaseLockers switch that the four-argument updateWearer takes.
	 */
	public void updateWearer(Wearer wearer, boolean quit, long webUserId) throws ServerArchipelException;

	public long addWearerAndLocker(Wearer wearer) throws ServerArchipelException;

	public Object updateWearerEmployment(WearerEmployment wearerEmployment, boolean flag, long webUserId) throws ServerArchipelException;

	public ArrayList<Locker> getAllLockersForCustomer(long customerId) throws ServerArchipelException;

	public boolean existsUniqueOrNonUniqueItemForWearerEmployment(long employmentId) throws ServerArchipelException;

	public boolean checkIfExistsPendingWorkOrders(long employmentId) throws ServerArchipelException;

	/**
	 * Overload of getWearerInventory that takes the inventory's own ID, while the other takes
	 * employment, product and size IDs.
	 */
	public WearerInventory getWearerInventory(long wearerInventoryId) throws ServerArchipelException;

	public void updateWearer(Wearer wearer, boolean quit, long webUserId, boolean releaseLockers) throws ServerArchipelException;

	public List<WorkOrderLine> getWorkOrderLinesAmounts(long employmentId) throws ServerArchipelException;

	public Object updateWearerInventoriesDateInactive(List<Long> wearerInventoryIds, long dateInactive) throws ServerArchipelException;

	public boolean isWearerInventoryWFComplete(long employmentId, long functionId) throws ServerArchipelException;

	public long addWearerEmployment(WearerEmployment wearerEmployment) throws ServerArchipelException;

	/**
	 * Returns a boolean for an employment; deleteWearerEmployment takes the same ID, and the
	 * interface itself enforces no order between the two.
	 */
	public boolean checkIfDeleteWearerEmployment(long employmentId) throws ServerArchipelException;

	public void deleteWearerEmployment(long employmentId) throws ServerArchipelException;

	/**
	 * filters is a list of raw Comparable values; allCustomers is passed as its own switch beside
	 * the web user ID.
	 */
	public ArrayList<WearerEmployment> getAllWearersForWEB(boolean allCustomers, long webUserId, SelectionCriteria selectionCriteria, ArrayList<Comparable> filters, long languageId, boolean flag5) throws ServerArchipelException;

	/**
	 * The e-mail layout is steered by switches for counts, orders, departments, distribution
	 * points and description-only products, plus a view option and a print date as a long.
	 */
	public void sendInternetOrderViaEmail(Customer customer, ArrayList<InternetOrder> orders, long webUserId, boolean showCounts, boolean showOrders, long printDate, int viewOption, boolean showDepartments, boolean showDistributionPoints, boolean productDescriptionOnly) throws ServerArchipelException;

	public void sendWebOrderViaEmail(Customer customer, ArrayList<WebOrder> orders, long webUserId, long printDate, String webSessionId, int viewOption, boolean showPrices, boolean allDepartments) throws ServerArchipelException;

	/**
	 * The table name is passed as a plain String next to the budget definition ID and the price
	 * list.
	 */
	public void updateAllPrices(long budgetDefinitionId, List<WebCustomerBudgetPrice> prices, String tableName) throws ServerArchipelException;

	/**
	 * Takes two customer IDs, sortCustomerId and customerId, besides the delivery point, locker
	 * status and wearer.
	 */
	public ArrayList<Locker> getAllExternalLockersForDeliveryPointAndCustomer(long sortCustomerId, Long deliveryPointId, long customerId, int lockerStatus, long wearerId) throws ServerArchipelException;

}
