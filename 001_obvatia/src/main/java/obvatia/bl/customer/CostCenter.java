/*
 * Holds a description and a code, both made empty strings by fillDefaultValues.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CostCenter extends PersistentObject {

	private String description;
	/**
	 * There is no setter for the code, so within this class only fillDefaultValues assigns it.
	 */
	private String code;

	public CostCenter() {
		this(-1);
	}

	public CostCenter(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		description = "";
		code = "";
	}

	public String getDescription() {
		return description;
	}

	public String getCode() {
		return code;
	}

	public void setDescription(String text) {
		this.description = text;
	}

}
