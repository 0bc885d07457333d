/*
 * A status record with a type key, a code, a legacy code and a factory description, plus constant
 * codes and two-letter type keys for the many processes that use statuses. Codes are strings that
 * repeat across processes, so a code identifies a status only together with its statusType.
 * setStatusType maps null to the packing-note type, and fillDefaultValues clears
 * factoryDescription after the superclass defaults.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class Status
    extends PersistentObjectDesc
    implements IPOCodeMLDescription {

    // Packing Note Statuses
    public static final String PN_SPECIALORDER = "5";
    /**
     * Codes compare as strings, so PN_SPECIALORDER's "5" does not equal the "05" of the
     * waiting-for-approval codes. As strings, "5" also sorts after "40", unlike the two-digit
     * codes, whose string order matches their numeric order.
     */
    public static final String PACKING_NOTE = "10";
    public static final String IN_PROGRESS = "20";
    public static final String PRINTED = "30";
    public static final String CANCELLED = "40";
    public static final String POSTPONED = "50";
    public static final String PRE_PACKING_NOTE = "60";

    // Invoice Statuses
    public static final String INVOICE_UNSETTLED = "1";
    public static final String INVOICE_SETTLED = "2";
    public static final String INVOICE_CANCELLED = "3";

    // Work Order statuses
    public static final String WORKORDER_WAIT_FOR_APPROVE = "05";
    /**
     * WORKORDER_NOT_AVAILABLE is "12", so it falls between NEW "10" and PICKED "15" by code even
     * though it is declared last.
     */
    public static final String WORKORDER_NEW = "10";
    public static final String WORKORDER_PICKED = "15";
    public static final String WORKORDER_IN_PROGRESS = "20";
    public static final String WORKORDER_IN_PROGRESS_WITH_PRIORITY = "25";
    public static final String WORKORDER_COMPLETED = "30";
    public static final String WORKORDER_CANCELLED = "40";
    public static final String WORKORDER_NOT_AVAILABLE = "12";
    
    // UniqueItem statuses
    public static final String UNIQUEITEM_INSTOCK = "10";
    public static final String UNIQUEITEM_INCIRC = "20";
    public static final String UNIQUEITEM_PICKED = "25";
    public static final String UNIQUEITEM_ASSIGNED = "30";
    public static final String UNIQUEITEM_TRANSFER_STOCK = "35";
    public static final String UNIQUEITEM_RAGGED = "40";
    public static final String UNIQUEITEM_SOLD = "50";
    public static final String UNIQUEITEM_RETURNED_BY_CUST     = "70";
    public static final String UNIQUEITEM_ROUTERETURNED_TO_STOCK     = "80";

    // StraightReturn statuses
    public static final String STRAIGHTRETURN_OUTSTANDING     = "10";
    public static final String STRAIGHTRETURN_PROCESSED     = "20";
    public static final String STRAIGHTRETURN_CANCEL     = "30";
    

    //GarmentDispenser statuses
    public static final String GARMENTDISPENSER_NEW     = "10";
    public static final String GARMENTDISPENSER_RESET     = "11";
    public static final String GARMENTDISPENSER_EXPORTCREATED     = "20";
    public static final String GARMENTDISPENSER_EXPORTSENT     = "30";
    public static final String GARMENTDISPENSER_ACCEPTED     = "40";
    public static final String GARMENTDISPENSER_REJECTED     = "50";
    public static final String GARMENTDISPENSER_IGNORED     = "60";

    //PurchaseOrder statuses
    public static final String PURCHASEORDER_ADVICE     = "0";
    public static final String PURCHASEORDER_WAITING_FOR_APPROVAL     = "05";
    public static final String PURCHASEORDER_NEW     = "10";
    public static final String PURCHASEORDER_SEND     = "20";
    public static final String PURCHASEORDER_CONFIRMED    = "25";
    public static final String PURCHASEORDER_RECEIVED     = "30";
    public static final String PURCHASEORDER_COMPLETED     = "40";
    public static final String PURCHASEORDER_CANCELLED     = "50";
    
    //Bundle statuses
    public static final String BUNDLE_NEW     = "10";
    public static final String BUNDLE_SCANNED_OUT     = "20";
    
    // Residential Domestic statuses
    public static final String RESIDENTIAL_DOMESTIC_IN_CIRCULATION  = "10";
    public static final String RESIDENTIAL_DOMESTIC_NOT_ASSIGNED    = "20";
    public static final String RESIDENTIAL_DOMESTIC_OUT_OF_CIRCULATION  = "30";
   
   //  Pick List statuses: 
    public static final String PICK_LIST_PROPOSAL = "10";
    public static final String PICK_LIST_IN_PROGRESS = "20";
    public static final String PICK_LIST_CONFIRMED = "30";
    public static final String PICK_LIST_CANCELLED = "40";
    public static final String PICK_LIST_ISSUE_IN_PROGRESS = "50";
    public static final String PICK_LIST_ISSUE_COMPLETED = "60" ;
    
    // MountingOrder Statuses
    public static final String MOUNTING_ORDER_WAITING_FOR_APPROVE = "05";
    public static final String MOUNTING_ORDER_NEW = "10";
    public static final String MOUNTING_ORDER_NOT_AVAILABLE = "12";
    public static final String MOUNTING_ORDER_PICKED = "15";
    public static final String MOUNTING_ORDER_IN_PROGRESS = "20";
    public static final String MOUNTING_ORDER_IN_PROGRESS_WITH_PRIORITY = "25";
    public static final String MOUNTING_ORDER_COMPLETED = "30";
    public static final String MOUNTING_ORDER_CANCELLED = "40";
    public static final String MOUNTING_ORDER_CONFIRMED = "50";    
    
    
    // Cart Statuses
    public static final String CART_AVAILABLE = "10";
    public static final String CART_LOADED = "20";
    public static final String CART_READY_FOR_STERILIZATION = "30";
    public static final String CART_DOCKED = "40";
    
    // OR Statuses
    public static final String OR_GENERATED = "10";
    /**
     * OR_USED "50" sits between DELIVERED "40" and CANCELLED "60", so code order and declaration
     * order differ here.
     */
    public static final String OR_ASSEMBLED = "20";
    public static final String OR_LOADED_ON_CART = "25";
    public static final String OR_STERILIZED = "30";
    public static final String OR_DELIVERED = "40";
    public static final String OR_CANCELLED = "60";
    public static final String OR_USED = "50";
    public static final String OR_RECALLED = "70";
    
   // Shipment List statuses
    public static final String SL_NEW = "10";
    public static final String SL_IN_PROGRESS = "20";
    public static final String SL_COMPLETED = "30";
    public static final String SL_CLOSED ="40";
    
    // Contract Statuses
    public static final String CO_NEW = "10";
    public static final String CO_APPROVED = "20";
    public static final String CO_EXTENDED = "30";
    public static final String CO_EXPIRED = "40";
    public static final String CO_TERMINATED = "50";
    
    // Consignment Note statuses
    public static final String CN_NEW         		   = "10";
    public static final String CN_IN_PROGRESS           = "20";
    public static final String CN_PROCESSED         	   = "30";
    public static final String CN_CANCELLED      = "40";
    

    // Status types for several types of process/orders
    public static final String TYPE_PACKINGNOTE = "PN";
    public static final String TYPE_WEIGHINGNOTE = "WN";
    public static final String TYPE_INVOICENOTE = "IN";
    public static final String TYPE_STATEMENT = "ST";
    public static final String TYPE_WORKORDER = "WO";
    public static final String TYPE_WORKORDERLINE = "WL";
    public static final String TYPE_UNIQUEITEM = "UI";
    public static final String TYPE_REMITBATCH = "RB";
    public static final String TYPE_STRAIGHTRETURN = "SR";
    /**
     * These two are status codes for the remit batch type RB, declared among the type keys. Their
     * values "1" and "2" also equal the invoice codes.
     */
    public static final String REMITBATCH_INPROGRESS = "1";
    public static final String REMITBATCH_COMPLETED = "2";
    public static final String TYPE_GARMENTDISPENSER = "GD";
    public static final String TYPE_PURCHASEORDER = "PO";
    public static final String TYPE_BUNDLE = "BN";
    public static final String TYPE_RESIDENTIAL_DOMESTIC = "UR";
    public static final String TYPE_PICK_LIST = "PL";
    public static final String TYPE_MOUNTING_ORDER = "MO";
    public static final String TYPE_CART = "CA";
    public static final String TYPE_OR = "OR";
    public static final String TYPE_SHIPMENT_LIST = "SL";
    public static final String TYPE_CONTRACT     = "CO";
    public static final String TYPE_CONSIGNMENT_NOTE = "CN"; 
    
    /**
     * Lower-case keys that match the field names factoryDescription and code. TYPE holds "type",
     * whereas the field is named statusType.
     */
    public static final String FACTORYDESCRIPTION = "factoryDescription";
    public static final String CODE = "code";
    public static final String TYPE = "type";

    private String statusType;
    private String code;
    private String legacyStatusCode;
    private String factoryDescription;
    
    public Status() {
        // Uses -1 as the id of a status that is not yet persisted.
        this(-1L);
    }
    
    public Status(long ID) {
        super(ID);
    }
    
    public Status(long ID,String factoryDescription){
        // The description is assigned after the chained constructor returns, so it takes
        // precedence over anything set during that chain.
        this(ID);
        this.factoryDescription=factoryDescription;
    }
    
    public Status(long ID,String factoryDescription,String code){
        // Works like the two-argument form and also sets code. statusType and legacyStatusCode
        // stay unset.
        this(ID);
        this.factoryDescription=factoryDescription;
        this.code=code;
    }

    @Override
    public void fillDefaultValues() {
        // Superclass defaults run first. Only factoryDescription is reset here, so code,
        // statusType and legacyStatusCode keep their values.
        super.fillDefaultValues();
        factoryDescription = "";
    }
    
    public void setStatusType(String newStatusType) {
    // After any call to this setter getStatusType is non-null. Before the first call the field can
    // still be null, because no constructor or default fill sets it.
    if(newStatusType ==null){
        statusType = TYPE_PACKINGNOTE;	
    }
    else
        statusType = newStatusType;
    }
    
    public String getStatusType() {
    return statusType;
    }
    
    @Override
    public void setCode(String newCode) {
    // Stores the code as given, with no check that it belongs to the current statusType.
    code = newCode;
    }
    
    @Override
    public String getCode() {
    return code;
    }
    
    public String getLegacyStatusCode() {
    return legacyStatusCode;
    }
    
    public void setLegacyStatusCode(String newLegacyStatusCode) {
    legacyStatusCode = newLegacyStatusCode;
    }
    
    public String getFactoryDescription(){
    	return factoryDescription;
    }
    public void setFactoryDescription(String factoryDescription){
    	this.factoryDescription = factoryDescription;
    }
}
