package obvatia.dto.customer;

import java.io.Serializable;
import java.sql.Date;
import obvatia.bl.customer.CustomerBudgetDefinition;

/**
 * A budget amount (price) of a customer budget definition, valid from its start date until the day before the next
 * price starts (the ABS maximum date for the latest price), as the web portal shows and edits the amount history.
 * The database flag says what saving does with it: 'I' insert, 'U' update, 'D' delete.
 */
public class WebCustomerBudgetPrice implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private Date startDate;
	private Date endDate;
	private double amount;
	private CustomerBudgetDefinition customerBudgetDefinition;
	private char dbFlag;
	private boolean selected;
	private int index;

	public long getID() {
		return id;
	}

	public void setID(long id) {
		this.id = id;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date date) {
		this.startDate = date;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public CustomerBudgetDefinition getCustomerBudgetDefinition() {
		return customerBudgetDefinition;
	}

	public void setCustomerBudgetDefinition(CustomerBudgetDefinition customerBudgetDefinition) {
		this.customerBudgetDefinition = customerBudgetDefinition;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char character) {
		this.dbFlag = character;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean flag) {
		this.selected = flag;
	}

	/**
	 * @return the position of the price in the shown history, the latest first
	 */
	public int getIndex() {
		return index;
	}

	public void setIndex(int number) {
		this.index = number;
	}

}
