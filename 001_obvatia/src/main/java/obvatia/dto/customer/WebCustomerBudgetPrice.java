package obvatia.dto.customer;

import java.io.Serializable;
import java.sql.Date;
import obvatia.bl.customer.CustomerBudgetDefinition;

public class WebCustomerBudgetPrice implements Serializable {

	private Date startDate;
	private CustomerBudgetDefinition customerBudgetDefinition;
	private char dbFlag;
	private boolean selected;
	private int index;
	private long id;

	public void setStartDate(Date date) {
		this.startDate = date;
	}

	public void setCustomerBudgetDefinition(CustomerBudgetDefinition customerBudgetDefinition) {
		this.customerBudgetDefinition = customerBudgetDefinition;
	}

	public void setDbFlag(char character) {
		this.dbFlag = character;
	}

	public void setSelected(boolean flag) {
		this.selected = flag;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setIndex(int number) {
		this.index = number;
	}

	public boolean isSelected() {
		return selected;
	}

	public long getID() {
		return id;
	}

	public char getDbFlag() {
		return dbFlag;
	}

}
