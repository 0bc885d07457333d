package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/**
 * A line of an internet order (stock count order): a product of the product list of the distribution point, with
 * either the counted stock (type 1, a count line: the order is what lacks to the standard) or the quantity to order
 * (type 2, an order line). The web user enters the quantity as text ({@link #getIntegerQuantity()}); an empty text
 * means nothing was entered.
 */
public class InternetOrderLine extends PersistentObject {

	public static final int TYPE_COUNT = 1;
	public static final int TYPE_ORDER = 2;

	private int status;
	private long countSequence;
	private String integerQuantity = "";
	private Integer maxOrderQty = 0;
	private int type;
	private int quantity;
	private int standardQuantity;
	private boolean fixedAmount;
	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;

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
		maxOrderQty = 0;
	}

	public String getIntegerQuantity() {
		return integerQuantity;
	}

	/**
	 * Sets the quantity as the web user entered it; a whole number also becomes the {@link #getQuantity() quantity},
	 * an empty text makes it 0.
	 */
	public void setIntegerQuantity(String text) {
		this.integerQuantity = text;
		String trimmed = text == null ? "" : text.trim();
		if (trimmed.isEmpty()) {
			quantity = 0;
		} else {
			try {
				quantity = Integer.parseInt(trimmed);
			} catch (NumberFormatException e) {
				// keeps the last valid quantity; the page only takes whole numbers
			}
		}
	}

	/**
	 * @return the most that may be ordered of the product at once, 0 for no limit
	 */
	public Integer getMaxOrderQty() {
		return maxOrderQty;
	}

	/**
	 * @return {@link #TYPE_COUNT} or {@link #TYPE_ORDER}
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return the counted stock (count line) or the ordered quantity (order line)
	 */
	public int getQuantity() {
		return quantity;
	}

	/**
	 * @return the standard stock of the product at the distribution point
	 */
	public int getStandardQuantity() {
		return standardQuantity;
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

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

}
