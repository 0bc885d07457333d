/*
 * Persistent line of a customer's product list. It links a Product and carries int settings for
 * billing method, soil count method and wearer garment budget value, three flags for automatic
 * sales and for allowing modifications on sales and on rent, and a custom description. Every field
 * here has a getter and none has a setter.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;

public class ProductListPerCustomer extends PersistentObject {

	private int billingMethod;
	private int soilCountMethod;
	private Product product;
	private int wearerGarmentsBudgetValue;
	private boolean automaticSales;
	private boolean allowModificationsForSales;
	private boolean allowModificationsForRent;
	private String customDescription;

	public ProductListPerCustomer() {
		this(-1);
	}

	public ProductListPerCustomer(long ID) {
		super(ID);
	}

	/**
	 * Blanks only the custom description; the int fields stay 0 and the flags false under Java
	 * defaults.
	 */
	public void fillDefaultValues() {
		customDescription = "";
	}

	public int getBillingMethod() {
		return billingMethod;
	}

	public int getSoilCountMethod() {
		return soilCountMethod;
	}

	public Product getProduct() {
		return product;
	}

	public int getWearerGarmentsBudgetValue() {
		return wearerGarmentsBudgetValue;
	}

	public boolean isAutomaticSales() {
		return automaticSales;
	}

	public boolean isAllowModificationsForSales() {
		return allowModificationsForSales;
	}

	public boolean isAllowModificationsForRent() {
		return allowModificationsForRent;
	}

	public String getCustomDescription() {
		return customDescription;
	}

}
