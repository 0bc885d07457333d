package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class BudgetPerYearCustomer extends PersistentObject {

	private int[] budget;
	private boolean[] updateFlags;
	private Integer[] budgetWeb;
	private Department department;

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

	/**
	 * Marks whether the budget of one period (0-based index) has to be saved.
	 */
	public void setUpdateFlags(int index, boolean flag) {
		if (updateFlags == null || index >= updateFlags.length) {
			boolean[] flags = new boolean[index + 1];
			if (updateFlags != null) {
				System.arraycopy(updateFlags, 0, flags, 0, updateFlags.length);
			}
			updateFlags = flags;
		}
		updateFlags[index] = flag;
	}

	public void setBudgetWeb(Integer[] integers) {
		this.budgetWeb = integers;
	}

	public Integer[] getBudgetWeb() {
		return budgetWeb;
	}

	/**
	 * Returns the budget of one period (0-based index), or null when the object holds no budget for that period.
	 */
	public Integer getBudget(int index) {
		if (budget == null || index < 0 || index >= budget.length) {
			return null;
		}
		return budget[index];
	}

	/**
	 * @return the department the budgets are for
	 */
	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
