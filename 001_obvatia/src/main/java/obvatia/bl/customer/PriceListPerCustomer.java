package obvatia.bl.customer;

import obvatia.util.ABSUtil;

import java.io.IOException;
import java.sql.Date;

/**
 * Contains information about the price list of a specific customer
 * 
 *  
 */
public class PriceListPerCustomer extends PriceDiscountListPerCustomer {

	/********************
	 *                  *
	 * Static Members   *
	 * 			        *
	 ********************/
	
	/**
	 * The property name for the generalPriceListID related attribute
	 */
    public static final String GENERALPRICELIST_ID  = "generalPriceListID";
    
	/**
	 * Selection options for which products must have their prices/discounts updated
     */
	public static final int PRODUCT_SELECTION_ALL = 1;
	public static final int PRODUCT_SELECTION_FROM_PLPC_ONLY = 2;
	public static final int PRODUCT_SELECTION_FROM_CONTRACT_NOT_USED_IN_PLPC = 3;
	
	/**
	 * Indicates if this PriceListPerCustomer is a general or a specific one.
	 */
	public static final int USAGE_SPECIFIC = 0;
	public static final int USAGE_GENERAL = 1;

	/**
	 * The property name for the customer_id related attribute
	 */
    public static final String CUSTOMER_ID  = "customer_id";
    
    /********************
     *                  *
     * Members          *
     *                  *
     ********************/

    /**
     * The related GeneralPriceList
     */
    protected GeneralPriceList generalList;
    
    /**
     * The code of a price index
     * 
     */
    private String priceIndexCode;
    
    /**
     * The date since which price will not be updated any more
     */
    transient private Date priceUpdateLockDate;
    
    /*******************
     *                 *
     * Constructors    *
     *                 *
     *******************/

	/** 
	 * Basic constructor with default values
	 */
	public PriceListPerCustomer() {
		this(-1l);
	}

	/**
	 * Constructor which sets the IDentifier and fill default values
	 * @param ID
	 */
	public PriceListPerCustomer(long ID) {
		super(ID);
		
		fillDefaultValues();
	}

	/**
	 * Constructor which sets all given attributes.
     * 
	 * @param id
	 * @param priceType
	 * @param priority
	 * @param dateActive
	 * @param dateInactive
	 * @param customer
	 */
	public PriceListPerCustomer(long id, short priceType, short priority, 
            Date dateActive, Date dateInactive, Customer customer) {
		super(id);
		
        setPriceType(priceType);
        setPriority(priority);
        setDateActive(dateActive);
        setDateInactive(dateInactive);
        setCustomer(customer);
        setGeneralPriceList(null);
	}

	
	/********************
	 *                  * 
	 * Public Methods   *
	 *                  *
	 ********************/
	
    /**
     * Sets the general list
     * 
     */
	public void setGeneralPriceList(GeneralPriceList newGeneralList) {
		generalList = newGeneralList;
	}
	
	/**
	 * Returns the general PriceList
	 * @return
	 */
	public GeneralPriceList getGeneralPriceList() {
		return generalList;
	}
	

    /** 
     * Fills the default values and clears the price index code and price update lock date
     * 
     */	
	public void fillDefaultValues(){
		super.fillDefaultValues();
        priceIndexCode = null;
        priceUpdateLockDate = null;
	}
	
    /**
     * Returns a string representation
     * @return
     */
    public String toString(){
        return "PriceListPerCustomer: ID=" + getID() + ",priceType="
                + priceType + ",priority=" + priority + ",customer="
                + (customer == null ? "null" : String.valueOf(customer.getID()))
                + ",priceIndexCode=" + priceIndexCode + ",priceUpdateLockDate=" + priceUpdateLockDate;
    }
	
    /**
     * Sets the price index code
     * 
     * @param priceIndexCode
     */
    public void setPriceIndexCode(String priceIndexCode) {
        this.priceIndexCode = priceIndexCode;
    }
    
    /**
     * Returns the price index code
     * @return
     */
    public String getPriceIndexCode() {
        return priceIndexCode;
    }
	
    /**
     * Sets the date since which price will not be updated any more
     * 
     * @param priceUpdateLockDate
     */
    public void setPriceUpdateLockDate(Date priceUpdateLockDate) {
        this.priceUpdateLockDate = priceUpdateLockDate;
    }
    
    /**
     * Returns the date since which price will not be updated any more
     * @return
     */
    public Date getPriceUpdateLockDate() {
        return priceUpdateLockDate;
    }
    
    /**********************************************************************************************
     *                                                                                            *
     * For Serialization                                                                          *
     *                                                                                            *
     **********************************************************************************************/

    private synchronized void writeObject(java.io.ObjectOutputStream s) throws IOException {
        // Write the non-transient items
        s.defaultWriteObject();

        super.writeExternal(s);
        
        s.writeLong(ABSUtil.fromDateToLong(priceUpdateLockDate));
    }

    private void readObject(java.io.ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        // Read the non-transient items
        s.defaultReadObject();

        super.readExternal(s);
        
        priceUpdateLockDate = ABSUtil.fromLongToDate(s.readLong());
	}

}
