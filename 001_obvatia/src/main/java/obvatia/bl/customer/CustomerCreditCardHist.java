package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

/**
 * CustomerCreditCard history Bl Class ...
 * 
 *
 */

public class CustomerCreditCardHist extends PersistentObject	implements IPOChild {
	
	private long customerID;
	private String maskedCardNumber;
	private int cardExpiryMonth;
	private int cardExpiryYear;
	private transient Date deletedDate;
	private char dbFlag;

	/**
	 * Default Consturktor
	 */
	public CustomerCreditCardHist() {
		this(-1);
	}

	/**
	 * Construktor
	 * 
	 * @param ID
	 */
	public CustomerCreditCardHist(long ID) {
		super(ID);
		fillDefaultValues();
	}

	/**
	 * Default value of class properties. If there is some property of your BL
	 * class Object, then when creating object in memory it should be set to default
	 * value by this function.
	 */
	@Override
	public void fillDefaultValues() {	
		this.customerID = 0;
		this.maskedCardNumber = "";
		this.cardExpiryMonth = 0;
		this.cardExpiryYear = 0;
		this.deletedDate = null;
		this.dbFlag = 'X';
	}

	/**
	 * To get the customerID of the CustomerCreditCard Object
	 * 
	 * @return customerID
	 */
	public long getCustomerID() {
		return customerID;
	}

	/**
	 * To set the customerID of the CustomerCreditCard Object
	 * 
	 * @param customerID
	 */
	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	/**
	 * To get the MaskedCardNumber of the CustomerCreditCard Object
	 * 
	 * @return MaskedCardNumber
	 */
	public String getMaskedCardNumber() {
		return maskedCardNumber;
	}

	/**
	 * To set the MaskedCardNumber of the CustomerCreditCard Object
	 * 
	 * @param maskedCardNumber
	 */
	public void setMaskedCardNumber(String maskedCardNumber) {
		this.maskedCardNumber = maskedCardNumber;
	}

	/**
	 * 
	 * @return the cardexpirymonth
	 */
	public int getCardExpiryMonth() {
		return this.cardExpiryMonth;
	}

	/**
	 * 
	 * @param cardexpirymonth
	 */
	public void setCardExpiryMonth(int cardexpirymonth) {
		this.cardExpiryMonth = cardexpirymonth;

	}

	/**
	 * 
	 * @return <code>cardExpiryYear</code>
	 */
	public int getCardExpiryYear() {
		return this.cardExpiryYear;
	}

	/**
	 * 
	 * @param cardExpiryYear
	 */
	public void setCardExpiryYear(int cardExpiryYear) {
		this.cardExpiryYear = cardExpiryYear;
	}

	/**
	 * To get the Deleted Date of The CustomerCreditCard object
	 * @return Deleted Date of the CustomerCreditCard Object
	 */
	public Date getDeletedDate() {
		return deletedDate;
	}

	/**
	 * To set the deleted of the CustomerCreditCard Object
	 * 
	 * @param deletedDate
	 */
	public void setDeletedDate(Date deletedDate) {
		this.deletedDate = deletedDate;
	}

	/**
	 * 
	 * To write the Data and time to binary
	 * 
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(this.deletedDate));
	
	}

	/**
	 * 
	 * To Read the Date and time from Binary
	 * 
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		this.deletedDate = ABSUtil.fromLongToDate(s.readLong());
	
	}
	
	@Override
	public String toString() {
		return "CustomerCreditCard [" + "ID=" + this.getID() + ", customerID=" + this.customerID + ", maskedcardnumber=" + this.maskedCardNumber + 
				", cardexpirymonth=" + this.cardExpiryMonth + ", cardexpiryyear=" + this.cardExpiryYear + "]";
	}

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;		
	}

}
