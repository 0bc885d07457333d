package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;

public class ProductListPerDistrPoint extends PersistentObject {

	private int plannedDelQtyCurrentYear;
	private Product product;

	public ProductListPerDistrPoint() {
		this(-1);
	}

	public ProductListPerDistrPoint(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	/**
	 * @return the quantity planned to be delivered in the current year
	 */
	public int getPlannedDelQtyCurrentYear() {
		return plannedDelQtyCurrentYear;
	}

	public void setPlannedDelQtyCurrentYear(int plannedDelQtyCurrentYear) {
		this.plannedDelQtyCurrentYear = plannedDelQtyCurrentYear;
	}

	/**
	 * @return the product of the line of the distribution point's product list
	 */
	public Product getProduct() {
		return product;
	}

}
