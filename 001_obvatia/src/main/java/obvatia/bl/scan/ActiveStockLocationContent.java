/*
 * Persistent object naming a customer, a product and a size definition, offered through getters
 * only. This class declares no setters, so nothing in it assigns these fields.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class ActiveStockLocationContent extends PersistentObject {

	private Customer customer;
	private Product product;
	private SizeDefinition sizeDefinition;

	public ActiveStockLocationContent() {
		this(-1);
	}

	public ActiveStockLocationContent(long ID) {
		super(ID);
	}

	public Customer getCustomer() {
		return customer;
	}

	public Product getProduct() {
		return product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	/**
	 * Leaves all three references as they are, which is null unless something outside this class
	 * assigned them.
	 */
	public void fillDefaultValues() {
		// nothing to default
	}

}
