/*
 * Persistent line of a work order giving the product, size definition, finishing method and
 * ordered quantity, all read-only here; WorkOrder holds these in its line list.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class WorkOrderLine extends PersistentObject {

	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;
	/** the pieces ordered */
	private int quantity;

	public WorkOrderLine() {
		this(-1);
	}

	public WorkOrderLine(long ID) {
		super(ID);
	}

	/**
	 * Leaves the quantity at 0 and the three references null.
	 */
	public void fillDefaultValues() {
		// nothing to default
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public Product getProduct() {
		return product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public int getQuantity() {
		return quantity;
	}

}
