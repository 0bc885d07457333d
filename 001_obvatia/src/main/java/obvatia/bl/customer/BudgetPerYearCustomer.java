package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class BudgetPerYearCustomer extends PersistentObject {

	private int[] budget;
	private boolean[] updateFlags;
	private Integer[] budgetWeb;

	public BudgetPerYearCustomer() {
		this(-1);
	}

	public BudgetPerYearCustomer(long ID) {
		super(ID);
	}

	public int[] getBudget() {
		return budget;
	}

	public void setBudget(int[] ints) {
		this.budget = ints;
	}

	public boolean[] getUpdateFlags() {
		return updateFlags;
	}

	public void setUpdateFlags(boolean[] booleans) {
		this.updateFlags = booleans;
	}

	public Object setUpdateFlags(int number, boolean flag) {
		throw new UnsupportedOperationException("setUpdateFlags");
	}

	public void setBudgetWeb(Integer[] integers) {
		this.budgetWeb = integers;
	}

	public Object getBudgetWeb() {
		return budgetWeb;
	}

	public Object getBudget(int number) {
		throw new UnsupportedOperationException("getBudget");
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
