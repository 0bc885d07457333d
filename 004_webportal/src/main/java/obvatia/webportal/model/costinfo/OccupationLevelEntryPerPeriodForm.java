package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Budget2;
import obvatia.bl.garment.BudgetUnit;
import obvatia.exceptions.NoDataFoundException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.omnifaces.util.Faces;

/**
 * Base form of the occupation level entry per period (the 13 periods of four weeks of a year): the budgets
 * (occupation levels) of a budget unit for a period of a year, per department or for the whole customer. The
 * period is kept in the month property.
 */
public abstract class OccupationLevelEntryPerPeriodForm extends OccupationLevelEntryPerMonthForm {

	private static final long serialVersionUID = 1L;

	/** The number of periods of a year. */
	public static final int PERIODS_PER_YEAR = 13;

	/**
	 * @return true to enter the budgets per department, false for the whole customer
	 */
	protected abstract boolean isPerDepartment();

	@Override
	public void retrieveBudget() {
		boolean firstRetrieve = dataTable == null;
		if (dataTable != null) {
			dataTable.resetValue();
		}
		FacesContext facesContext = FacesContext.getCurrentInstance();
		WEBUser webUser = (WEBUser) WEBUtilities.getSessionAttribute(Constants.KEY_WEBUSER);
		Customer customer = (Customer) WEBUtilities.getSessionAttribute(Constants.KEY_CUSTOMER);
		try {
			Integer period = (Integer) Faces.getFlashAttribute("month");
			Integer year = (Integer) Faces.getFlashAttribute("year");
			Long budgetUnit = (Long) Faces.getFlashAttribute("budgetunit");
			if (period != null) {
				setMonth(period);
			}
			if (year != null) {
				setYear(year);
			}
			ArrayList<SelectItem> columns = new ArrayList<>(PERIODS_PER_YEAR);
			for (int i = 1; i <= PERIODS_PER_YEAR; i++) {
				columns.add(new SelectItem(i, String.valueOf(i)));
			}
			setColumns(columns);

			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("CBU.CUSTOMER_ID", 1, customer.getID(), 9);
			ArrayList<BudgetUnit> budgetUnits = ProxyAppServer.getInstance().getGarmentMgr().getAllBudgetUnitsForCombo(sc);
			ArrayList<SelectItem> budgetUnitList = new ArrayList<>();
			if (budgetUnits != null) {
				for (BudgetUnit bu : budgetUnits) {
					if (bu.getDescription(customer.getLanguage()) != null) {
						budgetUnitList.add(new SelectItem(bu.getID(), bu.getDescription(customer.getLanguage()).getDescription()));
					}
				}
			}
			setBudgetUnitList(budgetUnitList);
			if (firstRetrieve && !budgetUnitList.isEmpty()) {
				setBudgetUnitID((Long) budgetUnitList.get(0).getValue());
			}
			if (budgetUnit != null) {
				setBudgetUnitID(budgetUnit);
			}

			setCustomer(customer);
			ArrayList<Budget2> budgets = ProxyAppServer.getInstance().getCustomerMgr().getAllBudgetsPerYearCustomers(getYear(),
					customer.getID(), getMonth(), webUser.getID(), getBudgetUnitID(), isPerDepartment(), true);
			if (budgets != null && isPerDepartment()) {
				WEBUtilities.sortCollection(budgets, "department.number");
			}
			setBudgets(budgets);
			if (budgets == null) {
				throw new NoDataFoundException("", "");
			}
		} catch (Throwable t) {
			WEBUtilities.handleException("Retrieve budget", t, facesContext);
		}
	}

}
