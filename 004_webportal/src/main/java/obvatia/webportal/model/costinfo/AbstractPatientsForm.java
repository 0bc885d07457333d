package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.PatientDay;
import obvatia.webportal.model.GenericForm;

import java.util.Calendar;

/**
 * Base form of the patient days and occupancy entry pages: the year and month (or period, or week) the entries are
 * for, which start at the current month. A concrete form says whether it enters patient days or occupancy and
 * whether it enters adjustments.
 */
public abstract class AbstractPatientsForm extends GenericForm<PatientDay> {

	private static final long serialVersionUID = 1L;

	private int month;
	private int year;

	protected AbstractPatientsForm() {
		Calendar now = Calendar.getInstance();
		month = now.get(Calendar.MONTH) + 1;
		year = now.get(Calendar.YEAR);
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * @return true when the form enters adjustments (per customer) instead of entries per distribution point
	 */
	public abstract boolean isAdjust();

	/**
	 * @return true when the form enters patient days, false when it enters occupancy
	 */
	public abstract boolean isDays();

}
