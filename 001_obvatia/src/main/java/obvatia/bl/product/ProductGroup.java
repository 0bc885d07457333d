package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;

/**
 * A group of products, with multi-language descriptions from {@link PersistentObjectDesc}.
 */
public class ProductGroup extends PersistentObjectDesc {

	private String code;

	public ProductGroup() {
		this(-1);
	}

	public ProductGroup(long ID) {
		super(ID);
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		code = "";
	}

	public String getCode() {
		return code;
	}

}
