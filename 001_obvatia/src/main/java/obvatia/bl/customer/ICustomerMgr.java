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


	public ArrayList<DeliveryPoint> getAllDeliveryPointsPerCustomer(long id, String text, boolean flag) throws ServerArchipelException;

	public ArrayList<PersistentObject> getAllCostCentersPerCustomer(long id, boolean flag) throws ServerArchipelException;

	public ArrayList<CostCenter> getAllCostCentersPerCustomer(long id) throws ServerArchipelException;

	public ArrayList<DistributionPoint> getAllDistributionPointsPerDepartment(long id, boolean flag) throws ServerArchipelException;

	public ArrayList<DistributionPoint> getAllActiveDistrPointsForCust(long id, long id1) throws ServerArchipelException;

	public ArrayList<BudgetPerYearCustomer> getAllWeeklyBudgetsPerYearCustomer(int number, long id, int number2, int number3, long id4) throws ServerArchipelException;

	public ArrayList<BudgetPerYearCustomer> getAllMonthlyBudgetsPerYearCustomer(int number, long id, long id2, boolean flag) throws ServerArchipelException;

	public ArrayList<CustomerMonth> getMonthsPerYear(long id, int number) throws ServerArchipelException;

	public boolean areCustomerMonthsDefined(long id, int number) throws ServerArchipelException;

	public ArrayList<Department> getAllDepartmentsForPwbWeb(long id, long id1) throws ServerArchipelException;

	public ArrayList<BusinessUnit> getCustomerActivitiesBUsForResidential(long id) throws ServerArchipelException;

	public boolean hasWEBUserDepartments(long id, long id1) throws ServerArchipelException;

	public void webUserCustomerSelected(long id, long id1) throws ServerArchipelException;

	public void cleanUpWEBSession(String text, boolean flag) throws ServerArchipelException;

	public void webUserLoggedOff(long id) throws ServerArchipelException;

	public ArrayList<DeliveryPoint> getDeliveryPointForWebCustomer(long id, long id1) throws ServerArchipelException;

	public ArrayList<DistributionPoint> getAllDistrPontsForCustomerAndDepartmentForWeb(long id, long id1, long id2, long id3) throws ServerArchipelException;

	public ArrayList<CostCenter> getAllCostCentersForCustomerForWeb(long id, long id1) throws ServerArchipelException;

	public int countMoveToCostCentersForCustomerWebUserCount(long id, long id1) throws ServerArchipelException;

	public ArrayList<Department> getDepartmentsByCostCenter(long id, long id1, long id2) throws ServerArchipelException;

	public ArrayList<DistributionPoint> getDistributionPointsForCustomerAndDepartment(long id, long id1, long id2, boolean flag) throws ServerArchipelException;

	public ArrayList<DeliveryPoint> getAllDeliveryPointsPerCustomer(long id, String text) throws ServerArchipelException;

	public ArrayList<Customer> loadCustomersForMoveWearerEmployment(long id, long id1) throws ServerArchipelException;

	public List<Department> getDepartmentsWithActiveRooms(long id, boolean flag) throws ServerArchipelException;

	public ArrayList<Activity> getAllActiveActivitiesPerCustomer(long id, long id1) throws ServerArchipelException;

	public ArrayList<PatientDay> getAllPatientDaysPerYearCustomerWeb(int year, long customerId, boolean flag, int number, int number4, long webUserId, boolean flag6, boolean adjust, int month, boolean perPeriod, boolean days, Locale locale) throws ServerArchipelException;

	public ArrayList<Budget2> getAllBudgetsPerYearCustomers(int year, long customerId, int month, long webUserId, long budgetUnitId, boolean perDepartment, boolean perPeriod) throws ServerArchipelException;

	public ArrayList<ReasonCode> getReasonCodesForWebMoveToEmployment(long id) throws ServerArchipelException;

	public Wearer getWearerByAdminNumber(long id, String text) throws ServerArchipelException;

	public void updateOccupancy(long id, short number) throws ServerArchipelException;

	public void updatePatientDaysWeb(ArrayList<PatientDay> arrayList) throws ServerArchipelException;

	public void updatePatientDaysWeb(ArrayList<PatientDay> arrayList, long id, int number) throws ServerArchipelException;

	public void updateBudget2(ArrayList<Budget2> budgets) throws ServerArchipelException;

	public Object getCustomerInfo(long id) throws ServerArchipelException;


	public ArrayList<Department> getDepartmentsByCostCenterForWeb(long id, long id1, long id2) throws ServerArchipelException;

	public int countDepartmentsForWebMoveEmployment(long id, long id1) throws ServerArchipelException;

	public DeliveryPoint getDeliveryPointForDistribPoint(long id) throws ServerArchipelException;

	public ProductListPerCustomer loadPLPForWeb(long id, long id1, long id2, long id3) throws ServerArchipelException;

	public BusinessUnit getProcessingBUFOrWebLabelPrinter(long id, long id1) throws ServerArchipelException;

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
