/*
 * Holds one remittance batch: its date, number, total and computed amounts, status, business unit,
 * route and an integer payment type. Constructors either fill defaults or, through the
 * two-argument form with false, leave every field at its Java default. batchDate is transient, so
 * custom writeObject and readObject carry it as a long after the default fields, and the two must
 * keep the same order.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.BusinessUnit;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class RemitBatch extends PersistentObject 
{
    /**
     * String keys for six batch attributes; their case is mixed, "BatchDate" beside
     * "businessUnit".
     */
    public static final String BATCHDATE      = "BatchDate";
    public static final String BATCHNUMBER    = "BatchNumber";
    public static final String TOTALAMOUNT    = "TotalAmount";
    public static final String STATUS         = "Status";
    public static final String BUSINESSUNIT   = "businessUnit";
    public static final String ROUTE          = "route";

	/**
	 * Payment type codes 0 through 13; fillDefaultValues sets 999, which matches none of them.
	 */
	public static final int PAYMENTTYPE_CREDIT_CASH    			 				= 0;
	public static final int PAYMENTTYPE_CREDIT_CHECK   			 				= 1;
	public static final int PAYMENTTYPE_CREDIT_CREDITCARD 						= 2;
	public static final int PAYMENTTYPE_CREDIT_EFT    							= 3;
	public static final int PAYMENTTYPE_CREDIT_EDI	   							= 4;
	public static final int PAYMENTTYPE_ACCEPT_GIRO	   							= 5;
	public static final int PAYMENTTYPE_AUTOMATIC_COLLECTION	   				= 6;
	public static final int PAYMENTTYPE_PAY_BY_CUSTOMER	   						= 7; 
	public static final int PAYMENTTYPE_CREDIT_CARD_PORTAL   					= 8;	
	public static final int PAYMENTTYPE_NOT_APPLICABLE	   						= 9;
	public static final int PAYMENTTYPE_CREDIT_CARD_WEB_PORTAL		   			= 10;
	public static final int PAYMENTTYPE_CREDIT_CARD_SCHEDULED					= 11;
	public static final int PAYMENTTYPE_ACH_SCHEDULED							= 12;
	public static final int PAYMENTTYPE_ACH										= 13;
    
    /**
     * Transient, so default serialization skips it; writeObject and readObject move it through
     * ABSUtil as a long instead.
     */
    private transient Date   batchDate;
    private long    		  batchNumber;
    private double            totalAmount;
    private Status            status;
    private BusinessUnit      businessUnit;
	private Route             route;
	private int               paymentType;
	private double			  computedAmount;

    public RemitBatch()
    {
        this(-1);
    }
    
    public RemitBatch(long ID)
    {
		this(ID, true);
    }
    
    /**
     * With fillDefaultValuesRequired false, the fields keep their Java defaults, so paymentType is
     * 0 (PAYMENTTYPE_CREDIT_CASH) instead of the 999 that fillDefaultValues would give.
     */
    public RemitBatch(long ID, boolean fillDefaultValuesRequired)
    {
        super(ID);
		if(fillDefaultValuesRequired)
			fillDefaultValues();
    }
 
    public Date getBatchDate()
    {
        return batchDate; 
    }
    
    public void setBatchDate(Date batchDate)
    {
        this.batchDate = batchDate;
    }

    public long getBatchNumber()
    {
        return batchNumber; 
    }
    
    public void setBatchNumber(long batchNumber)
    {
        this.batchNumber = batchNumber;
    }

    public double getTotalAmount()
    {
        return totalAmount; 
    }
    
    public void setTotalAmount(double totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    public Status getStatus()
    {
        return status; 
    }
    
    public void setStatus(Status status)
    {
        this.status = status;
    }
    
    public BusinessUnit getBusinessUnit()
    {
        return businessUnit; 
    }
    
    public void setBusinessUnit(BusinessUnit businessUnit)
    {
        this.businessUnit = businessUnit;
    } 
	
	public Route getRoute() 
	{
		return route;
	}

	public void setRoute(Route route) 
	{
		this.route = route;
	}
	
	public double getComputedAmount()
	{
		return computedAmount;
	}

	public void setComputedAmount(double computedAmount)
	{
		this.computedAmount = computedAmount;
	}
	
	/**
	 * Resets only this class's fields; the parent's reset is not called here.
	 */
	public void fillDefaultValues()
    {
        batchDate   = null;
        batchNumber = 0;
        totalAmount = 0;
        status      = null;
        businessUnit= null;
		route       = null;
		paymentType = 999;
		computedAmount = 0;
    }

    /**
     * Adds nothing to the parent copy; no field here gets its own copy step.
     */
    public PersistentObject makeCopy()
    {
        RemitBatch remitbatch = (RemitBatch)super.makeCopy();
        return remitbatch;
    }  
    
    /**
     * Shows status through its own toString, and business unit and route by ID only; batch date
     * and payment type are not included.
     */
    public String toString()
    {
        String str = "RemitBatch: ID=" + getID() + 
                     ",BatchNumber="   + batchNumber +
                     ",TotalAmount="   + totalAmount +
                     ",Status="        + status +
                     ",businessUnit="  + (businessUnit == null ? "null" : (businessUnit.getID() + "")) + 
				  	 ",route="         + (route == null ? "null" : (route.getID() + "")) +
					 ", computed amount = " + computedAmount;
    
        return str;
    }    

	/**
	 * Writes the default fields first and then batchDate as one long. readObject must read them
	 * back in exactly this order, or the long is taken from the wrong place in the stream.
	 */
	private synchronized void writeObject( ObjectOutputStream s ) throws IOException
	{
		s.defaultWriteObject();
		s.writeLong( ABSUtil.fromDateToLong(batchDate) );
	}
    
	/**
	 * Mirrors writeObject: the default fields, then one long turned back into batchDate.
	 */
	private void readObject( ObjectInputStream s ) throws IOException, ClassNotFoundException
	{
		s.defaultReadObject();
		batchDate = ABSUtil.fromLongToDate( s.readLong() );
	}   

	public void setPaymentType(int paymentType) 
	{
		this.paymentType = paymentType;
	}

	public int getPaymentType()
	{
		return(paymentType);
	}
}
