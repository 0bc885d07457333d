package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class CityCountyTaxRate extends PersistentObject {

	private Integer taxType;

	public CityCountyTaxRate() {
		this(-1);
	}

	public CityCountyTaxRate(long ID) {
		super(ID);
	}

	public double getActiveTaxRate(java.sql.Date date) {
		throw new UnsupportedOperationException("getActiveTaxRate");
	}

	public Integer getTaxType() {
		return taxType;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
