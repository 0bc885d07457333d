/*
 * A serializable customer record that holds identity, address, contact, debtor, business unit,
 * service team, currency and activity-period data, mostly through plain getters and setters.
 * Constructors chain down to the three-argument form, which passes the ID to PersistentObject. The
 * no-argument form then overwrites the fields with defaults. The two date fields are transient, so
 * writeObject and readObject carry them as two extra longs after the default fields, and both
 * methods must keep the same order.
 */
package obvatia.dto.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.CustomerLink;
import obvatia.dto.DTOCodeDesc;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.sql.Date;

@SuppressWarnings("unchecked")
public class DTOCustomer extends PersistentObject {

  /**
   * Customer number, held apart from the persistent ID that is handed to the superclass.
   */
  private long number;

  private String name;
  private String searchName;
  private String deliveryAdress;
  private String zipCode;
  private String city;
  private boolean active;
  private String cocNumber;
  private long commonCustomer;
  /**
   * Transient, so default serialization skips both dates; writeObject and readObject carry them
   * through ABSUtil long conversions instead.
   */
  private transient Date dateActive;
  private transient Date dateInactive;
  private long debtorNumber;
  private String debtorName;
  private String defaultBUcode;
  private String defaultBUdescription;
  private long masterAccountNumber;
  private String phoneNo;
  private String legalName;
  private DTOCodeDesc dtoServiceTeam;
  private DTOCodeDesc dtoDefaultBU;
  private Currency currency;
  private int poRequired;

  /**
   * Chains to ID -1, number 0, name "" and a null currency, then fillDefaultValues overwrites
   * number and name again and sets the dates, flags and debtor fields; currency stays null.
   */
  public DTOCustomer() {
    this(-1L);
    this.fillDefaultValues();
  }

  /**
   * Only number (0), name ("") and currency (null) get values here, so searchName, phoneNo, both
   * dates and cocNumber stay null until set.
   */
  public DTOCustomer(long ID) {
    this(ID, 0L, "", null);
  }

  public DTOCustomer(long ID, long number, String name, Currency currency) {
    super(ID);
    this.number = number;
    this.name = name;
    this.currency = currency;
  }

  /**getNumber
   *
   * @return long
   */
  public long getNumber() {
    return number;
  }
  /**setNumber
   *
   * @param number : long
   */
  public void setNumber(long number) {
    this.number = number;
  }
  /**getName
   *
   * @return String
   */
  public String getName() {
    return name;
  }
  /**setName
   *
   * @param name : String
   */
  public void setName(String name) {
    this.name = name;
  }
  /**getSearchName
   *
   * @return String
   */
  public String getSearchName() {
    return searchName;
  }
  /**setSearchName
   *
   * @param searchName : String
   */
  public void setSearchName(String searchName) {
    this.searchName = searchName;
  }
  /**setDeliveryAdress
   *
   * @param deliveryAdress : String
   */
  public void setDeliveryAdress(String deliveryAdress) {
    this.deliveryAdress = deliveryAdress;
  }
  /**getDeliveryAdress
   *
   * @return String
   */
  public String getDeliveryAdress() {
    return deliveryAdress;
  }
  /**setZipCode
   *
   * @param zipCode : String
   */
  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }
  /**getZipCode
   *
   * @return String
   */
  public String getZipCode() {
    return zipCode;
  }
  /**setCity
   *
   * @param city : String
   */
  public void setCity(String city) {
    this.city = city;
  }
  /**getCity
   *
   * @return String
   */
  public String getCity() {
    return city;
  }
  /**
   * getPhoneNo
   * @return String
   */
  public String getPhoneNo() {
    return phoneNo;
  }
  /**
   * setPhoneNo
   *
   * @param phoneNo : String
   */
  public void setPhoneNo(String phoneNo) {
    this.phoneNo = phoneNo;
  }
  /**
   * getDateActive
   *
   * @return Date
   */
  public Date getDateActive() {
    return this.dateActive;
  }
  /**
   * setDateActive
   *
   * @param dateActive : Date
   */
  public void setDateActive(Date dateActive) {
    this.dateActive = dateActive;
  }
  /**
   * getDateInactive
   *
   * @return Date
   */
  public Date getDateInactive() {
    return this.dateInactive;
  }
  /**
   * setDateInactive
   *
   * @param dateInactive : Date
   */
  public void setDateInactive(Date dateInactive) {
    this.dateInactive = dateInactive;
  }

  /**isActive
   *
   * @return boolean
   */
  public boolean isActive() {
    return active;
  }
  /**setActive
 *
   * @param active : boolean
   */
  public void setActive(boolean active) {
    this.active = active;
  }

  /**
   * Reads and writes the debtorNumber field; debtorName has its own accessors further down.
   */
  public long getDebtor() {
    return this.debtorNumber;
  }

  public void setDebtor(long debtor){
    this.debtorNumber = debtor;
  }

  /**
   * Reads and writes the masterAccountNumber field.
   */
  public long getMasterAccount() {
    return this.masterAccountNumber;
  }

  public void setMasterAccount(long masterAccount){
    this.masterAccountNumber = masterAccount;
  }

  /**getCurrency
   *
   * @return Currency
   */
  public Currency getCurrency() {
    return currency;
  }

  /**toString
   *
   * @return String
   */
  public String toString() {
    // Shows only number, name and searchName; a default object prints " [number/name/searchname]:
    // 0//" with no class-name prefix.
    String s = " [number/name/searchname]: " + number + "/" + name + "/" +
        searchName;
    return s;
  }

  /**
   * fillDefaultValues
   */
  public void fillDefaultValues() {
    // Resets only these fields and leaves currency, poRequired, legalName, business unit and
    // service team as they are. dateActive is the current ABSCalendar time truncated to a
    // java.sql.Date, and dateInactive is ABSUtil's maximum date, so a new customer is active with
    // an open-ended period.
    this.number = 0L;
    this.name = "";
    this.searchName = "";
    this.phoneNo = "";
    this.dateActive = new Date(ABSCalendar.getInstance().getTime().getTime());
    this.dateInactive = ABSUtil.getABSMaxDate();
    this.active = true;
    debtorNumber = 0L;
    debtorName = "";
    // The default is the string "0", not an empty or null value.
    cocNumber = "0";
  }
  private synchronized void writeObject(java.io.ObjectOutputStream s) throws IOException   {
    // The default fields come first and then dateActive before dateInactive; readObject reads them
    // back in exactly this order.
    s.defaultWriteObject();
    s.writeLong(ABSUtil.fromDateToLong(this.dateActive));
    s.writeLong(ABSUtil.fromDateToLong(this.dateInactive));
  }

  private void readObject(java.io.ObjectInputStream s)
      throws IOException, ClassNotFoundException {
    s.defaultReadObject();
    // Must read the longs in the order writeObject wrote them, or the active and inactive dates
    // swap.
    dateActive = ABSUtil.fromLongToDate(s.readLong());
    dateInactive = ABSUtil.fromLongToDate(s.readLong());
  }

  public void setCocNumber(String coc) {
    this.cocNumber = coc;
  }

  public String getCocNumber() {
    return this.cocNumber;
  }

  public long getCommonCustomer() {
    return commonCustomer;
  }

  public void setCommonCustomer(long cust) {
    this.commonCustomer = cust;
  }

  public String getDefaultBUcode() {
    return defaultBUcode;
  }

  public void setDefaultBUcode(String defaultBUcode) {
    this.defaultBUcode = defaultBUcode;
  }

  public String getDefaultBUdescription() {
    return defaultBUdescription;
  }

  public void setDefaultBUdescription(String defaultBUdescription) {
    this.defaultBUdescription = defaultBUdescription;
  }

  public void setLegalName(String name) {
    this.legalName = name;
  }

  public String getLegalName() {
    return legalName;
  }

  public void setDTOServiceTeam(DTOCodeDesc dtoObj){
    this.dtoServiceTeam = dtoObj;
  }

  public DTOCodeDesc getDTOServiceTeam(){
    return this.dtoServiceTeam;
  }

  public void setDTODefaultBU(DTOCodeDesc dtoObj){
    this.dtoDefaultBU = dtoObj;
  }

  public DTOCodeDesc getDTODefaultBU(){
    return this.dtoDefaultBU;
  }

  /**
   * Each call builds a new CustomerLink from the ID alone; no other field is passed on.
   */
  public CustomerLink getCustomer() {
    CustomerLink cu = new CustomerLink(this.getID());
    return cu;
  }

  public void setCurrency(Currency currency) {
    this.currency = currency;
  }
  
  public void setPoRequired(int poRequired){
	  this.poRequired = poRequired;
  }
  
  /**getPoRequired
 *
   * @return int
   */
  public int getPoRequired(){
	  return this.poRequired;
  }

public String getDebtorName() {
	return debtorName;
}

public void setDebtorName(String debtorName) {
	this.debtorName = debtorName;
}
}
