package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Customer extends PersistentObject {

	private long number;
	private String name;
	private String searchName;
	private String phoneNo;
	private java.sql.Date dateActive;
	private java.sql.Date dateInactive;
	private boolean active;

	public Customer() {
		this(-1);
	}

	public Customer(long ID) {
		super(ID);
	}

	public long getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public String getSearchName() {
		return searchName;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public java.sql.Date getDateActive() {
		return dateActive;
	}

	public java.sql.Date getDateInactive() {
		return dateInactive;
	}

	public boolean isActive() {
		return active;
	}

	public void fillDefaultValues() {
		name = "";
		searchName = "";
		phoneNo = "";
	}

}
