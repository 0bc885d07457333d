package obvatia.webportal.model.costinfo;

import java.util.ArrayList;
import obvatia.bl.customer.Customer;

public class OccupationLevelEntryPerPeriodCustomerForm {

	private ArrayList budgets;
	private int month;
	private int year;
	private long budgetUnitID;
	private Customer customer;

	public void retrieveBudget() {
		// TODO
	}

	public ArrayList getBudgets() {
		return budgets;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	public long getBudgetUnitID() {
		return budgetUnitID;
	}

	public Customer getCustomer() {
		return customer;
	}

}
