/*
 * Persistent wearer record: names, sex, wearer number, customer employee number, active and
 * inactive dates, a flag with its start date, a remark and the wearer's employments. It is linked
 * both to a Customer and to a list of WearerEmployment objects, each of which can point back to
 * its wearer through setWearer, and keeping both directions consistent is left to the caller. Most
 * fields have both accessors, but a few are only written or only read here.
 */
package obvatia.bl.garment;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

public class Wearer extends PersistentObject {

	private int systemUserID;
	private String fullName;
	private java.sql.Date dateInactive;
	private char sex;
	private long wearerNumber;
	private String firstName;
	private String searchName;
	private java.sql.Date dateActive;
	/**
	 * Stored and returned as given, not copied, so edits through the getter change this wearer's
	 * employments; it stays null until set.
	 */
	private ArrayList<WearerEmployment> wearerEmployments;
	private Customer customer;
	private String customerEmployeeNumber;
	private Flag flag;
	private java.sql.Date flagStartDate;
	private String remark;
	private int emblemNameOption;
	private boolean dummyForPool;
	private boolean changeDateInactive;

	public Wearer() {
		this(-1);
	}

	public Wearer(long ID) {
		super(ID);
	}

	/**
	 * Setter without a matching getter here; the same holds for the emblem name option and the
	 * change-inactive-date flag.
	 */
	public void setSystemUserID(int number) {
		this.systemUserID = number;
	}

	public String getFullName() {
		return fullName;
	}

	public java.sql.Date getDateInactive() {
		return dateInactive;
	}

	/**
	 * Only the String fields are emptied; sex stays the null character, dates, flag and customer
	 * stay null, and the wearer number stays 0.
	 */
	public void fillDefaultValues() {
		fullName = "";
		firstName = "";
		searchName = "";
		customerEmployeeNumber = "";
		remark = "";
	}

	public char getSex() {
		return sex;
	}

	public long getWearerNumber() {
		return wearerNumber;
	}

	public void setFirstName(String text) {
		this.firstName = text;
	}

	public void setSearchName(String text) {
		this.searchName = text;
	}

	public java.sql.Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(java.sql.Date dateActive) {
		this.dateActive = dateActive;
	}

	public void setDateInactive(java.sql.Date dateInactive) {
		this.dateInactive = dateInactive;
	}

	public ArrayList<WearerEmployment> getWearerEmployments() {
		return wearerEmployments;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setWearerNumber(long id) {
		this.wearerNumber = id;
	}

	public String getCustomerEmployeeNumber() {
		return customerEmployeeNumber;
	}

	public void setFlag(Flag flag) {
		this.flag = flag;
	}

	public Flag getFlag() {
		return flag;
	}

	public void setFlagStartDate(java.sql.Date flagStartDate) {
		this.flagStartDate = flagStartDate;
	}

	public void setRemark(String text) {
		this.remark = text;
	}

	public void setEmblemNameOption(int number) {
		this.emblemNameOption = number;
	}

	public void setWearerEmployments(ArrayList<WearerEmployment> arrayList) {
		this.wearerEmployments = arrayList;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public java.sql.Date getFlagStartDate() {
		return flagStartDate;
	}

	public String getRemark() {
		return remark;
	}

	public boolean isDummyForPool() {
		return dummyForPool;
	}

	public void setChangeDateInactive(boolean flag) {
		this.changeDateInactive = flag;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setCustomerEmployeeNumber(String customerEmployeeNumber) {
		this.customerEmployeeNumber = customerEmployeeNumber;
	}

	public void setSex(char sex) {
		this.sex = sex;
	}

}
