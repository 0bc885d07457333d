/*
 * Invoice line for a product. It adds the product, wearer employment, size, finishing method,
 * delivered quantity and billing method to what InvoiceLineVarious holds.
 */
package obvatia.bl.billing;

import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class InvoiceLineProduct extends InvoiceLineVarious {

	private Product product;
	private WearerEmployment wearerEmployment;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	/**
	 * Quantity is a double, so fractional deliveries can be stored.
	 */
	private double deliveredQty;
	private int billingMethod;

	/**
	 * The empty body implicitly calls InvoiceLineVarious(), which calls this(-1). The line
	 * therefore gets -1 as its ID, like the other classes' no-argument constructors.
	 */
	public InvoiceLineProduct() {
	}

	public InvoiceLineProduct(long id) {
		super(id);
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public WearerEmployment getWearerEmployment() {
		return wearerEmployment;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public double getDeliveredQty() {
		return deliveredQty;
	}

	public int getBillingMethod() {
		return billingMethod;
	}

	/**
	 * Overrides InvoiceLineVarious's version without calling it. Both are empty, so the result is
	 * the same.
	 */
	public void fillDefaultValues() {
		// nothing to default
	}

}
