package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class Stay extends PersistentObject {

	private String strDescription;
	private String factoryDescription;
	private String code;

	public Stay() {
		this(-1);
	}

	public Stay(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		strDescription = "";
		factoryDescription = "";
		code = "";
	}

	public String getStrDescription() {
		return strDescription;
	}

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public String getCode() {
		return code;
	}

}
