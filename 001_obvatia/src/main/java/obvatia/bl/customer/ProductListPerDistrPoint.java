package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductListPerDistrPoint extends PersistentObject {

	private Object plannedDelQtyCurrentYear;

	public ProductListPerDistrPoint() {
		this(-1);
	}

	public ProductListPerDistrPoint(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public Object getPlannedDelQtyCurrentYear() {
		return plannedDelQtyCurrentYear;
	}

}
