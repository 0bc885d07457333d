package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class EmblemTemplate extends PersistentObject {

	public EmblemTemplate() {
		this(-1);
	}

	public EmblemTemplate(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
