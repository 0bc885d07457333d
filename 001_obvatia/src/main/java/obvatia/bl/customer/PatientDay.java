package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PatientDay extends PersistentObject {

	private Object month;
	private Object distributionPoint;
	private int week;

	public PatientDay() {
		this(-1);
	}

	public PatientDay(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public void setMonth(Object object) {
		this.month = object;
	}

	public void setDistributionPoint(Object object) {
		this.distributionPoint = object;
	}

	public void setWeek(int number) {
		this.week = number;
	}

}
