package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

public class Budget2 extends PersistentObject {

	private Object quantityWeb;
	private BudgetUnit budgetUnit;
	private Object department;
	private Object month;
	private Object year;
	private Customer customer;
	private Object quantity;

	public Budget2() {
		this(-1);
	}

	public Budget2(long ID) {
		super(ID);
	}

	public Object getQuantityWeb() {
		return quantityWeb;
	}

	public void setBudgetUnit(BudgetUnit budgetUnit) {
		this.budgetUnit = budgetUnit;
	}

	public void setDepartment(Object object) {
		this.department = object;
	}

	public void setMonth(Object object) {
		this.month = object;
	}

	public void setYear(Object object) {
		this.year = object;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public void setQuantity(Object object) {
		this.quantity = object;
	}

}
