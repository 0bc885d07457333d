package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.ReasonCode;
import obvatia.dto.delivery.DTORoute;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * A stop of a route driving (route control) at a customer, with the invoices delivered there.
 */
public class Stop extends PersistentObject {

	private RouteControl routeControl;
	private Customer customer;
	private String routeStopCode;
	private int stopType;
	private int paymentMethod;
	private int chargeDeliveryFee;
	private int status;
	private ReasonCode reasonCode;
	private Timestamp arrivalTime;
	private ArrayList<InvoiceHeader> invoiceHeaders;
	private DTORoute manualRouteSelectedInRouteCheckInForUndeliveredStop;

	public Stop() {
		this(-1);
	}

	public Stop(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		routeStopCode = "";
		invoiceHeaders = new ArrayList<>();
	}

	public RouteControl getRouteControl() {
		return routeControl;
	}

	public void setRouteControl(RouteControl routeControl) {
		this.routeControl = routeControl;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public String getRouteStopCode() {
		return routeStopCode;
	}

	public void setRouteStopCode(String routeStopCode) {
		this.routeStopCode = routeStopCode;
	}

	/**
	 * @return 1 bring, 2 get, 3 mixed, 4 incidental
	 */
	public int getStopType() {
		return stopType;
	}

	public void setStopType(int stopType) {
		this.stopType = stopType;
	}

	/**
	 * @return how the customer pays the invoices of the stop: 1 cash on delivery (COD), 2 charge
	 */
	public int getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(int paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	/**
	 * @return 0 no delivery charge, 1 normal delivery charge, 2 special delivery charge
	 */
	public int getChargeDeliveryFee() {
		return chargeDeliveryFee;
	}

	public void setChargeDeliveryFee(int chargeDeliveryFee) {
		this.chargeDeliveryFee = chargeDeliveryFee;
	}

	/**
	 * @return 0 normal, 1 cancelled, 2 moved out, 3 moved in, 4 inactive
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return why the stop was not delivered, null when it was
	 */
	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}

	/**
	 * @return when the driver arrived at the stop, null when not visited yet
	 */
	public Timestamp getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(Timestamp arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public ArrayList<InvoiceHeader> getInvoiceHeaders() {
		return invoiceHeaders;
	}

	public void setInvoiceHeaders(ArrayList<InvoiceHeader> invoiceHeaders) {
		this.invoiceHeaders = invoiceHeaders;
	}

	/**
	 * @return the route chosen in the route check-in for the invoices of this undelivered stop, null when none is
	 *         chosen yet
	 */
	public DTORoute getManualRouteSelectedInRouteCheckInForUndeliveredStop() {
		return manualRouteSelectedInRouteCheckInForUndeliveredStop;
	}

	public void setManualRouteSelectedInRouteCheckInForUndeliveredStop(DTORoute route) {
		this.manualRouteSelectedInRouteCheckInForUndeliveredStop = route;
	}
}
