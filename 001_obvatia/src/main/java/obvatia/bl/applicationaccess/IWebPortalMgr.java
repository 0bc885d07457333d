/*
 * Declares the contract a web portal manager has to fulfil: operations that take user, customer,
 * plant and item ids, login data or SelectionCriteria and return objects from the customer,
 * billing, delivery, product, garment, order and scan packages. Every method declares
 * ServerArchipelException, so callers must handle or rethrow it on each call. Some calls come in
 * pairs over the same arguments, with one returning a count and the other the matching list. Most
 * ids are primitive long values, so a caller cannot pass null for an id and has to use whatever
 * number the implementation accepts.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IGenericManager;
import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.TargetUsagePerBudgetUnitDTO;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.AllocationStatus;
import obvatia.bl.delivery.AllocationTransaction;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.ors.OrderedUsedORPack;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.dto.scan.DTOUniqueItemScanForWeb;
import obvatia.dto.scan.WebUniqueItemNonPool;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends IGenericManager, so an implementing class must provide that interface's methods as well
 * as these; by the language, every method declared here is public and abstract.
 */
public interface IWebPortalMgr extends IGenericManager{

	/**
	 * Returns a long for the stored event; the contract does not say what the value is.
	 */
	public long createWebPortalEvent(WebPortalEvent event)throws ServerArchipelException;
	
	/**Checks whether the password stored for the given user has been converted
	 * 
	 * @param username
	 * @param passwordIntroduced
	 * @throws ServerArchipelException
	 */
	public void checkForConvertedPassword(String username,String passwordIntroduced)throws ServerArchipelException;

	public WEBUser getWEBUserForABSWEBTEST() throws ServerArchipelException;

	/**
	 * Login and password arrive as plain strings, with login type and locale as ints and
	 * first_login as a flag; the meaning of the int values is fixed only by the implementation.
	 */
	public WEBUser getWEBUserByLoginInfo(String login, String password, int login_type, boolean first_login,int receivedLocaleId) throws ServerArchipelException;

	public ArrayList<WebMenuGroup> getWebMenuDialogs(long webUserId) throws ServerArchipelException;

	public List<WebMenuGroup> getAllWebDialogsForDevelopemnt()throws ServerArchipelException;

	/**
	 * The boolean is passed straight to the implementation, which decides how it narrows the
	 * returned customers.
	 */
	public ArrayList<Customer> getAllCustomersForWEBPortalUser(long webUserId, boolean restrictToPlantAllocationForSaleMan)throws ServerArchipelException;

	public void webUserLoggedIn(long webUserId)throws ServerArchipelException;

	public Customer loadCustomerForWebLogin(long customerId) throws ServerArchipelException;
	
	/**
	 * Takes only a customer id, unlike the department lookup that follows, which also takes the
	 * web user.
	 */
	public ArrayList<Day> getAllCountDaysForCustomer(long customerId)throws ServerArchipelException;	

	public ArrayList<Department> getAllDepartmentsPerWEBCustomer(long customerId,long webUserId) throws ServerArchipelException;

	public List<CustomerInvoiceAppendix> loadAllCustomerInvoiceAppendixes(long customerId) throws ServerArchipelException;
	
	public ArrayList<Customer> getAllCustomersWithWebPlannedData(long portalUserId)throws ServerArchipelException;

	/**
	 * The parameter is typed as ArrayList rather than List, so a caller holding another List type
	 * must copy it into an ArrayList first.
	 */
	public ArrayList<Product> getAllProductsForWebReport(ArrayList<Long> customerIdsSelected,
			long portalUserId) throws ServerArchipelException;
	

	/**
	 * Every filter is a concrete ArrayList of Long ids, and the date range is given as two long
	 * values; a caller must fill all ten arguments, since no shorter overload exists.
	 */
	public ArrayList<ProductListPerDistributionPoint> getPLPDForReportWebPlannedData(long customerNumber,
			ArrayList<Long> currentDistributionPointIds, long fromDate, long toDate,
			ArrayList<Long> productIdsSelected, ArrayList<Long> productGroupIdsSelected,
			ArrayList<Long> departmentIdsSelected, ArrayList<Long> dayIdsSelected, ArrayList<Long> sizeIdsSelected, ArrayList<Long> customerIds) throws ServerArchipelException;

	
	
	/**Gets non pool garments for the new web portal. Only their main data and content
	 * 
	 * @param currentCustomerId
	 * @param plantId
	 * @param criteria
	 * @param showHistory
	 * @throws ServerArchipelException
	 */
	public List<WebUniqueItemNonPool> getNonPoolGarmentsPerCustomerForNewWeb(long currentCustomerId,
			long plantId,
			SelectionCriteria criteria, boolean showHistory)throws ServerArchipelException;

	/**
	 * Takes the same four arguments as getNonPoolGarmentsPerCustomerForNewWeb; passing identical
	 * values to both keeps the count consistent with the list it describes.
	 */
	public int countNonPoolGarmentsPerCustomerForNewWeb(long currentCustomerId,long plantId,SelectionCriteria criteria,
			boolean showHistory) throws ServerArchipelException;
	
	/**
	 * Shares its signature with the next method; both return products for a customer and portal
	 * user, so mixing up the two calls still compiles.
	 */
	public ArrayList<Product> getGarmentsForWeb(long cutomerId,long portalUserId) throws ServerArchipelException;
	public ArrayList<Product> getResidentialItemsForWeb(long cutomerId,long portalUserId) throws ServerArchipelException;

	public ArrayList<Product> getAllProductsFromDeliveryHistory(ArrayList<Long> customerIdsSelected,
			long portalUserId) throws ServerArchipelException;
	
	/**
	 * Returns an int status, and the user id travels already encoded as a string alongside the
	 * reset token that resetWebUserPassword later consumes.
	 */
	public int generateResetPasswordMail(String userName,String encodedUserId,String supportedLanguageShortName,String passwordResetToken) throws ServerArchipelException;	

	/**
	 * Sets a new password for the web user to whom the reset password mail with the token was sent. The token is
	 * used up by it.
	 * @param passwordResetToken the token of the reset password mail
	 * @param newPassword the new password
	 * @return 0 = the password is set, 1 = the token is unknown or expired, other = the new password breaks the password rules
	 * @throws ServerArchipelException
	 */
	public int resetWebUserPassword(String passwordResetToken, String newPassword) throws ServerArchipelException;
	

	

	public ArrayList<ProductGroup> getAllProductGroupsForWeb(ArrayList<Long> customerIdsSelected,
			long portalUserId,long plantId) throws ServerArchipelException;

	/**
	 * Two flags pick the variant: whether a cached result may be used and whether the codes are
	 * for returns.
	 */
	public ArrayList<ReasonCode> getAllReasonCodesForWEB(long plantId,boolean loadFromCache,boolean forReturns) throws ServerArchipelException;

	public ArrayList<PackingNote> getPackingNotesForWeb(SelectionCriteria customSelectionCriteria,long currentUserId)throws ServerArchipelException;

	public ArrayList<ConsignmentNote> getConsignmentNotesForWeb(SelectionCriteria customSelectionCriteria,long currentUserId)throws ServerArchipelException;

	public ArrayList<ProductListPerDistributionPoint> getAllProductSequencesForWeb(long customerId,long webUserId)throws ServerArchipelException;

	/**
	 * Returns nothing, so a caller learns that the reallocation failed only through the exception;
	 * the cost per garment is passed as a long, not a decimal.
	 */
	public void processReallocateWeb(ArrayList<AllocationTransaction> orderedTransactions,long productIdToReallocate,long sizeIdToReallocate, long costPerGarment,long budgetUnitToTake,long budgetUnitToGive,long webUserId,ArrayList<DistributionPoint> consumptionPointsDTO)throws ServerArchipelException;

	/**
	 * Identifies the allocation by three ids together: product, size and distribution point.
	 */
	public AllocationStatus getAllocationStatusForConsumptionPoint(long productId,long sizeId,long distributionPointId) throws ServerArchipelException;

	public List<CustomerInvoiceAppendix> loadAllDelToCustomerInvoiceAppendixes(long customerId) throws ServerArchipelException;

	public ArrayList<InvoiceHeader> getEUInvoicesForWEB(long customerId,
			long budgetUnitId, boolean orderByInvoiceNumber) throws ServerArchipelException;

	/**
	 * Takes the id of one invoice and returns the invoice headers linked to it as children.
	 */
	public ArrayList<InvoiceHeader> getChildrenForConsolidatedInvoicesForWeb(long currentInvoiceId)throws ServerArchipelException;

	
	/**
	 * Takes a date as a long together with distribution point, product, size and web user ids.
	 */
	public ArrayList<AllocationTransaction> getAllocationTransactionsForDateProductSizeFM(long validDate,long distributionPointId,long productId,long sizeId,long webUserId)throws ServerArchipelException;
	
	/**
	 * Unlike most calls here, takes a Language object together with the criteria.
	 */
	public ArrayList<OrderedUsedORPack> getAllOrderedUsedORPackForORScanWebDialog(SelectionCriteria criteria,Language language)throws ServerArchipelException;

	public boolean existsCommonCustomer(long portalUserId)throws ServerArchipelException;

	/**
	 * Overload taking nine longs; a call with nine long arguments resolves here by arity.
	 */
	public List<TargetUsagePerBudgetUnitDTO> getTargetUsagePerBudgetUnit(long budgetUnitId,long plantId,long departmnetId,long webUserId,long productGroupId,long productId,long sizeId,long fromNumberOfDays,long toNumberOfDays)throws ServerArchipelException;
	/**
	 * Overload adding fromDate and toDate, eleven longs in all; since every parameter is a long,
	 * swapping two arguments still compiles, so argument order must be checked by hand.
	 */
	public List<TargetUsagePerBudgetUnitDTO> getTargetUsagePerBudgetUnit(long budgetUnitId,long plantId,long departmnetId,long webUserId,long productGroupId,long productId,long sizeId,long fromNumberOfDays,long toNumberOfDays,long fromDate,long toDate)throws ServerArchipelException;
	
	/**
	 * Takes a whole list and returns nothing, so failures surface only as the exception.
	 */
	public void updateTargetUsagesPerBudgetUnit(List<TargetUsagePerBudgetUnitDTO> targetUsages)throws ServerArchipelException;

	/**
	 * Loads the web users that are responsible for processing the Budget unit to which the packing note (Item Dispense) belongs to. 
	 * @param packingNoteHeaderId
	 * @throws ServerArchipelException
	 */
	public List<WEBUser> getWebUsersThatUseItemDispense(long packingNoteHeaderId)throws ServerArchipelException;

	public UniqueItemNonPool getNonPoolGarmentForWebPortal(long customerId,long plantId,long nonPoolItemId)throws ServerArchipelException;

	/**Loads all the UniqueItemFlags for web portal.
	 * 
	 * @param webUserId
	 * @param plantId
	 * @throws ServerArchipelException
	 */
	public List<UniqueItemFlag> getAllUniqueItemFlagsForWebPortal(long webUserId, long plantId)throws ServerArchipelException;


	/**
	 * customFilters is a raw List, so the compiler checks no element type; it pairs with
	 * getUniqueGarmentsForWeb, which takes the same two arguments.
	 */
	public int countUniqueGarmentsForWeb(SelectionCriteria criteria,List customFilters) throws ServerArchipelException;

	/**
	 * Takes both a CHIP id and a UHF id for the item along with the garment id, budget unit and
	 * plant.
	 */
	public List<DTOUniqueItemScanForWeb> getScanHistoryForWeb(long budgetUnitId, long plantId, long uniqueItemCHIPId, long uniqueItemUHFId,
			long uniqueGarmentId) throws ServerArchipelException;

	/**
	 * List counterpart of countUniqueGarmentsForWeb; passing the same criteria and filters to both
	 * keeps the count and the list in step.
	 */
	public List<DTOUniqueResidentialItemWeb> getUniqueGarmentsForWeb(SelectionCriteria criteria,List customFilters) throws ServerArchipelException;

	/**Returns the Customer passed as parameter for the move wearer functionality.
	 * 
	 * @param customerId
	 * @throws ServerArchipelException
	 */
	public Customer loadCustomerForMoveWearer(long customerId) throws ServerArchipelException;

	/**
	 * Changes the password of a WEB user
	 * @param webUserId
	 * @param oldPassword
	 * @param newPassword
	 * @param passChangeOnExpiration
	 * @throws ServerArchipelException
	 */
	public int changeWebUserPassword(long webUserId,String oldPassword,String newPassword,boolean passChangeOnExpiration)throws ServerArchipelException;

	/**
	 * Takes plain List parameters rather than ArrayList, so any List implementation is accepted
	 * here.
	 */
	public List<DistributionPoint> getAllDistributionPointsForWebUser(
			List<Long> orderedPlantIds,
			List<Long> departmentIdsSelected) throws ServerArchipelException;
}
