package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class Product extends PersistentObject {

	private String code;
	private String description;

	public Product() {
		this(-1);
	}

	public Product(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public void fillDefaultValues() {
		code = "";
		description = "";
	}

}
