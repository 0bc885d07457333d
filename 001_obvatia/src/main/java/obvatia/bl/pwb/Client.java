/*
 * Persistent client record holding identity and contact text, activity, deceased and flag dates,
 * its customer, room and billing info, and a list of contact persons. Several fields, such as
 * clientNumber, dateActive, departmentRoom and billingInfo, have a getter but no setter here,
 * while systemUserID and timestamp have a setter but no getter.
 */
package obvatia.bl.pwb;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.Flag;

public class Client extends PersistentObject {

	private long clientNumber;
	private String name;
	/**
	 * Stored and returned as the same list reference, so changes a caller makes to the list show
	 * in this client.
	 */
	private List<ClientContactPerson> allContactPersons;
	/**
	 * Field name kept as spelled; its getter and setter use the same spelling, so renaming means
	 * changing all three.
	 */
	private Date deceseadDate;
	private Date dateActive;
	private Date dateInactive;
	private Flag flag;
	/**
	 * Nothing ties this date to flag: setFlag does not change it, so callers update both to keep
	 * them in step.
	 */
	private Date flagStartDate;
	private String searchName;
	private String email;
	private String publicServiceNumber;
	private Customer customer;
	private long systemUserID;
	private DepartmentRoom departmentRoom;
	private Timestamp timestamp;
	private ClientBillingInfo billingInfo;
	/**
	 * An int rather than a boolean; this class gives its values no meaning.
	 */
	private int allowRepair;

	public Client() {
		this(-1);
	}

	public Client(long ID) {
		super(ID);
	}

	public long getClientNumber() {
		return clientNumber;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the four text fields get empty-string defaults; dates, references, the list and numbers
	 * are left as they are.
	 */
	public void fillDefaultValues() {
		name = "";
		searchName = "";
		email = "";
		publicServiceNumber = "";
	}

	public List<ClientContactPerson> getAllContactPersons() {
		return allContactPersons;
	}

	public void setAllContactPersons(List<ClientContactPerson> list) {
		this.allContactPersons = list;
	}

	public Date getDeceseadDate() {
		return deceseadDate;
	}

	public Date getDateActive() {
		return dateActive;
	}

	public void setDateInactive(Date date) {
		this.dateInactive = date;
	}

	public void setFlag(Flag flag) {
		this.flag = flag;
	}

	public Date getDateInactive() {
		return dateInactive;
	}

	public void setFlagStartDate(Date date) {
		this.flagStartDate = date;
	}

	public String getSearchName() {
		return searchName;
	}

	public String getEmail() {
		return email;
	}

	public String getPublicServiceNumber() {
		return publicServiceNumber;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setSystemUserID(long id) {
		this.systemUserID = id;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setDeceseadDate(Date date) {
		this.deceseadDate = date;
	}

	public DepartmentRoom getDepartmentRoom() {
		return departmentRoom;
	}

	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	public ClientBillingInfo getBillingInfo() {
		return billingInfo;
	}

	public Flag getFlag() {
		return flag;
	}

	public Date getFlagStartDate() {
		return flagStartDate;
	}

	public int getAllowRepair() {
		return allowRepair;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPublicServiceNumber(String publicServiceNumber) {
		this.publicServiceNumber = publicServiceNumber;
	}

}
