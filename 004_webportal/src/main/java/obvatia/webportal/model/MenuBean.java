package obvatia.webportal.model;

import java.util.ArrayList;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.bl.customer.Customer;

public class MenuBean {

	private Menu menu;
	private Object accessiblePages;

	public org.primefaces.model.menu.DefaultMenuItem getWebMenuDialogById(long id) {
		throw new UnsupportedOperationException("getWebMenuDialogById");
	}

	public Object createSearchedMenuItem(DefaultMenuItem defaultMenuItem) {
		throw new UnsupportedOperationException("createSearchedMenuItem");
	}

	public Menu getMenu() {
		return menu;
	}

	public ArrayList<String> buildMenuModel(ArrayList<WebMenuGroup> arrayList, Customer customer) {
		throw new UnsupportedOperationException("buildMenuModel");
	}

	public Object getAccessiblePages() {
		return accessiblePages;
	}

}
