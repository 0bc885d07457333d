package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class StandardDeliveryLine extends PersistentObject {

	private ProductListPerDistrPoint productListPerDistrPoint;

	public StandardDeliveryLine() {
		this(-1);
	}

	public StandardDeliveryLine(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public ProductListPerDistrPoint getProductListPerDistrPoint() {
		return productListPerDistrPoint;
	}

}
