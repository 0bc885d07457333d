package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

public class Activity extends PersistentObject {

	private String strDescription;
	private String code;

	public Activity() {
		this(-1);
	}

	public Activity(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		strDescription = "";
		code = "";
	}

	public String getStrDescription() {
		return strDescription;
	}

	public String getCode() {
		return code;
	}

	public String getDescription(Language language) {
		throw new UnsupportedOperationException("getDescription");
	}

}
