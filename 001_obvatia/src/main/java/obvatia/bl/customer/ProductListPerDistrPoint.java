package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductListPerDistrPoint extends PersistentObject {

	private int plannedDelQtyCurrentYear;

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

}
