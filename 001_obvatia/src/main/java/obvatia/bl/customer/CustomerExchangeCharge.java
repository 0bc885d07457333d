package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.IPOPrice;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

/**
 * Customer Exchange Charge
 *
 */
public class CustomerExchangeCharge extends PersistentObject implements IPOPrice{
	private Customer customer;
	private double price;
	/**
	 * Transient, so the default fields leave it out; it travels as a long through writeObject and
	 * readObject.
	 */
	private transient Date startDate;
	
	/**
	 * fillDefaultValues leaves this alone, so new objects start with 'X' and a reset keeps the
	 * flag.
	 */
	private char dbFlag = 'X';


/**
 * Default Konstructor
 */
public CustomerExchangeCharge(){
	// -1 is the ID for an object made without one.
	this(-1);
}


/**
 * Construktor for CustomerExchangeCharge
 * @param ID
 */
public CustomerExchangeCharge( long ID){
	super(ID);
	// Called after super(ID) so customer, startDate and price begin at their defaults.
	fillDefaultValues();
}


/**
 * Default value of class properties.
 * If there is some property of your BL class Object, then when creating object in memory it should be set to default value by this function.
 */
@Override
public void fillDefaultValues() {
	this.customer = null;
	this.startDate = null;
	this.price = 0;
} // end of fillDefaultValues


/**
 * To take the Customer for CustomerExchangeCharge object
 * @return Customer
 */
public Customer getCustomer(){
	return this.customer;
}


/**
 * To Set the Customer for CustomerExchangeCharge Object (when you need it) 
 * @param customer
 */
public void setCustomer(Customer customer){
	this.customer = customer;
}


/**
 * To get the Price for CustomerExchangeCharge Object 
 * @return Price
 */
@Override
public double getPrice(){
	return price;
}


/**
 * To Set the Price for CustomerExchangeCharge Object 
 * @param price
 */
@Override
public void setPrice(double price){
	this.price = price;
}




/**
 * To get the StartDate for CustomerExchangeCharge Object 
 * @return Date
 */
@Override
public Date getStartDate() {
	return this.startDate;
}


/**
 * To set the StartDate for CustomerExchangeCharge Object 
 * @param startdate
 */
@Override
public void setStartDate(Date startdate) {
	this.startDate = startdate;
}


/**
 * To read the dbflag for CustomerExchangeCharge Object 
 */
@Override
public char getDbFlag() {
	return dbFlag;
}


/**
 * To set the dbflag for CustomerExchangeCharge Object 
 * @param dbflag
 */
@Override
public void setDbFlag(char dbflag) {
	this.dbFlag = dbflag;		
}


/**
 * to take parent of the CustomerExchangeCharge 
 */
@Override
public PersistentObject getParentPriceObject() {
	return getCustomer();
}

/**
 * To set the parent of CustomerExchangeCharge 
  */
@Override
public void setParentPriceObject(PersistentObject po) {
	// Throws ClassCastException unless the parent is a Customer; null sets no customer.
	setCustomer((Customer) po);
}


/**
 * To get the string of CustomerExchangeCharge
 * @return CustomerExchangeCharge in string
 */
@Override
public String toString(){
	// A missing customer shows as "null" instead of failing on getID.
	String res = "CustomerExchangeCharge: ID = " + this.getID() + 
				  ",customer = " + (this.customer == null ? "null" : String.valueOf(this.customer.getID())) + ",startDate = " + this.startDate 
				  + ",price = " + this.price;
				  
	return res;
}

/**
 * To save the object into binary format.
 * 
 * @param s
 * @throws IOException
 */
private void writeObject(ObjectOutputStream s) throws IOException {
	s.defaultWriteObject();
	// Must follow defaultWriteObject, because readObject expects the long there.
	s.writeLong(ABSUtil.fromDateToLong(this.startDate));
}

/**
 * To read the object binary format
 * 
 * @param s
 * @throws IOException
 * @throws ClassNotFoundException
 */
private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
	s.defaultReadObject();
	// Reads in the same order writeObject wrote: default fields first, then the date as a long.
	this.startDate = ABSUtil.fromLongToDate(s.readLong());
}





}
