package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * A line of a standard delivery: a product of the distribution point's product list with the quantity to deliver
 * on each delivery day.
 */
public class StandardDeliveryLine extends PersistentObject {

	private ProductListPerDistrPoint productListPerDistrPoint;
	/** the standard quantity per delivery day, by day number (1 Monday .. 7 Sunday) */
	private TreeMap<Integer, Integer> quantities = new TreeMap<>();

	public StandardDeliveryLine() {
		this(-1);
	}

	public StandardDeliveryLine(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public ProductListPerDistrPoint getProductListPerDistrPoint() {
		return productListPerDistrPoint;
	}

	/**
	 * @return the standard quantity per delivery day, by day number (1 Monday .. 7 Sunday)
	 */
	public Map<Integer, Integer> getQuantities() {
		return quantities;
	}

}
