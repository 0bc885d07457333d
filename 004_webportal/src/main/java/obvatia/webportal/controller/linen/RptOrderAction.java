package obvatia.webportal.controller.linen;

import java.util.ArrayList;
import java.util.Date;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.InternetOrder;
import obvatia.proxy.ProxyAppServer;

public class RptOrderAction {

	public static Object printWebOrderReport(ProxyAppServer proxyAppServer, Customer customer, ArrayList<InternetOrder> arrayList, boolean flag, boolean flag4, Date date, int number, boolean flag7, boolean flag8) {
		throw new UnsupportedOperationException("printWebOrderReport");
	}

}
