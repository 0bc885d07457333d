package obvatia.bl.product;

import obvatia.bl.garment.WearerInventoryModification;

public class Modification extends WearerInventoryModification {

	private String firstDescription;

	public Modification() {
	}

	public Modification(long id) {
	}

	public String getFirstDescription() {
		return firstDescription;
	}

	public void fillDefaultValues() {
		firstDescription = "";
	}

}
