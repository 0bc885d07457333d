package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;

/**
 * An occupation level: the budget quantity of a budget unit for a month (or a period of four weeks) of a year, per
 * department of a customer or for the whole customer (no department). The web pages edit {@link #getQuantityWeb()},
 * which is copied to the quantity when saved.
 */
public class Budget2 extends PersistentObject {

	private Integer quantityWeb;
	private BudgetUnit budgetUnit;
	private Department department;
	private int month;
	private int year;
	private boolean perPeriod;
	private Customer customer;
	private Integer quantity;

	public Budget2() {
		this(-1);
	}

	public Budget2(long ID) {
		super(ID);
	}

	public Integer getQuantityWeb() {
		return quantityWeb;
	}

	public void setQuantityWeb(Integer quantityWeb) {
		this.quantityWeb = quantityWeb;
	}

	public BudgetUnit getBudgetUnit() {
		return budgetUnit;
	}

	public void setBudgetUnit(BudgetUnit budgetUnit) {
		this.budgetUnit = budgetUnit;
	}

	public Department getDepartment() {
		return department;
	}

	/**
	 * @param department the department, null for the budget of the whole customer
	 */
	public void setDepartment(Department department) {
		this.department = department;
	}

	/**
	 * @return the month, or the period when {@link #isPerPeriod()}
	 */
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

	public boolean isPerPeriod() {
		return perPeriod;
	}

	public void setPerPeriod(boolean perPeriod) {
		this.perPeriod = perPeriod;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void fillDefaultValues() {
		quantity = 0;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

}
