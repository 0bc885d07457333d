/*
 * Links a country to its default currency, the only field; it stays null until set, since
 * fillDefaultValues sets nothing.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Country extends PersistentObject {

	private Currency defaultCurrency;

	public Country() {
		this(-1);
	}

	public Country(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public Currency getDefaultCurrency() {
		return defaultCurrency;
	}

	public void setDefaultCurrency(Currency defaultCurrency) {
		this.defaultCurrency = defaultCurrency;
	}

}
