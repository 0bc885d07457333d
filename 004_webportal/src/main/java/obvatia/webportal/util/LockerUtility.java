package obvatia.webportal.util;

import java.util.ArrayList;
import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.model.garment.WearerForm;

public class LockerUtility {

	public static ArrayList<javax.faces.model.SelectItem> fillUsesTypeCombo(Customer customer, WearerForm wearerForm) {
		throw new UnsupportedOperationException("fillUsesTypeCombo");
	}

	public static void setSelectedUsesType(Customer customer, WearerForm wearerForm, ProxyAppServer proxyAppServer) {
		// TODO
	}

}
