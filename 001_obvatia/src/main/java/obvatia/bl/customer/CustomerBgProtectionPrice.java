/*
 * Holds one price record that extends GenericPrice with links to a customer, a product and a size
 * definition, plus an integer price component. State lives in plain fields read and written
 * through getters and setters, and fillDefaultValues clears the object links.
 */
package obvatia.bl.customer;

import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class CustomerBgProtectionPrice extends GenericPrice {
	public static final int MATERIAL_MAINTENANCE_PROTECTION = 0;
	public static final int GARMENT_MAINTENANCE_PROTECTION = 1;
	public static final int GARMENT_SETUP_PROTECTION = 2;
	public static final int GARMENT_LOSS_PROTECTION = 3;
	public static final int GARMENT_REPAIR_PROTECTION = 4;
	public static final int MERCHANDISE_BUYOUT_PROTECTION = 5;
	public static final int GARMENT_EMBLEM_PROTECTION = 6;
	
	public static final String CUSTOMER = "CUSTOMER_ID";
	public static final String STARTDATE = "STARTDATE";

	private Customer customer;
	private Product product;
	private SizeDefinition sizeDefinition;
	private int priceComponent;

	public CustomerBgProtectionPrice() {
		this(-1L);
	}

	public CustomerBgProtectionPrice(long id) {
		super(id);
	}

	/**
	 * Resets only the three references to null; priceComponent keeps its current value, which is 0
	 * on a new object because int fields start at zero.
	 */
	@Override
	public void fillDefaultValues() {
		this.customer = null;
		this.product = null;
		this.sizeDefinition = null;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
	
	public Product getProduct() {
        return product;
    }
	
	public void setProduct(Product product) {
        this.product = product;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

	public int getPriceComponent() {
		return priceComponent;
	}

	/**
	 * Stores any int as given, with no check against the protection codes 0 to 6 declared above.
	 */
	public void setPriceComponent(int priceComponent) {
		this.priceComponent = priceComponent;
	}	
}
