package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;

/**
 * An activity (line of business) of the plant, with multi-language descriptions from {@link PersistentObjectDesc}.
 */
public class Activity extends PersistentObjectDesc {

	private String code;

	public Activity() {
		this(-1);
	}

	public Activity(long ID) {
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
