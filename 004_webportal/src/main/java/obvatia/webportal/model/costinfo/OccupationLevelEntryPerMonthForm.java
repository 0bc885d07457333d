package obvatia.webportal.model.costinfo;

import java.util.ArrayList;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.Budget2;

public class OccupationLevelEntryPerMonthForm {

	public static final int dataTable = 1;

	private int month;
	private int year;
	private ArrayList<javax.faces.model.SelectItem> columns;
	private ArrayList budgetUnitList;
	private long budgetUnitID;
	private Customer customer;
	private String exportFilename;
	private ArrayList<Budget2> budgets;

	public void retrieveBudget() {
		// TODO
	}

	public void setMonth(Integer integer) {
		this.month = integer;
	}

	public void setYear(Integer integer) {
		this.year = integer;
	}

	public void setColumns(ArrayList<Object> arrayList) {
		this.columns = arrayList;
	}

	public ArrayList<javax.faces.model.SelectItem> getColumns() {
		return columns;
	}

	public void setBudgetUnitList(ArrayList<SelectItem> arrayList) {
		this.budgetUnitList = arrayList;
	}

	public ArrayList getBudgetUnitList() {
		return budgetUnitList;
	}

	public void setBudgetUnitID(Long long0) {
		this.budgetUnitID = long0;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public long getBudgetUnitID() {
		return budgetUnitID;
	}

	public String getExportFilename() {
		return exportFilename;
	}

	public ArrayList<Budget2> getBudgets() {
		return budgets;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setBudgets(ArrayList<Budget2> arrayList) {
		this.budgets = arrayList;
	}

}
