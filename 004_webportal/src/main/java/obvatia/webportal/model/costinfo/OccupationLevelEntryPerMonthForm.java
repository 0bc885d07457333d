package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.garment.Budget2;
import obvatia.webportal.model.GenericForm;

import java.util.ArrayList;
import java.util.Calendar;

import javax.faces.model.SelectItem;

/**
 * Base form of the occupation level entry per month: the budgets (occupation levels) of a budget unit for a month
 * of a year, per department or for the whole customer. The month and year start at the current month.
 */
public abstract class OccupationLevelEntryPerMonthForm extends GenericForm<Budget2> {

	private static final long serialVersionUID = 1L;

	private int month;
	private int year;
	private ArrayList<SelectItem> columns;
	private ArrayList<SelectItem> budgetUnitList;
	private long budgetUnitID = -1;
	private Customer customer;
	private ArrayList<Budget2> budgets;

	protected OccupationLevelEntryPerMonthForm() {
		Calendar now = Calendar.getInstance();
		month = now.get(Calendar.MONTH) + 1;
		year = now.get(Calendar.YEAR);
	}

	/**
	 * Loads the budgets of the selected month, year and budget unit.
	 */
	public abstract void retrieveBudget();

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * @return the months shown as columns, value the month number, label its short name
	 */
	public ArrayList<SelectItem> getColumns() {
		return columns;
	}

	public void setColumns(ArrayList<SelectItem> columns) {
		this.columns = columns;
	}

	public ArrayList<SelectItem> getBudgetUnitList() {
		return budgetUnitList;
	}

	public void setBudgetUnitList(ArrayList<SelectItem> budgetUnitList) {
		this.budgetUnitList = budgetUnitList;
	}

	public long getBudgetUnitID() {
		return budgetUnitID;
	}

	public void setBudgetUnitID(long budgetUnitID) {
		this.budgetUnitID = budgetUnitID;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public ArrayList<Budget2> getBudgets() {
		return budgets;
	}

	public void setBudgets(ArrayList<Budget2> budgets) {
		this.budgets = budgets;
	}

	@Override
	public String getExportTitle() {
		return getExportFilename();
	}

	@Override
	public void initSearchModel() {
		// the month, year and budget unit are the criteria; they are kept in the form
	}

}
