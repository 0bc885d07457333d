package obvatia.webportal.model;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

public class LoginBean {

	private String loginName;
	private String password;
	private ArrayList<Customer> customers;
	private PersistentObject selectedObject;

	public String getLoginName() {
		return loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setCustomers(ArrayList<Customer> arrayList) {
		this.customers = arrayList;
	}

	public PersistentObject getSelectedObject() {
		return selectedObject;
	}

}
