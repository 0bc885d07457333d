package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

/**
 * A stay (location/state) of an item, with multi-language descriptions from {@link PersistentObjectDesc} and the
 * description it has from the factory.
 */
public class Stay extends PersistentObjectDesc {

	private String factoryDescription;
	private String code;

	public Stay() {
		this(-1);
	}

	public Stay(long ID) {
		super(ID);
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		factoryDescription = "";
		code = "";
	}

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public String getCode() {
		return code;
	}

}
