package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;

public class InternetOrderLine extends PersistentObject {

	private int status;
	private long countSequence;
	private String integerQuantity;
	private Integer maxOrderQty;
	private int type;
	private int quantity;
	private boolean fixedAmount;
	private Product product;

	public InternetOrderLine() {
		this(-1);
	}

	public InternetOrderLine(long ID) {
		super(ID);
	}

	public int getStatus() {
		return status;
	}

	public long getCountSequence() {
		return countSequence;
	}

	public void fillDefaultValues() {
		integerQuantity = "";
	}

	public String getIntegerQuantity() {
		return integerQuantity;
	}

	public Integer getMaxOrderQty() {
		return maxOrderQty;
	}

	public int getType() {
		return type;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setFixedAmount(boolean flag) {
		this.fixedAmount = flag;
	}

	public boolean isFixedAmount() {
		return fixedAmount;
	}

	public Product getProduct() {
		return product;
	}

	public void setIntegerQuantity(String text) {
		this.integerQuantity = text;
	}

}
