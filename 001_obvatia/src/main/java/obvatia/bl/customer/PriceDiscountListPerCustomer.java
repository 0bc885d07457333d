package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

/**
 * The base class for all specific lists of prices and discounts related to a specific customer
 * @see obvatia.bl.customer.PriceListPerCustomer
 * 
 */
public abstract class PriceDiscountListPerCustomer extends PersistentObject {
	
	/*******************
	 *                 *
	 * Static Members  *
	 * 			       *
	 *******************/
	
	/**
	 * The property name for the dateActive attribute
	 */
    public static final String DATEACTIVE   = "dateactive"; 
    
    /**
     * The property name for the dateInactive attribute
     */
    public static final String DATEINACTIVE = "dateinactive";
    
    /**
     * The property name for the priceType attribute
     */
    public static final String PRICETYPE   	= "pricetype";
    
    /**
     * The property name for the priority attribute
     */
    public static final String PRIORITY   	= "priority";
    
    /**
     * The property name for the customer related attribute
     */
    public static final String CUSTOMER  	= "customer";
    
    /**
     * The property name for the generalPriceListID related attribute
     */
    public static final String GENERALLIST_ID  	= "generalPriceListID";
    
    /********************
	 *                  *
	 * Members          *
	 * 			        *
	 ********************/
    
    /**
     * The price type of this list
     */
    protected short priceType;
    
    /**
     * The priority of this price list
     */
    protected short priority;

    /**
     * The date that this price list becomes active
     */
    transient private Date dateActive;

    /**
     * The date that this price list becomes inactive
     */
    transient private Date dateInactive;
    
    /**
     * Identifies if a price list has been inherited by a MA
     */
    protected boolean isInheritMAPriceList;
    
    /**
     * The customer to whom this price list is relevant
     */
    protected Customer customer;

	protected IGeneralPriceDiscountList generalList;
	    
    /*******************
     *                 *
     *  Constructors   *
     *                 *
     *******************/
    
	/** 
	 * Basic constructor with default values
	 */
	public PriceDiscountListPerCustomer() {
		this(-1l);
	}

	/**
	 * Constructor which sets the IDentifier and fill default values
	 * @param ID
	 */
	public PriceDiscountListPerCustomer(long ID) {
		super(ID);
		fillDefaultValues();
	}

    /*******************
     *                 *
     * Public Methods  *
     *                 *
     *******************/
	
	/**
	 * Sets the priority of this price/discount list
	 * @param newPriority
	 */
	public void setPriority(short newPriority) {
		priority = newPriority;
	}
	
	/**
	 * Returns the priority of this price/discount list
	 * @return
	 */
	public short getPriority() {
		return priority;
	}
	
	/**
	 * Sets the date this price list becomes active
	 * @param newDateActive 
	 */
	public void setDateActive(Date newDateActive) {
		dateActive = newDateActive;
	}
	
	/**
	 * Returns the date this price list becomes active
	 * @return
	 */
	public Date getDateActive() {
		return dateActive;
	}
	
	/**
	 * Sets the date this price list becomes inactive
	 * @param newDateInactive 
	 */
	public void setDateInactive(Date newDateInactive) {
		dateInactive = newDateInactive;
	}
	
	/**
	 * Returns the date this price list becomes inactive
	 * @return
	 */
	public Date getDateInactive() {
		return dateInactive;
	}
	
	/**
	 * Sets the customer
	 * @param newCustomer 
	 */
	public void setCustomer(Customer newCustomer) {
		customer = newCustomer;
	}
	
	/**
	 * Returns the customer
	 * @return
	 */
	public Customer getCustomer() {
		return customer;
	}
	
	/**
	 * Sets the price type
	 * @param newPriceType 
	 */
	public void setPriceType(short newPriceType) {
		priceType = newPriceType;
	}
	
	/**
	 * Returns the price type
	 * @return
	 */
	public short getPriceType() {
		return priceType;
	}	
	
	/**
	 * Sets the general PriceDiscountList
	 * @param newGeneralList 
	 */
	public void setGeneralPDList(IGeneralPriceDiscountList newGeneralList) {
		generalList = newGeneralList;
	}
	
	/**
	 * Returns the general PriceDiscountList
	 * @return
	 */
	public IGeneralPriceDiscountList getGeneralPDList() {
		return generalList;
	}

	/** 
	 * Fills the default values: priority 1, active from today until the maximum date
	 * 
	 */	
	public void fillDefaultValues(){
		priority = 1;
		setDateActive(new Date(ABSCalendar.getInstance().getTime().getTime()));
		setDateInactive(ABSUtil.getABSMaxDate());
	}
	
	/**
	 * Returns whether a price list is inherit from a MA
	 * @return
	 */
	public boolean isInheritMAPriceList() {
		return isInheritMAPriceList;
	}
	
	/**
	 * Sets whether a price list is inherit from a MA
	 * @param isInheritMAPriceList
	 */
	public void setInheritMAPriceList(boolean isInheritMAPriceList) {
		this.isInheritMAPriceList = isInheritMAPriceList;
	}
	
	/**
	 * Returns a string representation
	 * 
	 * @return
	 */
	public String toString() {
		return "PriceList/Customer: ID=" + getID() + "/customer=" + customer;
	}
	
    private synchronized void writeObject(java.io.ObjectOutputStream s) throws IOException {
        // Write the non-transient items
        s.defaultWriteObject();
        writeExternal(s);
    }
    
    /**
     * Write the transient attributes of this class 
     * @param s
     * @throws IOException
     */
    protected void writeExternal(ObjectOutputStream s) throws IOException {
        // Write the transient dates
        s.writeLong(ABSUtil.fromDateToLong(dateActive));
        s.writeLong(ABSUtil.fromDateToLong(dateInactive));
    }

    private void readObject(java.io.ObjectInputStream s)
    	throws IOException, ClassNotFoundException {
    	// Read the non-transient fields
        s.defaultReadObject();
        readExternal(s);
    }
    
    /**
     * Read the transient attributes of this class 
     * @param s
     * @throws IOException
     */
    protected void readExternal(ObjectInputStream s) throws IOException {
        // Read the transient dates
        dateActive = ABSUtil.fromLongToDate(s.readLong());
        dateInactive = ABSUtil.fromLongToDate(s.readLong());
    }
	
}
