/*
 * Declares the customer-side operations a client calls. These include lookups of delivery points,
 * cost centers, departments, distribution points, months, budgets and patient days, usually scoped
 * by a customer ID and often by a web user ID, plus web session bookkeeping and a few updates.
 * Every method declares ServerArchipelException, and the interface extends IGenericManager. The
 * patient day and budget queries take the same year, month-or-period and per-period switches that
 * PatientDay and Budget2 carry. Those are the element types updatePatientDaysWeb and updateBudget2
 * accept.
 */
package obvatia.bl.customer;

import obvatia.bl.IGenericManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Budget2;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Wearer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Activity;
import obvatia.exceptions.ServerArchipelException;

public interface ICustomerMgr extends IGenericManager {


	/**
	 * Overload of the two-argument getAllDeliveryPointsPerCustomer with an extra boolean switch;
	 * in both forms the active filter is a String, not a boolean.
	 */
	public ArrayList<DeliveryPoint> getAllDeliveryPointsPerCustomer(long customerId, String active, boolean flag) throws ServerArchipelException;

	/**
	 * Unlike the one-argument overload, this returns elements typed as PersistentObject, so a
	 * caller needs a cast to reach CostCenter members.
	 */
	public ArrayList<PersistentObject> getAllCostCentersPerCustomer(long customerId, boolean flag) throws ServerArchipelException;

	public ArrayList<CostCenter> getAllCostCentersPerCustomer(long customerId) throws ServerArchipelException;

	public ArrayList<DistributionPoint> getAllDistributionPointsPerDepartment(long departmentId, boolean activeOnly) throws ServerArchipelException;

	public ArrayList<DistributionPoint> getAllActiveDistrPointsForCust(long customerId, long webUserId) throws ServerArchipelException;

	/**
	 * Weeks are bounded by a first and a last week number within the year; the monthly variant
	 * below has no week bounds and uses perPeriod to pick months or four-week periods, as Budget2
	 * does.
	 */
	public ArrayList<BudgetPerYearCustomer> getAllWeeklyBudgetsPerYearCustomer(int year, long customerId, int firstWeek, int lastWeek, long webUserId) throws ServerArchipelException;

	public ArrayList<BudgetPerYearCustomer> getAllMonthlyBudgetsPerYearCustomer(int year, long customerId, long webUserId, boolean perPeriod) throws ServerArchipelException;

	public ArrayList<CustomerMonth> getMonthsPerYear(long customerId, int year) throws ServerArchipelException;

	/**
	 * Takes the same customer and year as getMonthsPerYear but answers only with a boolean instead
	 * of the month list.
	 */
	public boolean areCustomerMonthsDefined(long customerId, int year) throws ServerArchipelException;

	public ArrayList<Department> getAllDepartmentsForPwbWeb(long customerId, long webUserId) throws ServerArchipelException;

	public ArrayList<BusinessUnit> getCustomerActivitiesBUsForResidential(long customerId) throws ServerArchipelException;

	public boolean hasWEBUserDepartments(long webUserId, long customerId) throws ServerArchipelException;

	/**
	 * Identifies the session by a numeric session number, while cleanUpWEBSession takes the web
	 * session ID as a String and webUserLoggedOff takes only the web user ID.
	 */
	public void webUserCustomerSelected(long sessionNumber, long customerId) throws ServerArchipelException;

	public void cleanUpWEBSession(String webSessionId, boolean closeSession) throws ServerArchipelException;

	public void webUserLoggedOff(long webUserId) throws ServerArchipelException;

	public ArrayList<DeliveryPoint> getDeliveryPointForWebCustomer(long customerId, long webUserId) throws ServerArchipelException;

	public ArrayList<DistributionPoint> getAllDistrPontsForCustomerAndDepartmentForWeb(long customerId, long departmentId, long webUserId, long costCenterId) throws ServerArchipelException;

	public ArrayList<CostCenter> getAllCostCentersForCustomerForWeb(long customerId, long webUserId) throws ServerArchipelException;

	/**
	 * Returns a count rather than a list, for the same customer and web user pair that
	 * getAllCostCentersForCustomerForWeb takes.
	 */
	public int countMoveToCostCentersForCustomerWebUserCount(long customerId, long webUserId) throws ServerArchipelException;

	public ArrayList<Department> getDepartmentsByCostCenter(long customerId, long costCenterId, long webUserId) throws ServerArchipelException;

	/**
	 * Takes department and cost center together with activeOnly;
	 * getAllDistrPontsForCustomerAndDepartmentForWeb takes the same three IDs but a web user ID in
	 * place of activeOnly.
	 */
	public ArrayList<DistributionPoint> getDistributionPointsForCustomerAndDepartment(long customerId, long departmentId, long costCenterId, boolean activeOnly) throws ServerArchipelException;

	public ArrayList<DeliveryPoint> getAllDeliveryPointsPerCustomer(long customerId, String active) throws ServerArchipelException;

	public ArrayList<Customer> loadCustomersForMoveWearerEmployment(long customerId, long webUserId) throws ServerArchipelException;

	public List<Department> getDepartmentsWithActiveRooms(long customerId, boolean activeOnly) throws ServerArchipelException;

	public ArrayList<Activity> getAllActiveActivitiesPerCustomer(long customerId, long languageId) throws ServerArchipelException;

	/**
	 * The perWeek, week, month, perPeriod and days arguments mirror the PatientDay fields of those
	 * names; number4, flag6 and adjust have no PatientDay field counterpart, and the Locale is
	 * passed along with the request.
	 */
	public ArrayList<PatientDay> getAllPatientDaysPerYearCustomerWeb(int year, long customerId, boolean perWeek, int week, int number4, long webUserId, boolean flag6, boolean adjust, int month, boolean perPeriod, boolean days, Locale locale) throws ServerArchipelException;

	/**
	 * The month, perPeriod and budget unit arguments mirror Budget2 fields; perDepartment has no
	 * field of its own, while a Budget2 with a null department stands for the whole customer.
	 */
	public ArrayList<Budget2> getAllBudgetsPerYearCustomers(int year, long customerId, int month, long webUserId, long budgetUnitId, boolean perDepartment, boolean perPeriod) throws ServerArchipelException;

	public ArrayList<ReasonCode> getReasonCodesForWebMoveToEmployment(long languageId) throws ServerArchipelException;

	public Wearer getWearerByAdminNumber(long customerNumber, String adminNumber) throws ServerArchipelException;

	/**
	 * The occupancy is a short, so only values from -32768 to 32767 can be passed.
	 */
	public void updateOccupancy(long departmentId, short occupancy) throws ServerArchipelException;

	public void updatePatientDaysWeb(ArrayList<PatientDay> patientDays) throws ServerArchipelException;

	/**
	 * Same list type as the one-argument overload, with a customer ID and year passed beside it.
	 */
	public void updatePatientDaysWeb(ArrayList<PatientDay> patientDays, long customerId, int year) throws ServerArchipelException;

	public void updateBudget2(ArrayList<Budget2> budgets) throws ServerArchipelException;

	/**
	 * Declared to return Object, so the caller must cast to whatever type it expects.
	 */
	public Object getCustomerInfo(long customerId) throws ServerArchipelException;


	public ArrayList<Department> getDepartmentsByCostCenterForWeb(long customerId, long webUserId, long costCenterId) throws ServerArchipelException;

	public int countDepartmentsForWebMoveEmployment(long webUserId, long customerId) throws ServerArchipelException;

	public DeliveryPoint getDeliveryPointForDistribPoint(long distributionPointId) throws ServerArchipelException;

	/**
	 * Product, size, finishing method and customer IDs are passed together to address one
	 * ProductListPerCustomer.
	 */
	public ProductListPerCustomer loadPLPForWeb(long productId, long sizeId, long finishingMethodId, long customerId) throws ServerArchipelException;

	public BusinessUnit getProcessingBUFOrWebLabelPrinter(long plantId, long customerId) throws ServerArchipelException;

	/**
	 * The standard deliveries (delivery schedules) of a distribution point, by sequence number.
	 */
	public ArrayList<StandardDelivery> getStandardDeliveriesForWeb(long distributionPointID) throws ServerArchipelException;

	/**
	 * The lines of a standard delivery, one per product, each with its standard quantity per delivery day and the
	 * product list line of the distribution point (with the planned delivery quantity of the current year); the
	 * product descriptions in the given language.
	 */
	public ArrayList<StandardDeliveryLine> getStandardDeliveryLinesForWeb(long standardDeliveryID, long languageID) throws ServerArchipelException;

}
