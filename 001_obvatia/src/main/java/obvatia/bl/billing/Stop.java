package obvatia.bl.billing;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

public class Stop extends PersistentObject {

	private Customer customer;
	private ArrayList invoiceHeaders;
	private String routeControl;
	private String routeStopCode;
	private int status;
	private String reasonCode;
	private Object arrivalTime;
	private Object manualRouteSelectedInRouteCheckInForUndeliveredStop;

	public Stop() {
		this(-1);
	}

	public Stop(long ID) {
		super(ID);
	}

	public Customer getCustomer() {
		return customer;
	}

	public void fillDefaultValues() {
		routeControl = "";
		routeStopCode = "";
		reasonCode = "";
	}

	public ArrayList getInvoiceHeaders() {
		return invoiceHeaders;
	}

	public String getRouteControl() {
		return routeControl;
	}

	public String getRouteStopCode() {
		return routeStopCode;
	}

	public int getStatus() {
		return status;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public Object getArrivalTime() {
		return arrivalTime;
	}

	public Object getManualRouteSelectedInRouteCheckInForUndeliveredStop() {
		return manualRouteSelectedInRouteCheckInForUndeliveredStop;
	}

}
