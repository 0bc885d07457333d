package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.IPOPrice;
import obvatia.bl.garment.ReasonCode;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;

public class ContractPrice extends PersistentObject implements
		IPOPrice 
{

	// Members
	private Contract contract;
	private int category;
	private int priceType;
	private ReasonCode reasonCode;
	/**
	 * Transient because writeObject and readObject carry it as a long through ABSUtil, not through
	 * default serialization.
	 */
	private transient Date startDate;
	private double price;
	/**
	 * Transient for the same reason as startDate, and written second after it.
	 */
	private transient Date ratificationStartDate;
	private long ratificationUserID;
	private Timestamp ratificationTimestamp;
	private long creationUserID;
	private Timestamp creationTimestamp;
	private char dbFlag;

	// constants
		
	// Value of priceType
	public final static int CONTRACT_PRICE_TYPE_NOT_APPLICABLE = 0;
	public final static int CONTRACT_PRICE_TYPE_LABEL_CODE = 1;
	public final static int CONTRACT_PRICE_TYPE_LABEL_NAME = 2;
	
	// Values for category
	public final static int CONTRACT_PRICE_CATEG_GENERALPREPCHARGE = 6;
	public final static int CONTRACT_PRICE_CATEG_LABELCHARGE = 8;
	public final static int CONTRACT_PRICE_CATEG_CASHDELAYCHARGE = 9;
	public final static int CONTRACT_PRICE_CATEG_EXCHANGECHARGE = 10;
	
	// Field names
	public final static String CONTRACT_ID = "contract_id";
	public final static String PRICETYPE = "pricetype";
	public final static String CATEGORY = "category";
	public final static String STARTDATE = "startdate";
	

	public ContractPrice()
	{
		this(-1);
	}

	public ContractPrice(long pID)
	{
		this(pID, true);
	}

	// Second is for the purpose to not re-enter fill defaults
	public ContractPrice(long pID, boolean fillDef)
	{
		super(pID);
		
		// With fillDef false, fields keep Java defaults (null, 0, -0 is not used) such as a null
		// startDate rather than today's date.
		if (fillDef) 
			fillDefaultValues();
	}

	@Override
	public void fillDefaultValues()
	{
		this.contract = null;
		this.category = 1;
		this.priceType = ContractPrice.CONTRACT_PRICE_TYPE_NOT_APPLICABLE;
		this.reasonCode = null;
		// Defaults to the date at construction time, so two objects built on different days differ
		// here.
		this.startDate = new Date(System.currentTimeMillis());
		this.price = 0.0;
		this.ratificationStartDate = null;
		// Both user IDs stay -1 until set, and both timestamps stay null.
		this.ratificationUserID = -1;
		this.ratificationTimestamp = null;
		this.creationUserID = -1;
		this.creationTimestamp = null;
	}


		
	// Get/Set Methods /////////////////////////////////////////////////////////////////////////
	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	/**
	 * @return category
	 */
	public int getCategory() {
		return category;
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(int category) {
		this.category = category;
	}

	/**
	 * @return priceType
	 */
	public int getPriceType() {
		return priceType;
	}

	/**
	 * @param priceType the priceType to set
	 */
	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}
	
	/**
	 * @return reasonCode
	 */
	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	/**
	 * @param reasonCode the reasonCode to set
	 */
	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}

	/**
	 * @return startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return price
	 */
	public double getPrice() {
		return price;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * @return ratificationStartDate
	 */
	public Date getRatificationStartDate() {
		return ratificationStartDate;
	}

	/**
	 * @param ratificationStartDate the ratificationStartDate to set
	 */
	public void setRatificationStartDate(Date ratificationStartDate) {
		this.ratificationStartDate = ratificationStartDate;
	}

	/**
	 * @return ratificationUserID
	 */
	public long getRatificationUserID() {
		return ratificationUserID;
	}

	/**
	 * @param ratificationUserID the ratificationUserID to set
	 */
	public void setRatificationUserID(long ratificationUserID) {
		this.ratificationUserID = ratificationUserID;
	}

	/**
	 * @return ratificationTimestamp
	 */
	public Timestamp getRatificationTimestamp() {
		return ratificationTimestamp;
	}

	/**
	 * @param ratificationTimestamp the ratificationTimestamp to set
	 */
	public void setRatificationTimestamp(Timestamp ratificationTimestamp) {
		this.ratificationTimestamp = ratificationTimestamp;
	}

	/**
	 * @return creationUserID
	 */
	public long getCreationUserID() {
		return creationUserID;
	}

	/**
	 * @param creationUserID the creationUserID to set
	 */
	public void setCreationUserID(long creationUserID) {
		this.creationUserID = creationUserID;
	}

	/**
	 * @return creationTimestamp
	 */
	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	/**
	 * @param creationTimestamp the creationTimestamp to set
	 */
	public void setCreationTimestamp(Timestamp creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}
	
    private synchronized void writeObject(ObjectOutputStream s) throws IOException 
    {
        // Write out the non-transient fields
        s.defaultWriteObject();
        
        /*
         * The date fields are marked as transient so the defaultXXX methods do 
         * not handle them; they are written out as long values instead.
         */ 
         
        s.writeLong (ABSUtil.fromDateToLong(startDate));        
        // The read order in readObject must match this write order (startDate, then
        // ratificationStartDate), because both are bare longs in the stream and nothing tells them
        // apart.
        s.writeLong (ABSUtil.fromDateToLong(ratificationStartDate));
    }

    private void readObject(ObjectInputStream s)
             throws IOException, ClassNotFoundException 
    {
         // Read in the non-transient fields
         s.defaultReadObject();
         
         /*
          * See comments in writeObject
          */
         
         startDate = ABSUtil.fromLongToDate(s.readLong());
         // Reads the longs in the order writeObject wrote them; swapping these lines swaps the two
         // dates with no error.
         ratificationStartDate = ABSUtil.fromLongToDate(s.readLong());
         
     }
    
    @Override
	public char getDbFlag() {

    	return dbFlag;
    }

    @Override
	public void setDbFlag(char dbFlagNew) {

    	dbFlag = dbFlagNew;
    }

	@Override
	public PersistentObject getParentPriceObject() {
		// For a contract price, the parent price object is its contract, which may be null.
		return getContract();
	}

	@Override
	public void setParentPriceObject(PersistentObject po) {
		// Any PersistentObject other than a Contract throws ClassCastException here.
		this.setContract((Contract)po);
	}
}
