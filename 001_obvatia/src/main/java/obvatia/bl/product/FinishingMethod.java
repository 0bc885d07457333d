package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

public class FinishingMethod extends PersistentObject {

	private String code;
	private String strDescription;
	private String firstDescription;
	private Object allDescriptions;

	public FinishingMethod() {
		this(-1);
	}

	public FinishingMethod(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		code = "";
		strDescription = "";
		firstDescription = "";
	}

	public String getCode() {
		return code;
	}

	public String getDescription(Language language) {
		throw new UnsupportedOperationException("getDescription");
	}

	public String getStrDescription() {
		return strDescription;
	}

	public String getFirstDescription() {
		return firstDescription;
	}

	public Object getAllDescriptions() {
		return allDescriptions;
	}

}
