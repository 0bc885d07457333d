package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

/**
 * The patient days (or the number of patients, the occupancy) of a customer for a month, a period (of four weeks)
 * or a week of a year: per distribution point, or for the whole customer when they adjust the customer's total.
 */
public class PatientDay extends PersistentObject {

	private Customer customer;
	private DistributionPoint distributionPoint;
	private int year;
	/** the month, or the period when {@link #perPeriod} */
	private int month;
	private int week;
	private boolean perWeek;
	private boolean perPeriod;
	/** true: patient days, false: patients (occupancy) */
	private boolean days;
	private Integer quantity;

	public PatientDay() {
		this(-1);
	}

	public PatientDay(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		quantity = 0;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	/**
	 * @param distributionPoint the distribution point, null for the entry of the whole customer (an adjustment)
	 */
	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public boolean isPerWeek() {
		return perWeek;
	}

	public void setPerWeek(boolean perWeek) {
		this.perWeek = perWeek;
	}

	public boolean isPerPeriod() {
		return perPeriod;
	}

	public void setPerPeriod(boolean perPeriod) {
		this.perPeriod = perPeriod;
	}

	public boolean isDays() {
		return days;
	}

	public void setDays(boolean days) {
		this.days = days;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

}
