/*
 * Holds a multi-read scan batch as a persistent object with four pieces of state: a business unit,
 * a workstation, a subatch number and a packing note, each set and read through a plain setter and
 * getter. The class also gathers shared constants: name strings, screen identifiers, operation
 * codes and result codes. The setters store values unchecked and do not link the fields, so
 * callers decide which ones are filled.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

public class MultiReadScanBatch
    extends PersistentObject
{
    
    /**
     * Name strings in mixed case: some are lower or camel case, others upper case ending in _ID,
     * so each has to be used exactly as spelled.
     */
    public static final String STACKMODE = "stackmode";
    public static final String PREV_STACKSIZE = "prevstacksize";

    public static final String PREV_STACKMODE = "prevstackmode";
    public static final String FINDPACK_YN = "findpack_YN";    
    
        
    public static final String REWASH_REASONCODE_ID = "REWASH_REASONCODE_ID";
    public static final String PACKING_NOTE = "packingNote";
    public static final String EXCHANGECART_ID = "EXCHANGECART_ID";
    public static final String VIRTUAL = "VIRTUAL";
    public static final String INSCANDATE = "INSCANDATE";
    public static final String CLEANROOMBATCH_ID = "CLEANROOMBATCH_ID";
    public static final String CONSUMPTIONPOINT_ID = "CONSUMPTIONPOINT_ID";
    public static final String ROUTE_ID = "ROUTE_ID";
    public static final String PLANNEDDELIVERYDATE = "PLANNEDDELIVERYDATE";
    public static final String PICKUPDATE = "PICKUPDATE";

    public static final String STACKSIZE = "stacksize";
    public static final String REASON_ID = "REASON_ID";
    public static final String RAGREASON_ID = "RAGREASON_ID";
    
    

    public static final String SECONDARYSCANSTATION= "SecondaryScanStationYN";

    //screen identifiers
    public static final int SCREEN_OUTSCAN = 1;
    /**
     * Together with SCREEN_OUTSCAN, the screen IDs run 1 to 23 with no gaps or repeats; a new
     * screen needs a number not already taken.
     */
    public static final int SCREEN_INSCAN = 2;
    public static final int SCREEN_DELIVERY_NOTE = 3;
    public static final int SCREEN_ASSEMBLE_PACK_SCAN = 4;

    public static final int SCREEN_STACK_CHECK = 5;

    public static final int SCREEN_DIRECT_ISSUE_POOL_GARMENTS = 6;
    public static final int SCREEN_RECEIVE_ITEMS_FROM_PURCHASE_ORDER = 7;
    public static final int SCREEN_ISSUE_POOL_ITEMS_FROM_STOCK = 8;
    public static final int SCREEN_REWASH = 9;
    public static final int SCREEN_RAG_POOL = 10;
    public static final int SCREEN_RECEIVE_FROM_LAUNDRY = 11;
    public static final int SCREEN_OUTSCAN_AT_CUSTOMER = 12;
    public static final int SCREEN_OUTSCAN_BULK_PUT_UP_BY_ROUTE = 13;
    public static final int SCREEN_ISSUE_STOCK_DELIVERY = 14;
    public static final int SCREEN_DELIVERY_NOTE_MULTIREAD_SHIPMENT = 15;
    public static final int SCREEN_OUTSCAN_POOL = 16;
    
    public static final int SCREEN_TS_EXCHANGE_CART_CLEAN_RETURN = 17;
    
    public static final int SCREEN_TS_EXCHANGE_CART_SOIL_WEIGHING = 18;

    public static final int SCREEN_RECEIVE_ITEMS_IN_STOCK = 19;

    public static final int SCREEN_FLAG_SCAN = 20;

    public static final int SCREEN_REJECT_SCAN = 21;

    public static final int SCREEN_OUTSCAN_CONTAINERS = 22;
    
    public static final int SCREEN_CLEAN_RETURN = 23;




    /**
     * The validate-and-process code is 3, which equals 1 | 2 of the validate-only and process-only
     * codes.
     */
    public static final int OPERATION_DO_MULTIREAD_VALIDATE_ONLY = 1;
    public static final int OPERATION_DO_MULTIREAD_PROCESS_ONLY = 2;
    public static final int OPERATION_DO_MULTIREAD_VALIDATE_AND_PROCESS = 3;

    /**
     * Result codes 1 to 3 for a multi-read run.
     */
    public static final int RESULT_DO_MULTIREAD_BATCH_NOT_FOUND = 1;
    public static final int RESULT_DO_MULTIREAD_BATCH_EMPTY = 2;
    public static final int RESULT_DO_MULTIREAD_UNEXPECTED = 3;
    

    /**
     * Set at 100, well clear of the result codes 1 to 3, so it cannot be mistaken for one of them.
     */
    public static final int RESULT_STACK_PROCESSED_BY_ANOTHER_STATION = 100;


    
    private BusinessUnit businessUnit;
    private obvatia.bl.applicationaccess.Workstation workstation;
    /**
     * A plain int, 0 on a new object unless a setter changes it.
     */
    private int subatch;
    private obvatia.bl.delivery.PackingNote packingNote;



    /**
     * Delegates with oid -1L, so both constructors pass through the same superclass constructor.
     */
    public MultiReadScanBatch()
    {
        this(-1L);
    }

    public MultiReadScanBatch(long oid)
    {
        super(oid);
    }

    /**
     * Empty override, so a call leaves all four fields as they are.
     */
    @Override
    public void fillDefaultValues()
    {
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }


    public void setWorkstation(obvatia.bl.applicationaccess.Workstation workstation) {
        this.workstation = workstation;
    }

    public obvatia.bl.applicationaccess.Workstation getWorkstation() {
        return workstation;
    }
    
    public void setPackingNote(obvatia.bl.delivery.PackingNote packingNote) {
        this.packingNote = packingNote;
    }

    public obvatia.bl.delivery.PackingNote getPackingNote() {
        return packingNote;
    }


    public int getSubatch() {
        return subatch;
    }


    public void setSubatch(int subatch) {
        this.subatch = subatch;
    }

}
