/*
 * Holds only a code, with no setter; fillDefaultValues gives it an empty string, otherwise it
 * stays null.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class SpecialCharge extends PersistentObject {

	private String code;

	public SpecialCharge() {
		this(-1);
	}

	public SpecialCharge(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	public void fillDefaultValues() {
		code = "";
	}

}
