/*
 * Persistent sales area whose code and description can both be read and written.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

/**
 * A sales area: the region a group of customers belongs to for sales.
 */
public class SalesArea extends PersistentObject {

	/**
	 * The value of each constant equals the name of one of the two fields below.
	 */
	public static final String CODE = "code";
	public static final String DESCRIPTION = "description";

	private String code;
	private String description;

	public SalesArea() {
		this(-1);
	}

	public SalesArea(long ID) {
		super(ID);
		// Runs after super(ID) in the constructor that both constructors reach, so every new
		// SalesArea starts with an empty code and description instead of null.
		fillDefaultValues();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void fillDefaultValues() {
		code = "";
		description = "";
	}

}
