package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class WebOrder extends PersistentObject {

	private long webOrderNumber;
	private boolean selected;
	private String statusText;
	private int status;
	private long deliveryDate;
	private Object customerReference;

	public WebOrder() {
		this(-1);
	}

	public WebOrder(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public long getWebOrderNumber() {
		return webOrderNumber;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return the status as the web portal shows it
	 */
	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public int getStatus() {
		return status;
	}

	public long getDeliveryDate() {
		return deliveryDate;
	}

	public Object getCustomerReference() {
		return customerReference;
	}

}
