package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;

/**
 * A finishing method of products (folded, on hanger, ...), with multi-language descriptions from
 * {@link PersistentObjectDesc}.
 */
public class FinishingMethod extends PersistentObjectDesc {

	private String code;

	public FinishingMethod() {
		this(-1);
	}

	public FinishingMethod(long ID) {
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

	public void setCode(String code) {
		this.code = code;
	}

}
