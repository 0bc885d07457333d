package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;

public class EmblemTemplate extends PersistentObject {

	private DescriptionObject description;
	private String code;

	public EmblemTemplate() {
		this(-1);
	}

	public EmblemTemplate(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		code = "";
	}

	public DescriptionObject getDescription() {
		return description;
	}

	public String getCode() {
		return code;
	}

}
