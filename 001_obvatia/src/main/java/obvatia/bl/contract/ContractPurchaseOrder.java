/*
 * Holds one contract purchase order as a PersistentObject and IPOChild: its number, validity
 * dates, value against invoiced amount, warning thresholds, close behaviour, and lists of invoice
 * line types, allowed customers and order lines. The two date fields are transient and go through
 * Java serialization by the private writeObject/readObject pair, which append them as longs after
 * the default fields. fillDefaultValues resets most fields to start values. makeCopy builds a
 * duplicate from the superclass copy and clears the data tied to this order's use. The string
 * constants name filter and field keys, and this class does not read them itself.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.contract.DTOContractPurchaseOrderCustomer;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.List;

public class ContractPurchaseOrder extends PersistentObject implements IPOChild 
{

	// Public constants
	public final static String FILTER_ON_CUST_ACTIVITIES = "FILTER_ON_CUST_ACTIVITIES";
	public final static String FILTER_ON_CONTRACT_STARTDATE = "FILTER_ON_CONTRACT_STARTDATE";
	public final static String FILTER_ON_CONTRACT_ENDDATE = "FILTER_ON_CONTRACT_ENDDATE";
	public final static String FILTER_ON_OPEN_CONTRACT_PO = "FILTER_ON_OPEN_CONTRACT_PO";
	public final static String FILTER_ON_INVOICELINETYPE = "FILTER_ON_FILTER_ON_INVOICELINETYPE";
	public final static String CONTRACT_ID = "CONTRACT_ID";
	public final static String FILTER_ON_SIZEDEF = "FILTER_ON_SIZEDEF";
	public final static String FILTER_ON_FINISHINGMETHOD = "FILTER_ON_FINISHINGMETHOD";
	public final static String FILTER_ON_CONTRACT_PRODUCT = "FILTER_ON_CONTRACT_PRODUCT";
	public final static String FILTER_ON_CONTRACT_PRODUCT_DATEACTIVE = "FILTER_ON_CONTRACT_PRODUCT_DATEACTIVE";
	public final static String FILTER_ON_CONTRACT_PRODUCT_DATEINACTIVE = "FILTER_ON_CONTRACT_PRODUCT_DATEINACTIVE";

	public final static String PURCHASE_ORDER_NUMBER = "PURCHASE_ORDER_NUMBER";
	public final static String VALUE = "VALUE";
	
	public final static String FILTER_ON_EST_WEEKS_REMAINING = "FILTER_ON_EST_WEEKS_REMAINING";
	public final static String FILTER_ON_PERCENTAGE_REMAINING = "FILTER_ON_PERCENTAGE_REMAINING";
	public final static String FILTER_ON_EXPIRES_IN = "FILTER_ON_EXPIRES_IN";
	
	
	// Value of closeAction
	public final static int CLOSE_ACTION_CLOSE_WHEN_VALUE_IS_REACHED = 0;
	public final static int CLOSE_ACTION_CONTINUE_UNTIL_EXPIRED = 1;
	public final static int CLOSE_ACTION_CONTINUE_UNTIL_EXPIRED_OR_PERCENTAGE_IS_REACHED = 2;
	
	// Members
	private Contract contract;
	private String  purchaseOrderNumber;
	/**
	 * Transient, so defaultWriteObject skips them; writeObject and readObject carry them
	 * separately as longs.
	 */
	private transient Date startDate;
	private transient Date expirationDate;
	/**
	 * Order value; a copy made by makeCopy keeps it, while its invoicedAmount goes back to 0.
	 */
	private double value;
	private double invoicedAmount;
	private double warnPercentage;
	private int warnDays;
	private int closeAction;
	private boolean invoiceLineTypesPerPo;
	private BusinessUnit businessUnit;
	
	/**
	 * Backs the overridden getDbFlag/setDbFlag; fillDefaultValues does not reset it.
	 */
	private char dbFlag;	
	
	// One to Many (Relations)
    private List contractPOInvoiceLineTypes;
    private List<DTOContractPurchaseOrderCustomer> contractPOCustomers; // Determines which customers can use the Contract PO
    private List contractPurchaseOrderLines;
    /**
     * Defaults to 100 in fillDefaultValues.
     */
    private double maxPercentage;
    
    private boolean isSingleCustomerPO;
    private boolean replacePONumber;
    private long oldContractPurchaseOrderID;
    
    private int estimatedWeeksRemaining;
	
    
	// Constructor with PO Id
	public ContractPurchaseOrder(long purchaseOrderId)
	{
		// Only passes the id on; this constructor does not call fillDefaultValues itself.
		super(purchaseOrderId);
	}
	
	public ContractPurchaseOrder()
	{
		this(-1);
	}


	@Override
	public void fillDefaultValues() 
	{
		// Sets fields to start values; dbFlag and contractPurchaseOrderLines are not assigned
		// here, so they keep their current values.
		contract = null;
		purchaseOrderNumber = null;
		startDate = null;
		expirationDate = null;
		value = 0;
		invoicedAmount = 0;
		warnPercentage = 0;
		warnDays = 0;
		closeAction = ContractPurchaseOrder.CLOSE_ACTION_CLOSE_WHEN_VALUE_IS_REACHED;
		invoiceLineTypesPerPo = false;
		businessUnit = null;
		contractPOInvoiceLineTypes = null;

		replacePONumber = false;
		// Marker value -999, distinct from the -1 that the no-argument constructor passes as id.
		oldContractPurchaseOrderID = -999;
		contractPOCustomers = null;
		// A full 100 percent by default.
		maxPercentage = 100;
		isSingleCustomerPO = false;
		
		estimatedWeeksRemaining = 0;
	}
	
    
    /**
     * Order matters: the default fields come first, then startDate and then expirationDate as two
     * longs. readObject must read them back in the same sequence, or the two dates swap.
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException 
    {
        // Write out the non-transient fields
        s.defaultWriteObject();
        
        /*
         * The date fields are marked as transient so the defaultXXX methods do 
         * not handle them; they are written out as long values instead.
         */ 
                 
        s.writeLong (ABSUtil.fromDateToLong(startDate));        
        s.writeLong (ABSUtil.fromDateToLong(expirationDate));
        
    }

    /**
     * Mirrors writeObject: it restores the non-transient fields, then reads the first long into
     * startDate and the second into expirationDate.
     */
    private void readObject(ObjectInputStream s)
             throws IOException, ClassNotFoundException 
    {
        // Read in the non-transient fields
        s.defaultReadObject();
        
        /*
         * See comments in writeObject
         */
        startDate = ABSUtil.fromLongToDate(s.readLong());
        expirationDate = ABSUtil.fromLongToDate(s.readLong());
        
    }



	
	// getters and setters
	
	// Contract Object
	public void setContract(Contract contract) {
		this.contract = contract;
	}
	public Contract getContract() {
		return contract;
	}
	
	
	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}
	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getStartDate() {
		return startDate;
	}
	
	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}
	public Date getExpirationDate() {
		return expirationDate;
	}
	
	public void setValue(double value) {
		this.value = value;
	}
	public double getValue() {
		return value;
	}

	public void setInvoicedAmount(double invoicedAmount) {
		this.invoicedAmount = invoicedAmount;
	}
	public double getInvoicedAmount() {
		return invoicedAmount;
	}

	public void setWarnPercentage(double warnPercentage) {
		this.warnPercentage = warnPercentage;
	}
	public double getWarnPercentage() {
		return warnPercentage;
	}
	
	public void setWarnDays(int warnDays) {
		this.warnDays = warnDays;
	}
	public int getWarnDays() {
		return warnDays;
	}

		
	/**
	 * Stores the value as given; the CLOSE_ACTION_* codes 0 to 2 are not enforced.
	 */
	public void setCloseAction(int closeAction) {
		this.closeAction = closeAction;
	}
	public int getCloseAction() {
		return closeAction;
	}

	public void setInvoiceLineTypesPerPo(boolean invoiceLineTypesPerPo) {
		this.invoiceLineTypesPerPo = invoiceLineTypesPerPo;
	}
	public boolean isInvoiceLineTypesPerPo() {
		return invoiceLineTypesPerPo;
	}


	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}
	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	/**
	 * Override of the superclass accessor, backed by this class's own dbFlag field.
	 */
	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlagNew) {
		dbFlag = dbFlagNew;
	}

	public void setContractPOInvoiceLineTypes(List contractPOInvoiceLineTypes) {
		this.contractPOInvoiceLineTypes = contractPOInvoiceLineTypes;
	}

	public List getContractPOInvoiceLineTypes() {
		return contractPOInvoiceLineTypes;
	}

    /**
	 * @return replacePONumber
	 */
	public boolean isReplacePONumber() {
		return replacePONumber;
	}

	/**
	 * @param replacePONumber the replacePONumber to set
	 */
	public void setReplacePONumber(boolean replacePONumber) {
		this.replacePONumber = replacePONumber;
	}

	/**
	 * @param oldContractPurchaseOrderID the oldContractPurchaseOrderID to set
	 */
	public void setOldContractPurchaseOrderID(long oldContractPurchaseOrderID) {
		this.oldContractPurchaseOrderID = oldContractPurchaseOrderID;
	}

	/**
	 * @return oldContractPurchaseOrderID
	 */
	public long getOldContractPurchaseOrderID() {
		return oldContractPurchaseOrderID;
	}

	/**
	 * @param contractPOCustomers the contractPOCustomers to set
	 */
	public void setContractPOCustomers(List<DTOContractPurchaseOrderCustomer> contractPOCustomers) {
		this.contractPOCustomers = contractPOCustomers;
	}

	/**
	 * @return contractPOCustomers
	 */
	public List<DTOContractPurchaseOrderCustomer> getContractPOCustomers() {
		return contractPOCustomers;
	}

	/**
	 * @param maxPercentage the maxPercentage to set
	 */
	public void setMaxPercentage(double maxPercentage) {
		this.maxPercentage = maxPercentage;
	}

	/**
	 * @return maxPercentage
	 */
	public double getMaxPercentage() {
		return maxPercentage;
	}

	/**
	 * @param contractPurchaseOrderLines the contractPurchaseOrderLines to set
	 */
	public void setContractPurchaseOrderLines(List contractPurchaseOrderLines) {
		this.contractPurchaseOrderLines = contractPurchaseOrderLines;
	}

	/**
	 * @return contractPurchaseOrderLines
	 */
	public List getContractPurchaseOrderLines() {
		return contractPurchaseOrderLines;
	}

	/**
	 * @return isSingleCustomerPO
	 */
	public boolean isSingleCustomerPO() {
		return isSingleCustomerPO;
	}

	/**
	 * @param isSingleCustomerPO the isSingleCustomerPO to set
	 */
	public void setSingleCustomerPO(boolean isSingleCustomerPO) {
		this.isSingleCustomerPO = isSingleCustomerPO;
	}

	/**
	 * @return estimatedWeeksRemaining
	 */
	public int getEstimatedWeeksRemaining() {
		return estimatedWeeksRemaining;
	}

	/**
	 * @param estimatedWeeksRemaining the estimatedWeeksRemaining to set
	 */
	public void setEstimatedWeeksRemaining(int estimatedWeeksRemaining) {
		this.estimatedWeeksRemaining = estimatedWeeksRemaining;
	}

	/**
	 * Starts from super.makeCopy and clears what ties the copy to the original order's use: the
	 * number, the invoice line type settings, the order lines and the invoiced amount. The
	 * customer list is cleared too, unless the order is a single-customer PO. Fields not touched
	 * here keep whatever the superclass copy holds.
	 */
	@Override
	public PersistentObject makeCopy() {
		// The cast needs super.makeCopy to return a ContractPurchaseOrder; any other type would
		// throw a ClassCastException here.
		ContractPurchaseOrder obj = (ContractPurchaseOrder) super.makeCopy();
		// Empty string, not null, so the copy carries no number until one is set.
		obj.setPurchaseOrderNumber("");

		// A single-customer PO keeps its customer list in the copy. For example, a PO with
		// isSingleCustomerPO true and one customer entry keeps that entry, while a multi-customer
		// PO comes out with a null list.
		if (obj.isSingleCustomerPO() == false)
			obj.setContractPOCustomers(null);
		
		// Turns off per-PO invoice line types and drops their list together, so the flag and the
		// list do not disagree in the copy.
		obj.setInvoiceLineTypesPerPo(false);
		obj.setContractPOInvoiceLineTypes(null); 
		obj.setContractPurchaseOrderLines(null);
		// Starts the copy with nothing invoiced against its value.
		obj.setInvoicedAmount(0);
		
		return obj;
	}
	
}
