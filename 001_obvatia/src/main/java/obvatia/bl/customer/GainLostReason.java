/*
 * Persistent reason entity with a code and a description, both readable and writable through plain
 * getters and setters.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class GainLostReason extends PersistentObject {

	private String code;
	private String description;

	public GainLostReason() {
		this(-1);
	}

	public GainLostReason(long ID) {
		super(ID);
	}

	/**
	 * Does nothing, so code and description keep whatever they already hold.
	 */
	public void fillDefaultValues() {
		// nothing to default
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

}
