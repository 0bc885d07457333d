/*
 * Holds one issue record as a persistent object: the business units, item, customer, wearer,
 * product, grades, dates and charge data tied to one issue, each reached through a plain getter
 * and setter. Both constructors go through fillDefaultValues, which sets most references to null,
 * counts and IDs to zero, text fields to empty strings, customerRelated to true and exportdate to
 * the ABSUtil maximum date. The String constants mostly spell the matching field names, and the
 * int and byte constants give the codes stored in issueStatus and in the two charge-status bytes.
 * Custom serialization writes and reads the two transient date fields as longs after the default
 * fields.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.ShipmentListLine;
import obvatia.bl.garment.StockDefinitionPerItem;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class IssueHistory extends obvatia.bl.PersistentObject
	implements IIssueHistory
{
    /**
     * Codes for issueStatus. fillDefaultValues sets issueStatus to 0, so a new record starts as
     * STATUS_CHARGE until a setter changes it.
     */
    public static final int STATUS_CHARGE = 0;
    public static final int STATUS_FREE_OF_CHARGE = 1;
    public static final int STATUS_CHARGE_CANCELLED = 2;
    
    public static final int STATUS_REASONCODE_NOT_CHARGED = 3;
    public static final int STATUS_IN_FREE_PERIOD = 4;
    public static final int STATUS_NO_PREP_PRICE = 5;           //status for a record with no preparation price
    
      
    /**
     * Byte aliases of the int codes, for specialSizeChargeStatusByte. The int values are
     * compile-time constants within byte range, so Java narrows them without a cast; an int code
     * above 127 would stop these lines compiling. Code 6 exists only in the byte sets, not among
     * the int STATUS codes.
     */
    public static final byte ONEOFFSPECIALSIZECHARGE_CHARGE = STATUS_CHARGE;
    public static final byte ONEOFFSPECIALSIZECHARGE_FREE_OF_CHARGE = STATUS_FREE_OF_CHARGE;
    public static final byte ONEOFFSPECIALSIZECHARGE_CHARGE_CANCELLED = STATUS_CHARGE_CANCELLED;        
    public static final byte ONEOFFSPECIALSIZECHARGE_REASON_CODE_NOT_CHARGED = STATUS_REASONCODE_NOT_CHARGED;  
    public static final byte ONEOFFSPECIALSIZECHARGE_IN_FREE_PERIOD = STATUS_IN_FREE_PERIOD;          
    public static final byte ONEOFFSPECIALSIZECHARGE_NO_PRICE_DEFINED = STATUS_NO_PREP_PRICE;           
    public static final byte ONEOFFSPECIALSIZECHARGE_CUSTOMER_SET_AS_NO_CHARGE = 6; 

    /**
     * Same values as the ONEOFFSPECIALSIZECHARGE set, for exchangeChargeStatusByte, so a code from
     * one set compares equal to its namesake in the other.
     */
    public static final byte EXCHANGECHARGESTATUS_CHARGE = STATUS_CHARGE;
    public static final byte EXCHANGECHARGESTATUS_FREE_OF_CHARGE = STATUS_FREE_OF_CHARGE;
    public static final byte EXCHANGECHARGESTATUS_CHARGE_CANCELLED = STATUS_CHARGE_CANCELLED;        
    public static final byte EXCHANGECHARGESTATUS_REASON_CODE_NOT_CHARGED = STATUS_REASONCODE_NOT_CHARGED;  
    public static final byte EXCHANGECHARGESTATUS_IN_FREE_PERIOD = STATUS_IN_FREE_PERIOD;          
    public static final byte EXCHANGECHARGESTATUS_NO_PRICE_DEFINED = STATUS_NO_PREP_PRICE;           
    public static final byte EXCHANGECHARGESTATUS_CUSTOMER_SET_AS_NO_CHARGE = 6; 


    
	/**
	 * Most of these strings spell the field name exactly. EXCHANGE_CHARGE_STATUS and
	 * SPECIAL_SIZE_CHARGE_STATUS leave off the Byte suffix of their fields, and WORKORDER_ID and
	 * SHIPMENTLISTLINE_ID use lower case with an _id suffix, so a rename on either side must be
	 * kept in step by hand.
	 */
	public static final String PROCESSBUSINESSUNIT = "processBusinessUnit";
    public static final String FORBUSINESSUNIT = "forBusinessUnit";
    public static final String INVOICEDBUSINESSUNIT = "invoicedBusinessUnit";
	public static final String UNIQUEITEM = "uniqueItem";
    public static final String REASONCODE = "reasonCode";
    public static final String CUSTOMER = "customer";
    public static final String WEAREREMPLOYMENT = "wearerEmployment";
    public static final String DISTRIBUTIONPOINT = "distributionPoint";
    public static final String PRODUCT = "product";
    public static final String ASSIGNDATE = "assignDate";
    public static final String INCIRCDATE = "inCircDate";
    public static final String QUANTITY = "quantity";
    public static final String ASSIGNYEAR = "assignYear";
    public static final String ASSIGNWEEK = "assignWeek";
    public static final String ASSIGNDAY = "assignDay";
    public static final String INCIRCYEAR = "inCircYear";
    public static final String INCIRCWEEK = "inCircWeek";
    public static final String INCIRCDAY = "inCircDay";
    public static final String ISSUESTATUS = "issueStatus";
    
    public static final String EXCHANGE_CHARGE_STATUS = "exchangeChargeStatus";
    public static final String SPECIAL_SIZE_CHARGE_STATUS = "specialSizeChargeStatus";

    public static final String INVOICEHEADER_ID = "invoiceHeaderID";
    public static final String WORKSTATIONCODE = "workstationCode";
    public static final String CUSTOMEROWNED = "customerOwned";
    public static final String CUSTOMERRELATED = "customerRelated";
    public static final String ISSUEGRADE = "issueGrade";
    public static final String REQUESTEDGRADE = "requestedGrade";
    public static final String PREPCHARGE = "prepCharge";
    public static final String CURRENCY = "currency";
    public static final String WORKORDER_ID = "workorder_id";
    public static final String SHIPMENTLISTLINE_ID = "shipmentlistline_id";


    
    /**
     * Three separate business-unit references; the setters store whatever they are given, null
     * included, and nothing here requires the three to match.
     */
    private BusinessUnit processBusinessUnit;
	private BusinessUnit forBusinessUnit;
    private BusinessUnit invoicedBusinessUnit;
    private UniqueItem uniqueItem;
    private String primaryID;  //id of the unique item, kept as a string
    private ReasonCode reasonCode;
    private Customer customer;
    private WearerEmployment wearerEmployment;
    private DistributionPoint distributionPoint;
    private Product product;
    private SizeDefinition sizeDefinition;
    /**
     * assignDate is a Timestamp and goes through default serialization, unlike inCircDate, which
     * is transient and carried by writeObject and readObject.
     */
    private java.sql.Timestamp assignDate;
    private transient java.sql.Date inCircDate;
    private int quantity;

    /**
     * Year, week and day parts held apart from assignDate; the setters store them as given, and
     * nothing in this class derives them from the date or checks their range.
     */
    private int assignYear;
    private int assignWeek;
    private int assignDay;

    /**
     * Same arrangement for inCircDate: the three parts are set separately and are not computed
     * from the date.
     */
    private int inCircYear;
    private int inCircWeek;
    private int inCircDay;
    private int issueStatus;
    
    private long invoiceHeaderID;
    private String workstationCode;
    private boolean customerOwned;
    private boolean customerRelated;
    private QualityGrade issueGrade;
    private QualityGrade requestedGrade;
    private double prepCharge;
    private double amount;
    private Currency currency;

    private StockRoom stockRoom;

    private Product substituteProduct;
    private SizeDefinition substituteSizeDefinition;
    
    private WorkOrder workOrder;
    
    
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it as a long.
     * fillDefaultValues gives it the ABSUtil maximum date rather than null.
     */
    private transient java.sql.Date exportdate;
    
    private ShipmentListLine shipmentListLine;

    private obvatia.bl.garment.QualityGrade originalGrade;
    private obvatia.bl.garment.StockDefinitionPerItem originalStockDefPerItem;
    private obvatia.bl.garment.StockRoomLocation stockRoomLocation;
    /**
     * Boxed Boolean, so it can hold null as well as true or false; callers that unbox it must
     * handle null first.
     */
    private Boolean fromNonUniqueStock;
    /**
     * Holds one of the ONEOFFSPECIALSIZECHARGE_* codes, 0 to 6.
     */
    private byte specialSizeChargeStatusByte;
    private double  specialSizeChargePrice;

    /**
     * Holds one of the EXCHANGECHARGESTATUS_* codes, 0 to 6.
     */
    private byte exchangeChargeStatusByte;
    private double  exchangeChargePrice;

    /**
     * Delegates with oid -1L, so both constructors run the same setup through fillDefaultValues.
     */
    public IssueHistory()
	{
	  this(-1L);
	}

	public IssueHistory(long oid)
	{
	  super(oid);
	  // Sets the defaults at construction; calling it again later resets the same fields on an
	  // existing record.
	  fillDefaultValues();
	}




	public BusinessUnit getProcessBusinessUnit(){return this.processBusinessUnit;}
	public void setProcessBusinessUnit(BusinessUnit sf){this.processBusinessUnit = sf;}

	public BusinessUnit getForBusinessUnit(){return this.forBusinessUnit;}
	public void setForBusinessUnit(BusinessUnit sf){this.forBusinessUnit = sf;}
	

    public BusinessUnit getInvoicedBusinessUnit(){return this.invoicedBusinessUnit;}
    public void setInvoicedBusinessUnit(BusinessUnit sf){this.invoicedBusinessUnit = sf;}

    
    public UniqueItem getUniqueItem(){return this.uniqueItem;}
	public void setUniqueItem(UniqueItem sf){this.uniqueItem = sf;}


  public String getPrimaryID(){return this.primaryID;}
  public void setPrimaryID(String sf){this.primaryID = sf;}

	public ReasonCode getReasonCode(){return this.reasonCode;}
	public void setReasonCode(ReasonCode sf){this.reasonCode = sf;}

	public Customer getCustomer(){return this.customer;}
	public void setCustomer(Customer sf){this.customer = sf;}

	public WearerEmployment getWearerEmployment(){return this.wearerEmployment;}
	public void setWearerEmployment(WearerEmployment sf){this.wearerEmployment = sf;}

	public DistributionPoint getDistributionPoint(){return this.distributionPoint;}
	public void setDistributionPoint(DistributionPoint sf){this.distributionPoint = sf;}

	public Product getProduct(){return this.product;}
	public void setProduct(Product sf){this.product = sf;}

	public SizeDefinition getSizeDefinition(){return this.sizeDefinition;}
	public void setSizeDefinition(SizeDefinition sf){this.sizeDefinition = sf;}

    public java.sql.Timestamp getAssignDate(){return this.assignDate;}
  	public void setAssignDate(java.sql.Timestamp assignDate){this.assignDate = assignDate;}

    public java.sql.Date getInCircDate(){return this.inCircDate;}
  	public void setInCircDate(java.sql.Date inCircDate){this.inCircDate = inCircDate;}

    public int getQuantity(){return this.quantity;}
	public void setQuantity(int Quantity){this.quantity = Quantity;}
  
    public int getAssignYear(){return this.assignYear;}
    public void setAssignYear(int sf){this.assignYear = sf;}
    public int getAssignWeek(){return this.assignWeek;}
    public void setAssignWeek(int sf){this.assignWeek = sf;}
    public int getAssignDay(){return this.assignDay;}
    public void setAssignDay(int sf){this.assignDay = sf;}

    public int getInCircYear(){return this.inCircYear;}
    public void setInCircYear(int sf){this.inCircYear = sf;}
    public int getInCircWeek(){return this.inCircWeek;}
    public void setInCircWeek(int sf){this.inCircWeek = sf;}
    public int getInCircDay(){return this.inCircDay;}
    public void setInCircDay(int sf){this.inCircDay = sf;}
    
    @Override
    public int getIssueStatus(){return this.issueStatus;}
    @Override
	public void setIssueStatus(int issueStatus){this.issueStatus = issueStatus;}

    @Override
    public long getInvoiceHeaderID(){return this.invoiceHeaderID;}
	public void setInvoiceHeaderID(long sf){this.invoiceHeaderID = sf;}

	public String getWorkstationCode(){return this.workstationCode;}
	public void setWorkstationCode(String workstationCode){this.workstationCode = workstationCode;}

    public boolean isCustomerOwned(){return this.customerOwned;}
  	public void setCustomerOwned(boolean customerOwned){this.customerOwned = customerOwned;}

    public boolean isCustomerRelated(){return this.customerRelated;}
  	public void setCustomerRelated(boolean customerRelated){this.customerRelated = customerRelated;}

    public QualityGrade getIssueGrade(){return this.issueGrade;}
	public void setIssueGrade(QualityGrade sf){this.issueGrade = sf;}

    public QualityGrade getRequestedGrade(){return this.requestedGrade;}
	public void setRequestedGrade(QualityGrade sf){this.requestedGrade = sf;}

    public double getPrepCharge(){return this.prepCharge;}
	public void setPrepCharge(double prepCharge){this.prepCharge = prepCharge;}

    public void setAmount(double amount){this.amount = amount;}
    public double getAmount(){return this.amount;}

	public Currency getCurrency(){return this.currency;}
	public void setCurrency(Currency sf){this.currency = sf;}

	public StockRoom getStockRoom(){return this.stockRoom;}
	public void setStockRoom(StockRoom stockRoom){this.stockRoom = stockRoom;}

	public Product getSubstituteProduct(){return this.substituteProduct;}
	public void setSubstituteProduct(Product sf){this.substituteProduct = sf;}

    public SizeDefinition getSubstituteSizeDefinition(){return this.substituteSizeDefinition;}
	public void setSubstituteSizeDefinition(SizeDefinition sf){this.substituteSizeDefinition = sf;}

    public void setWorkOrder(WorkOrder sf){this.workOrder = sf;}
    public WorkOrder getWorkOrder(){return this.workOrder;}


    /**
     * Resets the listed fields to their starting values. The zeros for issueStatus and
     * specialSizeChargeStatusByte equal STATUS_CHARGE and ONEOFFSPECIALSIZECHARGE_CHARGE.
     */
    @Override
  	public void fillDefaultValues()
  	{
  	  processBusinessUnit =null;
	  forBusinessUnit =null;
      invoicedBusinessUnit=null;
      uniqueItem=null;
      reasonCode=null;
      customer=null;
      wearerEmployment=null;
      distributionPoint=null;
      product=null;
      sizeDefinition=null; 
      assignDate=null;
      inCircDate=null;
      quantity=0;
       
      assignYear=0;
      assignWeek=0;
      assignDay=0;

      inCircYear=0;
      inCircWeek=0;
      inCircDay=0;
      issueStatus=0;
      invoiceHeaderID=0;
      // Empty strings rather than null here and for primaryID, so string methods on a fresh record
      // do not hit a null reference.
      workstationCode="";
      customerOwned=false;
      // customerRelated is the one boolean that starts true; customerOwned starts false.
      customerRelated=true;
      issueGrade=null;
      requestedGrade=null;
      prepCharge=0;
      currency = null;
      this.primaryID = "";

      this.stockRoom = null;
 
      this.substituteProduct = null;
      this.substituteSizeDefinition = null;

      this.workOrder=null;
      
      // A fresh record carries this far-future date until setExportdate changes it.
      exportdate = obvatia.util.ABSUtil.getABSMaxDate();
      
      specialSizeChargeStatusByte=0;
      specialSizeChargePrice=0;

    }

    /**
     * Relies on the superclass copy having this runtime class; the cast throws ClassCastException
     * if it does not. No fields are adjusted after the copy.
     */
    @Override
  	public obvatia.bl.PersistentObject makeCopy()
  	{
  		IssueHistory is = (IssueHistory )super.makeCopy();
  		return is;
  	}

    /**
     * Related objects are printed by their getID() value, or the text null when absent, so
     * printing never calls toString on them. Only the fields written out appear; for example,
     * sizeDefinition, the dates, stockRoom and the charge status and price fields are not shown.
     */
    @Override
  	public String toString()
  	{
  		return   "IssueHistory: " + "ID=" + getID()
		        + "," + "processBusinessUnit=" + (processBusinessUnit== null ? "null" : String.valueOf(processBusinessUnit.getID()))
  		        + "," + "forBusinessUnit=" + (forBusinessUnit== null ? "null" : String.valueOf(forBusinessUnit.getID()))
                + "," + "invoicedBusinessUnit=" + (invoicedBusinessUnit== null ? "null" : String.valueOf(invoicedBusinessUnit.getID()))
                + "," + "uniqueItem=" + (uniqueItem == null ? "null" : String.valueOf(uniqueItem.getID()))
                + "," + "reasonCode=" + (reasonCode == null ? "null" : String.valueOf(reasonCode.getID()))
                + "," + "customer=" + (customer == null ? "null" : String.valueOf(customer.getID()))
                + "," + "wearerEmployment=" + (wearerEmployment == null ? "null" : String.valueOf(wearerEmployment.getID()))
                + "," + "distributionPoint=" + (distributionPoint == null ? "null" : String.valueOf(distributionPoint.getID()))
                + "," + "product=" + (product == null ? "null" : String.valueOf(product.getID()))
                + "," + "quantity=" + quantity
                + "," + "assignYear=" + assignYear
                + "," + "assignWeek=" + assignWeek
                + "," + "assignDay=" + assignDay
                + "," + "inCircYear=" + inCircYear
                + "," + "inCircWeek=" + inCircWeek
                + "," + "inCircDay=" + inCircDay
                + "," + "issueStatus=" + issueStatus
                + "," + "invoiceHeaderID=" + invoiceHeaderID
                + "," + "workstationCode=" + workstationCode
                + "," + "customerOwned=" + customerOwned
                + "," + "customerRelated=" + customerRelated
                + "," + "issueGrade=" + (issueGrade == null ? "null" : String.valueOf(issueGrade.getID()))
                + "," + "requestedGrade=" + (requestedGrade == null ? "null" : String.valueOf(requestedGrade.getID()))
                + "," + "prepCharge=" + prepCharge
                + "," + "currency=" + (currency== null ? "null" : String.valueOf(currency.getID()))
                + "," + "substituteProduct=" + (substituteProduct== null ? "null" : String.valueOf(substituteProduct.getID()))
                + "," + "substituteSizeDefinition=" + (substituteSizeDefinition== null ? "null" : String.valueOf(substituteSizeDefinition.getID()))
                + "," + "workOrder=" + (workOrder== null ? "null" : String.valueOf(workOrder.getID()));
  	}

    /**
     * Called by Java serialization. The default fields go first, then inCircDate and exportdate as
     * two longs in that order; readObject must read them in the same order. A new transient field
     * has to be added to both methods.
     */
    private void writeObject(ObjectOutputStream s)
        throws IOException {
        s.defaultWriteObject();
    // transient dates are written as longs
    s.writeLong(obvatia.util.ABSUtil.fromDateToLong(inCircDate));
    s.writeLong(obvatia.util.ABSUtil.fromDateToLong(exportdate));
    }

    /**
     * Reverse of writeObject: default fields, then two longs turned back into dates by
     * ABSUtil.fromLongToDate. Reading them in the other order would swap inCircDate and
     * exportdate.
     */
    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException {
        s.defaultReadObject();

    // transient dates are read back from longs
    inCircDate = obvatia.util.ABSUtil.fromLongToDate(s.readLong());

    exportdate= obvatia.util.ABSUtil.fromLongToDate(s.readLong());
    }

    public void setOriginalGrade(QualityGrade originalGrade)
    {
        this.originalGrade=originalGrade;
    }

    public QualityGrade getOriginalGrade()
    {
        return originalGrade;
    }

    public void setOriginalStockDefPerItem(StockDefinitionPerItem originalStockDefPerItem)
    {
        this.originalStockDefPerItem=originalStockDefPerItem;
    }

    public StockDefinitionPerItem getOriginalStockDefPerItem()
    {
        return originalStockDefPerItem;
    }

    public void setStockRoomLocation(StockRoomLocation stockRoomLocation)
    {
        this.stockRoomLocation=stockRoomLocation;
    }

    public StockRoomLocation getStockRoomLocation()
    {
        return stockRoomLocation;
    }


    public void setFromNonUniqueStock(Boolean fromNonUniqueStock)
    {
        this.fromNonUniqueStock=fromNonUniqueStock;

    }

    public Boolean getFromNonUniqueStock()
    {
        return this.fromNonUniqueStock;
    }

    /**
     * Replaces the maximum-date default that fillDefaultValues sets.
     */
    public void setExportdate(java.sql.Date exportdate)
    {
        this.exportdate=exportdate;
    }

    public java.sql.Date getExportdate()
    {
        return exportdate;
    }

    public void setShipmentListLine(ShipmentListLine shipmentListLine)
    {
        this.shipmentListLine=shipmentListLine;
    }

    public ShipmentListLine getShipmentListLine()
    {
        return shipmentListLine;
    }

    @Override
    public byte getSpecialSizeChargeStatus() {
        return specialSizeChargeStatusByte;
    }

    @Override
    public void setSpecialSizeChargeStatus(byte specialSizeChargeStatus) {
        this.specialSizeChargeStatusByte= specialSizeChargeStatus;
    }

    @Override
    public double getSpecialSizeChargePrice() {
        return specialSizeChargePrice;
    }

    @Override
    public void setSpecialSizeChargePrice(double specialSizeChargePrice) {
        this.specialSizeChargePrice= specialSizeChargePrice;
    }

    @Override
    public byte getExchangeChargeStatus() {
        return exchangeChargeStatusByte;
    }

    @Override
    public void setExchangeChargeStatus(byte exchangeChargeStatus) {
        this.exchangeChargeStatusByte = exchangeChargeStatus;
    }

    @Override
    public double getExchangeChargePrice() {
        return exchangeChargePrice;
    }

    @Override
    public void setExchangeChargePrice(double exchangeChargePrice) {
        this.exchangeChargePrice = exchangeChargePrice;
    }    
    
}
