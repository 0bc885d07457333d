package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Country extends PersistentObject {

	private Object defaultCurrency;

	public Country() {
		this(-1);
	}

	public Country(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public Object getDefaultCurrency() {
		return defaultCurrency;
	}

}
