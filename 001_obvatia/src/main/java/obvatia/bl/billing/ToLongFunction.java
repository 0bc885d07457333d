package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class ToLongFunction<T> extends PersistentObject {

	public ToLongFunction() {
		this(-1);
	}

	public ToLongFunction(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
