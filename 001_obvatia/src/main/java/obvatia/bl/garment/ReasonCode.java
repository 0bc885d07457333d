package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

public class ReasonCode extends PersistentObject {

	private int inventoryTrigger;
	private boolean sampleIssue;
	private String strDescription;
	private String code;
	private String description;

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
		strDescription = "";
		code = "";
		description = "";
	}

	public String getStrDescription() {
		return strDescription;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getDescription(Language language) {
		throw new UnsupportedOperationException("getDescription");
	}

}
