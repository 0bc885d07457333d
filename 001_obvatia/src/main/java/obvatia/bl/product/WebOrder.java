package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;

public class WebOrder extends PersistentObject {

	private String webOrderNumber;
	private boolean selected;
	private Status status;
	private long deliveryDate;
	private Object customerReference;

	public WebOrder() {
		this(-1);
	}

	public WebOrder(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		webOrderNumber = "";
	}

	public String getWebOrderNumber() {
		return webOrderNumber;
	}

	public boolean isSelected() {
		return selected;
	}

	public Status getStatus() {
		return status;
	}

	public long getDeliveryDate() {
		return deliveryDate;
	}

	public Object getCustomerReference() {
		return customerReference;
	}

}
