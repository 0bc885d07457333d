/*
 * Declares the stock-counting operations of a manager built on IGenericManager. It covers
 * exporting to and importing from HHT and EasyMobiDik, and scheduling counts per customer and
 * distribution point. It also covers generating, processing, confirming and revoking internet
 * orders and web orders, and reading, saving and processing customer inventory counts. Every
 * operation declares ServerArchipelException, so a caller handles one checked type for any
 * failure. Dates arrive as long values in most methods but as String in the exports and in
 * processInternetOrders, so callers must supply the form each signature asks for.
 */
package obvatia.bl.delivery;

import obvatia.bl.IGenericManager;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerInventoryCount;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DepartmentStockForWeb;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.WebOrder;
import obvatia.bl.product.WebOrderLine;
import obvatia.callback.CallbackObject;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public interface IStockCountingMgr extends IGenericManager
{
	/**
	 * Takes only the callback and the customer ID and returns nothing, so a caller sees failure
	 * only as ServerArchipelException.
	 */
	public void exportFixedInfoToHHT(CallbackObject co, long customerId) throws ServerArchipelException;
	/**
	 * Both schedule exports take the customer and a String date range from firstDate to lastDate;
	 * the EasyMobiDik variant below adds a mobiDikServerID.
	 */
	public void exportStockCountScheduleToHHT(CallbackObject co, long customerId, String firstDate, String lastDate) throws ServerArchipelException;
	public void exportStockCountScheduleToEasyMobiDik(CallbackObject co, long customerId, String firstDate, String lastDate, long mobiDikServerID) throws ServerArchipelException;
	
	public void importFromHHT(CallbackObject co) throws ServerArchipelException;
	
	public boolean isDistribuionPointAlreadyScheduled(long distributionPointId, long customerId, long countDate, long Weekday) throws ServerArchipelException; 
	/**
	 * Returns a raw ArrayList, so the element type is unchecked and callers cast each element;
	 * flag is passed through as an int.
	 */
	public ArrayList getAllSchedulesForCustomerForDay(long customerId, long countingDate, int flag) throws ServerArchipelException;
	/**
	 * First of three getAllInternetOrders overloads; this one takes only long values for region,
	 * date, day of week, customer, department and distribution point.
	 */
	public ArrayList<InternetOrder> getAllInternetOrders(long regionId, long countingDate, long countingDayOfWeek, long customerId, long departmentID, long distributionPointID) throws ServerArchipelException;
	public ArrayList<StockCountScheduleWeb> getAllSchedulesForCustomer(long customerId, long countingDate, long customerID) throws ServerArchipelException;
	
	/**
	 * Returns the base PersistentObject type, so callers cast the result to the concrete class
	 * they expect, as with getStockCountOrderDetails below.
	 */
	public PersistentObject getDetailInternetOrder(long internetOrderId) throws ServerArchipelException;
	public void updateInternetOrder(InternetOrder io) throws ServerArchipelException;
	
	/**
	 * Takes the counting date and current date as Strings but the day of week and forcedNrOfDays
	 * as longs; the result is a raw ArrayList.
	 */
	public ArrayList processInternetOrders(CallbackObject co, long idDistributionPoint, String countingDate, long countingDayOfWeek, boolean confirm, String currentDate, long forcedNrOfDays) throws ServerArchipelException;
	public List<StockCountOrder> getExpectedStockCountOrders(SelectionCriteria criteria, long forcedNrOfDays) throws ServerArchipelException;
	public ArrayList<WebOrder> getAllWebOrdersMinInfoForCustomerAndDate(long idCustomer, long deliveryDate) throws ServerArchipelException;
	public ArrayList<Department> getAllWebOrderDepartmentsMinInfoForWeb(long idCustomer, long deliveryDate, long idDistributionPoint) throws ServerArchipelException;
	public ArrayList<Department> getAllDepartmentsForInternetOrderDate(long idCustomer, long deliveryDate, long idDistributionPoint) throws ServerArchipelException;	
	
	public PersistentObject getStockCountOrderDetails(long stockCountOrderId) throws ServerArchipelException;
	
	public List<StockCountOrder> getReceivedAndNotExpectedStockCountOrders(SelectionCriteria criteria, long forcedNrOfDays, boolean distributionPoint) throws ServerArchipelException;
	
	public void deleteNotProcessedForCustomer(long userID, long countingDate, long customerID, long idRegion) throws ServerArchipelException;
	/**
	 * Unlike deleteNotProcessedForCustomer, which returns nothing, this returns a String and takes
	 * a Locale as well as two boolean switches.
	 */
	public String deleteNotConfirmedForCustomer(long userID, long countingDate, boolean isDeleteCounts, boolean isDeleteNotRecieved, long customerID, 
			long idiDstributionPoint, Locale locale) throws ServerArchipelException;
	public ArrayList<DepartmentStockForWeb> generateInternetOrdersAndGetDepartments(long userID, long countingDate, long idiDstributionPoint, long customerID, 
			long departmentID, long idRegion) throws ServerArchipelException;
	public InternetOrder getInternetOrderForDistributionPoint(long userID, long countingDate, long idiDstributionPoint, long customerID, 
			String distribPointName, int idRegion, long weekDay) throws ServerArchipelException;
	public ArrayList<InternetOrder> getConfirmedOrders(long customerID, int skipCount) throws ServerArchipelException;
	
	/**
	 * The counting date comes twice, as a long and as countingDateString, and a distribution point
	 * ID comes twice as well; they are separate parameters, so nothing in the signature keeps them
	 * in step.
	 */
	public ArrayList<InternetOrder> generateAndProcessInternetOrders(long userID, long countingDate, long idiDstributionPoint, long customerID, 
			CallbackObject co, long idDistributionPoint, String countingDateString, long countingDayOfWeek, 
			ArrayList<InternetOrder> orderList, int idRegion) throws ServerArchipelException;
	/**
	 * Returns a raw ArrayList whose element type is not fixed by the signature.
	 */
	public ArrayList getNotProcessedForCustomer(long userID, long countingDate, boolean rouwCount) throws ServerArchipelException;
	public void clearCountsForDepartment(long userID, long countingDate, long customerID, long departmentID) throws ServerArchipelException;
	/**
	 * The internet-order revoke returns nothing, while the web-order revoke below returns a list
	 * of WebOrder and also takes the user ID.
	 */
	public void revokeConfirmationPerInternetOrders(ArrayList<InternetOrder> orderList)  throws ServerArchipelException;
	public ArrayList<WebOrder> revokeConfirmationPerWebOrders(ArrayList<WebOrder> list,  long userID)  throws ServerArchipelException;
	public void updateInternetOrdersForWeb(InternetOrder order) throws ServerArchipelException;
	public ArrayList<StockCountSchedule> getAllStockCountSchedulePerCustomerForWeb(long customerID) throws ServerArchipelException;
	/**
	 * Overload that takes a list of customer IDs beside a single customerID; since all three
	 * overloads mix many long and boolean parameters, a swapped argument still compiles, so
	 * argument order must be checked against the exact signature.
	 */
	public ArrayList<InternetOrder> getAllInternetOrders(ArrayList<Long> customerIDsList, long regionId, long countingDate, 
			long countingDayOfWeek, boolean forWeb, boolean notcounted, long customerID, long distributionPointID, boolean confirmed, 
			long departmentID, boolean sortOnNegativeDeliveryVariations, long saleDate) throws ServerArchipelException;
	public ArrayList getAllWebOrders(long countingDate, long regionId, int idSubAssortment, long idWebUser) throws ServerArchipelException;
	/**
	 * Both the list argument and the result are raw ArrayLists.
	 */
	public ArrayList processWebOrders(long idDistributionPoint, long dateCountingDate, ArrayList list) throws ServerArchipelException;
	
	public ArrayList<WebOrder> getAllWebOrdersForOrderByDatePage(long custID, long userID, long idWebUser) throws ServerArchipelException;
	public ArrayList<DepartmentStockForWeb> getDepartmentsForWebOrderByDate(long custID, long userID, long distributionPointID, int forOrder) throws ServerArchipelException;
	/**
	 * Returns a long ID for the given distribution point instead of a WebOrder.
	 */
	public long getNextIDForWebOrder(long idDistrPoint) throws ServerArchipelException;
	public long getWebOrderIDForDeliveryDate(long idDistrPoint, long countingDate, long deliveryDate) throws ServerArchipelException;
	public ArrayList<WebOrderLine> getAllWebOrdersLinesForDistributionPoint(long idAssortment, long idDistribPoint, long idCustomer, 
			String idCurrencyName, long idLanguage, long deliveryDate, long idDepartment, boolean isFal, boolean isStandardTurlock) throws ServerArchipelException;
	public void updateWebOrdersByDate(ArrayList<WebOrderLine> orderList) throws ServerArchipelException;
	public void updateInfoForWebOrder(long idDistributionPoint, long idDepartment, long fromCountingDate, String senderName) throws ServerArchipelException; 
	/**
	 * Returns a WebOrder, which callers use in place of the argument they passed in.
	 */
	public WebOrder createWebOrder(WebOrder myWebOrder) throws ServerArchipelException;
	
	public long getNextCountDateForCustomer(long distributionPointID, int idRegion) throws ServerArchipelException;	
	/**
	 * Takes and returns raw ArrayLists together with a SelectionCriteria.
	 */
	public ArrayList getCustomerInventoryCountForDates(ArrayList currencyList, long idCustomer, long idCountingDate, SelectionCriteria criteria) throws ServerArchipelException;
	public ArrayList<Long> getLast6BagTagsDatesForCustomer(long idCustomer, long idCountingDate) throws ServerArchipelException;
	/**
	 * Returns a long for a created count, while updateCustomerInventoryCount returns nothing.
	 */
	public long createCustomerInventoryCount(CustomerInventoryCount count) throws ServerArchipelException;
	public void updateCustomerInventoryCount(CustomerInventoryCount count) throws ServerArchipelException;
	public void saveCustomerInventoryCount(long idCountingDate, long idCustomer, ArrayList<CustomerInventoryCount> detailedCounts) throws ServerArchipelException;
	/**
	 * Takes the orders as a raw ArrayList, two booleans, two ReasonCode values and two note
	 * Strings.
	 */
	public void processCustomerInventoryCount(CallbackObject co, long distributionPointID, ArrayList orders, boolean rouwCount,
			boolean rouwShortage, ReasonCode internalTurloopReason, ReasonCode customerTurloopReason,
			String unknownBagTagNotes, String careTagsNotes) throws ServerArchipelException;	
	public ArrayList<String> getCountedInternetOrderCustomersForLogOff(long userID) throws ServerArchipelException;
	public ArrayList<String> getCountedWebOrderCustomersForLogOff(long countingDate) throws ServerArchipelException;
	
	public ArrayList<Day> getCountingDaysForDistribPoint(long idDistribPoint) throws ServerArchipelException;
	public boolean isDistribuionPointCounted(long idDistribPoint) throws ServerArchipelException;
	/**
	 * Returns a String rather than a boolean, and takes a Language and a Locale beside the days,
	 * distribution points and schedule.
	 */
	public String validateStockCountSchedule(List<Day> days, List<StockCountScheduleDist> distribs, 
			StockCountSchedule schedule, long turnOnTlosingMinutes, 
			Language lg, Locale locale) throws ServerArchipelException;	
	/**
	 * Takes no arguments, so it acts on no request named by the caller.
	 */
	public void cancelPendingRequest() throws ServerArchipelException;
	public void exportOrderRequest(Plant plant, String storedFileName, String email, long logOffTime) throws ServerArchipelException;
	public void updateOrdersPendingRequest(long requestStatus, String name, long distributionPoibtID) throws ServerArchipelException;
	public List<StockCountOrder> getPDAPERLStockCountOrders(SelectionCriteria criteria, long forcedNrOfDays) throws ServerArchipelException;
	/**
	 * Widest getAllInternetOrders overload; it adds forPacking, countSequence and process to the
	 * filters of the others.
	 */
	public ArrayList<InternetOrder> getAllInternetOrders(long regionId, long countingDate, long countingDayOfWeek, long customerId, 
			boolean forWeb, boolean forPacking, long departmentID, long distributionPointID, boolean confirmed, 
			long countSequence, boolean sortOnNegativeDeliveryVariations, boolean process, long saleDate) throws ServerArchipelException;
	
	public boolean existsDeliveryVariationProcessedForIO(long idStockCountOrder) throws ServerArchipelException;
	
	public void resetStockCountOrder(long stockCountOrderID) throws ServerArchipelException;
	public List<StockCountOrder> getReceivedWrongDay(SelectionCriteria criteria, long forcedNrOfDays) throws ServerArchipelException;
	public long getMostRecentCountDateForCustomer(long distributionPointID, int idRegion) throws ServerArchipelException;
	public List<StockCountOrder> getSoiledCounts(SelectionCriteria criteria, long forcedNrOfDays) throws ServerArchipelException;
	public void updateExtendedOrderDeadline(ArrayList list, long customerID) throws ServerArchipelException;
	public void skipOrders(ArrayList<Long> list, long idDistribPoint) throws ServerArchipelException;
	/**
	 * Returns a long rather than an InternetOrder.
	 */
	public long generateInternetOrder(long countingDate, long regionId,	long distributionPointID, long customerID) throws ServerArchipelException;
	
}
