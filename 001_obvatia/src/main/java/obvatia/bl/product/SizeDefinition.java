package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

public class SizeDefinition extends PersistentObject {

	private String code;
	private String strDescription;
	private String description;
	private Object allDescriptions;

	public SizeDefinition() {
		this(-1);
	}

	public SizeDefinition(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	public void fillDefaultValues() {
		code = "";
		strDescription = "";
		description = "";
	}

	public String getDescription(Language language) {
		throw new UnsupportedOperationException("getDescription");
	}

	public String getStrDescription() {
		return strDescription;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String text) {
		this.description = text;
	}

	public Object getAllDescriptions() {
		return allDescriptions;
	}

	public void setCode(String text) {
		this.code = text;
	}

	public Object getDescriptionBestCasePossible(boolean flag, Language language) {
		throw new UnsupportedOperationException("getDescriptionBestCasePossible");
	}

}
