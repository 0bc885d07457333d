/*
 * Loads the budget definitions of the customer kept in the session when the view bean is created,
 * and keeps them for the page together with the definition the user opened. Each loaded definition
 * gets a non-null price list, so its amount history can be read directly. Load errors are passed
 * to WEBUtilities.handleException.
 */
package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBudgetDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Form of the customer budget definitions page: the budget definitions of the customer, of which the web user opens
 * one to see and edit the history of its budget amounts (prices).
 */
@Named
@ViewScoped
public class CustomerBudgetDefinitionForm extends GenericForm<CustomerBudgetDefinition> {

	private static final long serialVersionUID = 1L;

	private ArrayList<CustomerBudgetDefinition> customerBudgetDefinitions = new ArrayList<>();
	private CustomerBudgetDefinition currentCustomerBudgetDefinition;

	@PostConstruct
	public void postConstruct() {
		// With no customer in the session, the method returns at once and the page shows the
		// initial empty list.
		Customer customer = (Customer) WEBUtilities.getSessionAttribute(Constants.KEY_CUSTOMER);
		if (customer == null) {
			return;
		}
		try {
			SelectionCriteria sc = new SelectionCriteria();
			// The single condition ties the query to the session customer's ID through the field
			// "customer".
			sc.addCondition("customer", 1, customer.getID(), 9);
			ArrayList<CustomerBudgetDefinition> definitions = ProxyAppServer.getInstance().getGarmentMgr()
					.genericGetAll(sc, CustomerBudgetDefinition.class);
			// A null result becomes an empty list, so after a load the getter returns a list for
			// the page.
			customerBudgetDefinitions = definitions == null ? new ArrayList<>() : definitions;
			for (CustomerBudgetDefinition definition : customerBudgetDefinitions) {
				// Definitions without a price list get an empty one, so code that iterates or adds
				// to the amount history needs no null check.
				if (definition.getPrices() == null) {
					definition.setPrices(new ArrayList<>());
				}
			}
		} catch (Exception ex) {
			// If genericGetAll throws, the list keeps its initial empty value, and the error is
			// reported with the current FacesContext.
			WEBUtilities.handleException("Load customer budget definitions", ex, FacesContext.getCurrentInstance());
		}
	}

	public ArrayList<CustomerBudgetDefinition> getCustomerBudgetDefinitions() {
		return customerBudgetDefinitions;
	}

	public void setCustomerBudgetDefinitions(ArrayList<CustomerBudgetDefinition> customerBudgetDefinitions) {
		this.customerBudgetDefinitions = customerBudgetDefinitions;
	}

	/**
	 * @return the budget definition whose amount history is shown
	 */
	public CustomerBudgetDefinition getCurrentCustomerBudgetDefinition() {
		return currentCustomerBudgetDefinition;
	}

	public void setCurrentCustomerBudgetDefinition(CustomerBudgetDefinition currentCustomerBudgetDefinition) {
		this.currentCustomerBudgetDefinition = currentCustomerBudgetDefinition;
	}

	/**
	 * The export uses the same fixed text for its file name and its title.
	 */
	@Override
	public String getExportFilename() {
		return "CustomerBudgetDefinition";
	}

	@Override
	public String getExportTitle() {
		return "CustomerBudgetDefinition";
	}

	@Override
	public void initSearchModel() {
		// the definition list has no search criteria
	}

}
