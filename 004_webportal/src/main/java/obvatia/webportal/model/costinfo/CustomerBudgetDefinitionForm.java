package obvatia.webportal.model.costinfo;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerBudgetDefinition;

public class CustomerBudgetDefinitionForm {

	private PersistentObject selectedObject;
	private ArrayList customerBudgetDefinitions;
	private CustomerBudgetDefinition currentCustomerBudgetDefinition;

	public PersistentObject getSelectedObject() {
		return selectedObject;
	}

	public ArrayList getCustomerBudgetDefinitions() {
		return customerBudgetDefinitions;
	}

	public void setCurrentCustomerBudgetDefinition(CustomerBudgetDefinition customerBudgetDefinition) {
		this.currentCustomerBudgetDefinition = customerBudgetDefinition;
	}

	public CustomerBudgetDefinition getCurrentCustomerBudgetDefinition() {
		return currentCustomerBudgetDefinition;
	}

}
