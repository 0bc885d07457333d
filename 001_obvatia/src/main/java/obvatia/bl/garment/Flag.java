package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

public class Flag extends PersistentObject {

	private String strDescription;
	private String code;
	private int transfer;
	private DescriptionObject description;
	private String firstDescription;
	private Object flagType;
	private Object allDescriptions;
	private boolean autoFlag;
	private boolean autoNotSelectableFlag;

	public Flag() {
		this(-1);
	}

	public Flag(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		strDescription = "";
		code = "";
		firstDescription = "";
	}

	public String getStrDescription() {
		return strDescription;
	}

	public String getCode() {
		return code;
	}

	public int getTransfer() {
		return transfer;
	}

	public DescriptionObject getDescription() {
		return description;
	}

	public String getFirstDescription() {
		return firstDescription;
	}

	public void setDescription(String text) {
		this.description = text;
	}

	public Object getFlagType() {
		return flagType;
	}

	public Object getAllDescriptions() {
		return allDescriptions;
	}

	public boolean isAutoFlag() {
		return autoFlag;
	}

	public boolean isAutoNotSelectableFlag() {
		return autoNotSelectableFlag;
	}

	public DescriptionObject getDescription(Language language) {
		throw new UnsupportedOperationException("getDescription");
	}

	public void setCode(String text) {
		this.code = text;
	}

	public void setAllDescriptions(Language language, String text) {
		// TODO
	}

}
