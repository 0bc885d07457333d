package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class ToDoubleFunction<T> extends PersistentObject {

	public ToDoubleFunction() {
		this(-1);
	}

	public ToDoubleFunction(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
