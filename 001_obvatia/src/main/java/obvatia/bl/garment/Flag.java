package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

/**
 * A flag that can be put on a wearer, an employment or a (residential) item. Its multi-language descriptions come
 * from {@link PersistentObjectDesc}; <code>description</code> holds the text a client has chosen to show.
 */
public class Flag extends PersistentObjectDesc {

	private String code;
	private int transfer;
	private String description;
	private int flagType;
	private boolean autoFlag;
	private boolean autoNotSelectableFlag;

	public Flag() {
		this(-1);
	}

	public Flag(long ID) {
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

	public int getTransfer() {
		return transfer;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getFlagType() {
		return flagType;
	}

	public void setFlagType(int flagType) {
		this.flagType = flagType;
	}

	public boolean isAutoFlag() {
		return autoFlag;
	}

	public boolean isAutoNotSelectableFlag() {
		return autoNotSelectableFlag;
	}

}
