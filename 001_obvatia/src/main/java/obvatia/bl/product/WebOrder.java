package obvatia.bl.product;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/**
 * An order by date (web order) of a customer for a distribution point: status 0 not confirmed, 1 confirmed.
 */
public class WebOrder extends PersistentObject {

	private long webOrderNumber;
	private boolean selected;
	private String statusText;
	private int status;
	private Date deliveryDate;
	private String customerReference;
	private String distributionPointDescription;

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

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public String getCustomerReference() {
		return customerReference;
	}

	/**
	 * @return the distribution point (and its department) the order is for
	 */
	public String getDistributionPointDescription() {
		return distributionPointDescription;
	}

}
