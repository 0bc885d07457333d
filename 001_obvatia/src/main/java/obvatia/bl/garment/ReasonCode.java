package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class ReasonCode extends PersistentObject {

	private int inventoryTrigger;
	private boolean sampleIssue;

	public ReasonCode() {
		this(-1);
	}

	public ReasonCode(long ID) {
		super(ID);
	}

	public int getInventoryTrigger() {
		return inventoryTrigger;
	}

	public boolean isSampleIssue() {
		return sampleIssue;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
