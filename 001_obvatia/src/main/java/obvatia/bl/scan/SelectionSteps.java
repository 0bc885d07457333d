package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class SelectionSteps extends PersistentObject {

	public SelectionSteps() {
		this(-1);
	}

	public SelectionSteps(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
