package obvatia.webportal.model;

import obvatia.bl.customer.Customer;

import java.io.Serializable;
import java.util.ArrayList;

import javax.enterprise.context.SessionScoped;
import javax.inject.Named;

/**
 * The login data of the web user: the credentials entered on the login page, the customers the web user may work
 * for and the customer selected on the customer selection page.
 */
@Named
@SessionScoped
public class LoginBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String loginName;
	private String password;
	private ArrayList<Customer> customers = new ArrayList<>();
	private Customer selectedObject;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public ArrayList<Customer> getCustomers() {
		return customers;
	}

	public void setCustomers(ArrayList<Customer> customers) {
		this.customers = customers;
	}

	/**
	 * @return the customer selected on the customer selection page
	 */
	public Customer getSelectedObject() {
		return selectedObject;
	}

	public void setSelectedObject(Customer selectedObject) {
		this.selectedObject = selectedObject;
	}

}
