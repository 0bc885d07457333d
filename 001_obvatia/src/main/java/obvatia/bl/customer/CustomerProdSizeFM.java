/*
 * Pairs a product with a finishing method and a quantity, all read-only here; fillDefaultValues
 * sets nothing, so a new instance holds null for both links and 0 for the quantity.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;

public class CustomerProdSizeFM extends PersistentObject {

	private Product product;
	private int qty;
	private FinishingMethod finishingMethod;

	public CustomerProdSizeFM() {
		this(-1);
	}

	public CustomerProdSizeFM(long ID) {
		super(ID);
	}

	public Product getProduct() {
		return product;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public int getQty() {
		return qty;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
