package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;

public class CustomerProdSizeFM extends PersistentObject {

	private Product product;
	private int qty;

	public CustomerProdSizeFM() {
		this(-1);
	}

	public CustomerProdSizeFM(long ID) {
		super(ID);
	}

	public Product getProduct() {
		return product;
	}

	public int getQty() {
		return qty;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
