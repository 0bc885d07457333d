/*
 * A reduced, serializable customer record that keeps number, names, phone, the active flag and the
 * active period. createDTOPayByCustomer fills it from a Customer entity. As in the full customer
 * record, both dates are transient and travel as two longs written after the default fields.
 */
package obvatia.dto.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.sql.Date;

public class DTOPayByCustomer extends PersistentObject {

  private long number;

  private String name;
  private String searchName;
  private String phoneNo;
  private transient Date dateActive;
  private transient Date dateInactive;
  private boolean active;


  public DTOPayByCustomer() {
    this(-1L);
    this.fillDefaultValues();
  }

  /**
   * Sets only the ID, so strings and dates stay null and active stays false; only the no-argument
   * constructor applies fillDefaultValues.
   */
  public DTOPayByCustomer(long id) {
    super(id);
  }

  public void fillDefaultValues() {
    this.number = 0L;
    this.name = "";
    this.searchName = "";
    this.phoneNo= "";
    this.dateActive = new Date(ABSCalendar.getInstance().getTime().getTime());
    this.dateInactive = ABSUtil.getABSMaxDate();
    this.active = true;
  }

  public String toString() {
    String s = "DTOPayByCustomer [number/name/searchname]: " + number + "/" + name + "/" +
      searchName;
    return s;
  }

  public void setNumber(long number) {
    this.number = number;
  }

  public long getNumber() {
    return this.number;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return this.name;
  }

  public void setSearchName(String searchName) {
    this.searchName = searchName;
  }

  public String getSearchName() {
    return this.searchName;
  }

  public void setPhoneNo(String phoneNo) {
    this.phoneNo = phoneNo;
  }

  public String getPhoneNo() {
    return this.phoneNo;
  }

  public void setDateActive(Date dateActive) {
    this.dateActive = dateActive;
  }

  public Date getDateActive() {
    return this.dateActive;
  }

  public void setDateInactive(Date dateInactive) {
    this.dateInactive = dateInactive;
  }

  public Date getDateInactive() {
    return this.dateInactive;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public boolean isActive() {
    return this.active;
  }


  public static DTOPayByCustomer createDTOPayByCustomer(Customer c){
    // A null entity gives a null result instead of an empty record.
    if (c== null)
      return null;
    // Uses the entity's ID and copies each field through its setter, so the no-argument defaults
    // never apply here.
    DTOPayByCustomer dtoCustomer = new DTOPayByCustomer(c.getID());
    dtoCustomer.setNumber(c.getNumber());
    dtoCustomer.setName(c.getName());
    dtoCustomer.setSearchName(c.getSearchName());
    dtoCustomer.setPhoneNo(c.getPhoneNo());
    dtoCustomer.setDateActive(c.getDateActive());
    dtoCustomer.setDateInactive(c.getDateInactive());
    dtoCustomer.setActive(c.isActive());
    return dtoCustomer;
  }
  
  private synchronized void writeObject(java.io.ObjectOutputStream s) throws IOException   {
	    // dateActive is written before dateInactive, and readObject reads them back in the same
	    // order.
	    s.defaultWriteObject();
	    s.writeLong(ABSUtil.fromDateToLong(this.dateActive));
	    s.writeLong(ABSUtil.fromDateToLong(this.dateInactive));
	  }

	  private void readObject(java.io.ObjectInputStream s)
	      throws IOException, ClassNotFoundException {
	    s.defaultReadObject();
	    dateActive = ABSUtil.fromLongToDate(s.readLong());
	    dateInactive = ABSUtil.fromLongToDate(s.readLong());
	  }
}
