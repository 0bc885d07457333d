package obvatia.bl.pwb;

import java.util.Date;

import obvatia.bl.garment.Flag;

/**
 * A flag placed on a unique residential item, from the given start date on.
 */
public class UniqueResidentialItemFlag extends Flag {

	private long uniqueResidentialItemID;
	private Date startDate;

	public UniqueResidentialItemFlag() {
		this(-1);
	}

	public UniqueResidentialItemFlag(long ID) {
		super(ID);
	}

	public long getUniqueResidentialItemID() {
		return uniqueResidentialItemID;
	}

	public void setUniqueResidentialItemID(long id) {
		this.uniqueResidentialItemID = id;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date date) {
		this.startDate = date;
	}

}
