package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class SizeDefinition extends PersistentObject {

	private String code;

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
	}

}
