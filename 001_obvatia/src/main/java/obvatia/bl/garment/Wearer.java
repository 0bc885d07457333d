package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class Wearer extends PersistentObject {

	private int systemUserID;
	private String fullName;
	private java.sql.Date dateInactive;

	public Wearer() {
		this(-1);
	}

	public Wearer(long ID) {
		super(ID);
	}

	public void setSystemUserID(int number) {
		this.systemUserID = number;
	}

	public String getFullName() {
		return fullName;
	}

	public java.sql.Date getDateInactive() {
		return dateInactive;
	}

	public void fillDefaultValues() {
		fullName = "";
	}

}
