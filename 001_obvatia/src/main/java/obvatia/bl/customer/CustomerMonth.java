/*
 * A numbered month with a start and end date, all read-only; the dates are java.util.Date, unlike
 * the java.sql.Date used by Customer, and start null.
 */
package obvatia.bl.customer;

import java.util.Date;
import obvatia.bl.PersistentObject;

public class CustomerMonth extends PersistentObject {

	private int month;
	private Date startDate;
	private Date endDate;

	public CustomerMonth() {
		this(-1);
	}

	public CustomerMonth(long ID) {
		super(ID);
	}

	public int getMonth() {
		return month;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
