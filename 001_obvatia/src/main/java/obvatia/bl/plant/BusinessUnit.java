/*
 * Persistent object holding a plant and a code, both read-only here; fillDefaultValues sets only
 * the code to an empty string.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class BusinessUnit extends PersistentObject {

	private Plant plant;
	private String code;

	public BusinessUnit() {
		this(-1);
	}

	public BusinessUnit(long ID) {
		super(ID);
	}

	public Plant getPlant() {
		return plant;
	}

	public void fillDefaultValues() {
		code = "";
	}

	public String getCode() {
		return code;
	}

}
