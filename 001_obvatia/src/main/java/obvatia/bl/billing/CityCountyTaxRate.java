package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

/**
 * A tax rate of a city or county for one tax type. Besides the current rate it can hold a new rate that is active
 * from a start date on.
 */
public class CityCountyTaxRate extends PersistentObject {

	private Integer taxType;
	private double taxRate;
	private double newTaxRate;
	private java.sql.Date newTaxRateStartDate;

	public CityCountyTaxRate() {
		this(-1);
	}

	public CityCountyTaxRate(long ID) {
		super(ID);
	}

	/**
	 * Returns the rate that is active at the given date: the new rate from its start date on, the current rate
	 * before that (or when there is no new rate).
	 *
	 * @param date the date; null means today
	 */
	public double getActiveTaxRate(java.sql.Date date) {
		if (newTaxRateStartDate == null) {
			return taxRate;
		}
		java.sql.Date day = date != null ? date : new java.sql.Date(System.currentTimeMillis());
		return ABSUtil.compareSQLDates(day, newTaxRateStartDate) >= 0 ? newTaxRate : taxRate;
	}

	public Integer getTaxType() {
		return taxType;
	}

	public void setTaxType(Integer taxType) {
		this.taxType = taxType;
	}

	public double getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(double taxRate) {
		this.taxRate = taxRate;
	}

	public double getNewTaxRate() {
		return newTaxRate;
	}

	public void setNewTaxRate(double newTaxRate) {
		this.newTaxRate = newTaxRate;
	}

	public java.sql.Date getNewTaxRateStartDate() {
		return newTaxRateStartDate;
	}

	public void setNewTaxRateStartDate(java.sql.Date newTaxRateStartDate) {
		this.newTaxRateStartDate = newTaxRateStartDate;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
