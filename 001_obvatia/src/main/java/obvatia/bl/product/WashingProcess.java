package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;

/**
 * A washing process of products, with multi-language descriptions from {@link PersistentObjectDesc}.
 */
public class WashingProcess extends PersistentObjectDesc {

	private String code;

	public WashingProcess() {
		this(-1);
	}

	public WashingProcess(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		code = "";
	}

}
