package obvatia.dto;

import obvatia.bl.PersistentObject;

/**
 * An object reduced to its ID and its code, for selection lists.
 */
public class DTOCode extends PersistentObject {

	private String code;

	public DTOCode() {
		this(-1);
	}

	public DTOCode(long ID) {
		super(ID);
	}

	public DTOCode(long ID, String code) {
		super(ID);
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void fillDefaultValues() {
		code = "";
	}

}
