package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.LegalEntity;
import obvatia.bl.customer.Address;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a stockroom. A stockroom is an object that can contain objects like
 * Articles. A stockroom is managed by a businessunit.
 */
public class StockRoom extends PersistentObject {
    /**
     * The name of the internal ID of the stockroom
     */
    public static final String STOCKROOM_ID = "stockroom_id";

    /**
     * The name of the code of the stockrom
     */
    public static final String CODE = "stkcode";

    /**
     * The name of the name of the stockroom
     */
    public static final String NAME = "stkname";

    /**
     * The name of the ID of the businessunit that manages the stockroom
     */
    public static final String MANAGEDBYBU = "managedByBU";

    /**
     * The name of the ID of the employee that is held responsible
     * for the contents of this stockroom
     */
    public static final String RESPONSIBLEEMPLOYEE = "responsibleEmployee";

    /**
     * The name of the remark of the stockroom
     */
    public static final String REMARK = "remark";

    /**
     * Does this stockroom serve businessunits other than the managing businessunit?
     */
    public static final String SERVICETOOTHERBU = "serviceToOtherBU";

    /**
     * The name of the name that indicates whether articles have to be volumechecked when
     * they are being stocked in
     */
    public static final String VOLUMECHECK = "volumeCheck";

    /**
     * The name of the name that indicates whether this stockroom may contain garment articles
     */
    public static final String SERVICEGARMENT = "serviceGarment";

    /**
     * The name of the name that indicates whether this stockroom may contain non-garment articles
     */
    public static final String SERVICENONGARMENT = "serviceNonGarment";

    /**
     * The name of the name that indicates whether this stockroom may contain emblems
     */
    public static final String SERVICEEMBLEM = "serviceEmblem";

    /**
     * The name of the name that indicates whether this stockroom may contain disposables articles
     */
    public static final String SERVICEDISPOSIBLE = "serviceDisposible";

    /**
     * The name of the column indicating whether this stockroom may containing stock bought
     * from another internal stockroom
     */
    public static final String INTERNALSUPPLIER = "internalSupplier";

    /**
     * The name of the column indicating whether this stockroom may contain stock to
     * be sold to another internal stockroom
     */
    public static final String INTERNALCUSTOMER = "internalCustomer";


    /**
     * Constant to specify that with barcode scanning, picking is to be registerd for stock delivers.
     */
    public static final String REGISTERPICKINGFROMSTOCK = "REGISTERPICKINGFROMSTOCK";

    /**
     * Constant to specify that with barcode scanning, picking is to be registerd for workorders.
     */
    public static final String REGISTERPICKINGFORWORKORDER = "REGISTERPICKINGFORWORKORDER";

    /**
     * Constant to specify that with barcode scanning, picking is to be registerd for a
     * customers general pool.
     */
    public static final String REGISTERPICKINGFORGENERALPOOL = "REGISTERPICKINGFORGENERALPOOL";

   /**
     * Constant to specify that with barcode scanning, picking is to be registerd for
     * a customers pool.
     */
    public static final String REGISTERPICKINGFORCUSTOMERPOOL = "REGISTERPICKINGFORCUSTOMERPOOL";

    /**
     * Constant to specify that with barcode scanning, picking is to be registerd for salesnotes.
     */
    public static final String REGISTERPICKINGFORSALESNOTE = "REGISTERPICKINGFORSALESNOTE";

    /**
     * Constant to specify that with barcode scanning, picking is to be registerd for delivers.
     */
    public static final String REGISTERPICKINGFORSTOCKDELIVER = "REGISTERPICKINGFORSTOCKDELIVER";

    /**
     * Constant to specify that with barcode scanning, picking is to be registerd for mounting order.
     */
    public static final String REGISTERPICKINGFORMOUNTING = "REGISTERPICKINGFORMOUNTING";

    /**
     * Constant to specify that with PDA, whether to create a pick list per area or not.
     */
    public static final String CREATEPICKLISTPERAREA = "CREATEPICKLISTPERAREA";

    /**
     * Constant to specify that with PDA, is minimal number of orders that should be picked in batch.
     */
    public static final String PICKGROUPMINBATCHQTY = "PICKGROUPMINBATCHQTY";

    /**
     * Constant to specify that with PDA, is maximum number of orders that can be picked in batch.
     */
    public static final String PICKGROUPMAXBATCHQTY = "PICKGROUPMAXBATCHQTY";


    /**
     * The name of the name that indicates whether the userstockroom will only be allowed
     * to use activities that belong to the same primbu of this stockroom
     */
    public static final String FILTERONBU = "filterOnBU";

    /**
     * The name of the name that indicates whether activities will be
     * checked if the primbu of the activity is servicable by this stockroom
     */
    public static final String CHECK_SERVICING_BU = "checkServicingBU";

    /**
     * The name of the name that indicates yes/no checking of preferred suppliers
     * when generating po-supply
     */
    public static final String CHECK_SUPPLIER = "checkSupplier";

    /**
     * The name of the name that indicates where there will be ordering by
     * priority on po-supply generation
     */
    public static final String ORDER_BY_PRIO = "orderByPrio";

    /**
     * The name of the name that indicates wheter when generating
     * assortment-supplier requests the check will be done on the basis
     * of the servicing bu by the customer of the assortment
     */
    public static final String CHECK_SERVICING_BU_OF_CUSTOMER = "checkServicingBUOfCustomer";

    /**
     * Boolean constant to indictate whether receiving of shipments is allowed on the stockroom or not.
     */
    public static final String RECEIVEITEMS = "receiveItems";

    /**
     * Number representing the fact that when a shipmentline is received,
     * the qty will be immediately put on stock
     */
    public static final int MOVE_ITEMS_INTO_TRANSIT_DONT_MOVE_MAKE_STOCKTRANSACTION_IMMEDIATELY = 0;

    /**
     * Number representing the fact that when a shipmentline is received,
     * the qty will not be immediately put on stock. BUT, in order to be sure
     * that the quantity is on stock somewhere into a selected transitstockroom.
     */
    public static final int MOVE_ITEMS_INTO_TRANSIT_MOVE_MAKE_STOCKTRANSACTION_LATER = 1;


    /**
     * Number representing the fact that pickinglist will be printed on PDA
     */
    public static final int PRINT_PICK_LIST_FROM_PDA = 1;

    /**
     * Number representing the fact that supplychains per grade and category are not allowed
     */
    public static final int SUPPLYCHAINPERGRADECATEGORY_NOT_ALLOWED = 0;

    /**
     * Number representing the fact that supplychains per grade and category are allowed
     */
    public static final int SUPPLYCHAINPERGRADECATEGORY_ALLOWED = 1;

    /**
     * Number representing the fact that you may not determine ATP
     */
    public static final int DETERMINEATP_NOT_ENABLED = 0;

    /**
     * Number representing the fact that you may determine ATP
     */
    public static final int DETERMINEATP_ENABLED = 1;

    /**
     * Value pair for wmsInterfaceActive. fillDefaultValues starts it at WMS_INTERFACE_NOT_ACTIVE.
     */
    public static final int WMS_INTERFACE_NOT_ACTIVE = 0;
    public static final int WMS_INTERFACE_ACTIVE = 1;

    /**
     * Value pair for backOrdersInAvailableCalc. With the INCLUDED value, unallocated quantities
     * are counted as allocated in the available calculation.
     */
    public static final int BACKORDERS_IN_AVAILABLE_CALC_NOT_INCLUDED = 0;
    public static final int BACKORDERS_IN_AVAILABLE_CALC_INCLUDED = 1;

    /**
     * Value pair for allowLinkPreqToReplenishmentPO. The AVAILABLE value allows PReqs to be linked
     * to a replenishment PO.
     */
    public static final int ALLOW_LINK_PREQ_TO_REPLENISHMENT_PO_NOT_AVAILABLE = 0;
    public static final int ALLOW_LINK_PREQ_TO_REPLENISHMENT_PO_AVAILABLE = 1;

    /**
     * Value pair for allowPreqAlternativeSupplier. The AVAILABLE value allows alternative
     * suppliers on PReqs.
     */
    public static final int ALLOW_PREQ_ALTERNATIVE_SUPPLIER_NOT_AVAILABLE = 0;
    public static final int ALLOW_PREQ_ALTERNATIVE_SUPPLIER_AVAILABLE = 1;

    /**
     * The code of this stockroom
     */
    private String code;

    /**
     * The name of this stockroom
     */
    private String name;

    /**
     * The businessunit that manages this stockroom
     */
    private BusinessUnit managedByBU;

    /**
     * The employee that is held responsible for the contents of this stockroom
     */
    private Employee responsibleEmployee;

    /**
     * The remark of this stockroom
     */
    private String remark;

    /**
     * Does this stockroom have to serve businessunit other than the managing one
     */
    private boolean serviceToOtherBU;

    /**
     * Indicates whether articles have to be volumechecked when they are being stocked in
     */
    private boolean volumeCheck;

    /**
     * Does this stockroom sell, buy, store garments?
     */
    private boolean serviceGarment;

    /**
     * Does this stockroom sell, buy, store non-garments?
     */
    private boolean serviceNonGarment;

    /**
     * Does this stockroom sell, buy, store emblems?
     */
    private boolean serviceEmblem;

    /**
     * Does this stockroom sell, buy, store disposables?
     */
    private boolean serviceDisposible;

    /**
     * The password for PO approving on this stockroom
     */
    private String passwordApprovePo;

    /**
     * The password for WO approving on this stockroom
     */
    private String passwordApproveWo;

    /**
     * The addressbookentry of the delivery address of this stockroom
     */
    private Address deliveryAddress;

    /**
     * The list of stockroomsuppliers attached to this stockroom
     */
    private List<StockRoomSupplier> suppliers;


    /**
     * The stockroom's priority per businessunit where the rank is:
     * 1 as the supermaster with the highest priority
     * to N as the slave with the lowest priority
     */
    private int priorityPerBu;

    /**
     * The list of locationtypes that will be used for stocking items in this stockroom
     */
    private List locationTypes;

    /**
     * If true when validating articles stockroominfo, an existence based on the defect-info will be made instead
     * of on the supply-info
     */
    private boolean useGradecategoryDefect;

    /**
     * May this stock room buy from internal stock rooms?
     */
    private boolean internalSupplier;

    /**
     * May this stock room sell to internal stock rooms?
     */
    private boolean internalCustomer;

    /**
     * Register picking for stock delivers
     */
    private boolean registerPickingFromStock;

    /**
     * Register picking for workorders
     */
    private boolean registerPickingForWorkorder;

    /**
     * Register picking for customers general pool
     */
    private boolean registerPickingForGeneralPool;

   /**
    * Register picking for customers pool
    */
    private boolean registerPickingForCustomerPool;

    /**
     * Register picking for salesnote
     */
    private boolean registerPickingForSalesNote;

    /**
     * Register picking for stock deliver
     */
    private boolean registerPickingForStockDeliver;

    /**
     * Register picking for mounting order
     */
    private boolean registerPickingForMounting;

    /**
	 * A stockroom can be defined either at factory(1), line(2) or production cell(3) level.
	 */
	private int stockroomDefinedAtLevel;

	/**
	 * At a particular level(factory(1), line(2) or production cell(3)) it can also be indicated that a certain stockroom
	 * if used, will always be used.
	 */
	private boolean fixedStockroom;

    /**
	 * Prevents this stockroom from being matched on the PLPC of a mountingorder.
	 */
	private boolean stockroomIsNotOfPLPC;

    /**
	     * Create picklist per area(0 - Not create(default), 1 - create).
	*/
        private int createPickListPerArea;

    /** Number of items that should be picked in batch */
    private int pickGroupMinBatchQty;

    /** Maximal number of items that should be picked in batch */
    private int pickGroupMaxBatchQty;

    /** Print picking list from PDA(0 - NO default, 1 - YES) */
    private int printPickListFromPDA;

    /**
     * The local pc used in PR generation to determine wether a PR is generated locked or not.
     */
    private Workstation lockedForPurchReqGeneration;


    /** PO Delivery Term  */
    private int poDeliveryTerm;

    /**
     *  move items into transit
     *  value should be MOVE_ITEMS_INTO_TRANSIT_DONT_MOVE_MAKE_STOCKTRANSACTION_IMMEDIATELY
     *  or MOVE_ITEMS_INTO_TRANSIT_MOVE_MAKE_STOCKTRANSACTION_LATER
     */
    private int moveItemsIntoTransit;

    /** The transit location to where orderlines should be copied if moveItemsIntoTransit is set to yes */
    private StockRoomLocation transitLocation;

    /** Must PO splitting for garments be used */
    private int usePoSplitForGarments;

    /**
     * Location used when receiving shipments. It is not set by fillDefaultValues, so it is null
     * until set.
     */
    private StockRoomLocation receiveShipmentLocation;

    /**
     * Legal entity of this stockroom. It is not set by fillDefaultValues, so it is null until set.
     */
    private LegalEntity legalEntity;

    /** Should supplychain per articlegrade/category be used or not. */
    private int supplyChainPerGradeCategory;

    /**
     * All po-splitting-crieria for garments
     */
    private List allPoSplittingCriteriaGarments;

    /**
     * All po-splitting-criteria for emblems
     */
    private List allPoSplittingCriteriaEmblems;

    /**
     * All stockroomServicingBUs
     */
    private ArrayList allStockRoomServicingBUs;

    /*
     * All supplychainrules this stockroom
     */
    private ArrayList<SupplyChainRules> allSupplyChainRules;
    /**
     * The field can be used by artiles information in order to determine the ATP.
     */
    private int determineATP;

     /**
     * Signs if the WMS interface is active or not.
     */
    private int wmsInterfaceActive;

    /**
     * If backOrdersInAvailableCalc contains value BACKORDERS_IN_AVAILABLE_CALC_INCLUDED the
     * not allocated quantities act as if they were allocated when calculating how many are available.
     */
    private int backOrdersInAvailableCalc;

    /**
     * Check in area when we check-in customer pool.
     */
    private String checkinAreaCust;

    /**
     * Check in area when we check-in external pool.
     */
    private String checkinAreaSpec;

    /**
     * If allowLinkPreqToReplenishmentPO contains value ALLOW_LINK_PREQ_TO_REPLENISHMENT_PO_AVAILABLE then PReqs may be linked to
     * replenishment PO.
     */
    private int allowLinkPreqToReplenishmentPO;

    /**
     * If allowPreqAlternativeSupplier contains value ALLOW_PREQ_ALTERNATIVE_SUPPLIER_AVAILABLE then alternative suppliers may be
     * linked to PReqs.
     */
    private int allowPreqAlternativeSupplier;

    /**
     * Constructor
     */
    public StockRoom() {
        // Delegating to the long constructor makes sure fillDefaultValues also runs for this
        // constructor.
        this(-1L);
    }

    /**
     * Constructor with internal ID
     * @param id the internal ID
     */
    public StockRoom(long id) {
        super(id);
        // Only this constructor and the no-argument one run fillDefaultValues. The other
        // constructors leave every field they do not set at its Java default, so strings stay null
        // and the service flags stay false instead of true.
        fillDefaultValues();

    }

    /**
     * Constructor with internal ID, code and name
     * @param id the internal ID
     * @param code the code of the stockroom
     * @param name the name of the stockroom
     */
    public StockRoom(long id, String code, String name) {
        // fillDefaultValues is not called here. Apart from code and name, all fields keep Java
        // defaults: remark, the passwords and the check-in areas are null, not "". serviceGarment,
        // serviceNonGarment, serviceEmblem and serviceDisposible are false.
        super(id);

        this.code = code;
        this.name = name;
    }

    /**
     * Constructor with internal ID and the picking registration flags
     */
    public StockRoom (long id, boolean registerPickingForWorkorder, boolean registerPickingForSalesNote,
                              boolean registerPickingForGeneralPool, boolean registerPickingForCustomerPool,
                              boolean registerPickingForStockDeliver) {
        // fillDefaultValues is not called here either. Only these five picking flags are set.
        // registerPickingFromStock and registerPickingForMounting stay false, and all strings stay
        // null.
        super(id);
        this.registerPickingForWorkorder = registerPickingForWorkorder;
        this.registerPickingForSalesNote = registerPickingForSalesNote;
        this.registerPickingForGeneralPool = registerPickingForGeneralPool;
        this.registerPickingForCustomerPool = registerPickingForCustomerPool;
        this.registerPickingForStockDeliver = registerPickingForStockDeliver;
    }

    /**
     * Returns the code of the stockroom
     * @return the code of the stockroom
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the code of the stockroom
     * @param code the code of the stockroom
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the name of the stockroom
     * @return the name of the stockroom
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the stockroom
     * @param name the name of the stockroom
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the businessunit that manages this stockroom
     * @return the businessunit that manages this stockroom
     */
    public BusinessUnit getManagedByBU() {
        return managedByBU;
    }

    /**
     * Sets the businessunit that manage this stockroom
     * @param managedByBU the businessunit that manage this stockroom
     */
    public void setManagedByBU(BusinessUnit managedByBU) {
        this.managedByBU = managedByBU;
    }

    /**
     * Returns the employee that is held responsible for the contents of this stockroom
     * @return the employee
     */
    public Employee getResponsibleEmployee() {
        return responsibleEmployee;
    }

    /**
     * Sets the employee that is to be held responsible for the contents of this stockroom
     * @param responsibleEmployee the employee
     */
    public void setResponsibleEmployee(Employee responsibleEmployee) {
        this.responsibleEmployee = responsibleEmployee;
    }

    /**
     * Retrieves the remark of the stockroom
     * @return the remark of the stockroom
     */
    public String getRemark() {
        return remark;
    }

    /**
     * Sets the remark of the stockroom
     * @param remark th remark of the stockroom
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * does this stockroom serve businessunits other than the managing one
     * @return returns true if this stockroom serves other businessunits
     */
    public boolean isServiceToOtherBU() {
        return serviceToOtherBU;
    }

    /**
     * Indicates whether this stockroom should serve businessunits other that the managing one
     * @param serviceToOtherBU the flag to indicate whether this stockroom should serve other businessunits
     */
    public void setServiceToOtherBU(boolean serviceToOtherBU) {
        this.serviceToOtherBU = serviceToOtherBU;
    }

    /**
     * Indicates whether articles have to be volumechecked when they are being stocked in
     * @return returns true if volumechecking is to be done
     */
    public boolean isVolumeCheck() {
        return volumeCheck;
    }

    /**
     * Indicates whether articles have to be volumechecked when they are being stocked in
     * @param volumeCheck the indication for volumechecking
     */
    public void setVolumeCheck(boolean volumeCheck) {
        this.volumeCheck = volumeCheck;
    }

    /**
     * Returns whether this stockroom may sell, but, store garment articles
     * @return returns true if this stockroom may sell, buy, store garment articles
     */
    public boolean isServiceGarment() {
        return serviceGarment;
    }

    /**
     * Indicates whether this stockroom may sell, buy store garment articles
     * @param serviceGarment the flag to indicate whether this stockroom may sell, buy, store garment articles
     */
    public void setServiceGarment(boolean serviceGarment) {
        this.serviceGarment = serviceGarment;
    }

    /**
     * Returns whether this stockroom may sell, buy, store non-garment articles
     * @return returns true if this stockroom may sell, buy, store non-garment articles
     */
    public boolean isServiceNonGarment() {
        return serviceNonGarment;
    }

    /**
     * Indicates whether this stockroom may sell, buy, store non-garment articles
     * @param serviceNonGarment the flag to indicate whether this stockroom may sell, buy, store non-garment articles
     */
    public void setServiceNonGarment(boolean serviceNonGarment) {
        this.serviceNonGarment = serviceNonGarment;
    }
    
    /**
     * Returns whether this stockroom may sell, buy, store emblems
     * @return returns true if this stockroom may sell, buy, store emblems
     */
    public boolean isServiceEmblem() {
        return serviceEmblem;
    }

    /**
     * Indicates whether this stockroom may sell, buy, store emblems
     * @param serviceEmblem the flag to indicate whether this stockroom may sell, buy, store emblems
     */
    public void setServiceEmblem(boolean serviceEmblem) {
        this.serviceEmblem = serviceEmblem;
    }

    /**
     * Returns whether this stockroom may sell, buy, store disposable articles
     * @return returns true if this stockroom may sell, buy, store disposable articles
     */
    public boolean isServiceDisposible() {
        return serviceDisposible;
    }

    /**
     * Indicates whether this stockroom may sell, buy, store disposable articles
     * @param serviceDisposible the flag to indicate whether this stockroom may sell, buy, store disposable articles
     */
    public void setServiceDisposible(boolean serviceDisposible) {
        this.serviceDisposible = serviceDisposible;
    }

    /**
     * Sets the password to approve PO (purchase order)
     * @param passwordApprovePo the password to approve PO (purchase order)
     */
    public void setPasswordApprovePo(String passwordApprovePo) {
        this.passwordApprovePo = passwordApprovePo;
    }

    /**
     * Gets the password to approve PO (purchase order)
     * @return  the password to approve PO (purchase order)
     */
    public String getPasswordApprovePo() {
        return this.passwordApprovePo;
    }


    /**
     * Sets the password to approve WO (workorder)
     * @param passwordApproveWo the password to approve WO (workorder)
     */
    public void setPasswordApproveWo(String passwordApproveWo) {
        this.passwordApproveWo = passwordApproveWo;
    }

    /**
     * Gets the password to approve WO (workorder)
     * @return  the password to approve WO (workorder)
     */
    public String getPasswordApproveWo() {
        return this.passwordApproveWo;
    }

    /**
     * Sets the delivery address of this stockroom.
     * @param deliveryAddress  Address object.
     */
    public void setDeliveryAddress(Address deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * Gets the delivery address of this stockroom.
     * @return  the delivery Address object.
     */
    public Address getDeliveryAddress() {
        return this.deliveryAddress;
    }

    /**
     * Sets the suppliers for this stockroom
     * @param suppliers the supplier list for this stockroom
     */
    public void setAllSuppliers(List<StockRoomSupplier> suppliers) {
        // The list reference is kept as given, so later changes made by the caller through that
        // list are seen here. null is accepted and is also the default.
        this.suppliers = suppliers;
    }

    /**
     * Returns the suppliers for this stockroom
     * @return the suppliers for this stockroom
     */
    public List<StockRoomSupplier> getAllSuppliers() {
        return this.suppliers;
    }

    /**
     * Sets the locationtypes that are to be used in this stockroom
     * @param locationTypes  the list of locationtypes to be used in this stockroom
     */
    public void setAllLocationTypes(List locationTypes) {
        // The list reference is kept as given. makeCopy expects each element to be a
        // LocationTypePerStockroom.
        this.locationTypes = locationTypes;
    }

   /**
    * Returns all locationtypes that are to be used in this stockroom
    * @return the list of locationtypes to be used in this stockroom
    */
    public List getAllLocationTypes() {
        return this.locationTypes;
    }

    /**
     * sets the default fields values
     */
    public void fillDefaultValues() {
        // This method is public, so it can run again on a loaded stockroom. It resets only the
        // fields listed below. priorityPerBu, the picking flags, stockroomDefinedAtLevel,
        // fixedStockroom, createPickListPerArea, the batch quantities, poDeliveryTerm,
        // moveItemsIntoTransit, transitLocation, receiveShipmentLocation, legalEntity and the
        // splitting, servicing and supply chain lists keep their current values.
        code = "";
        name = "";
        managedByBU = null;
        responsibleEmployee = null;
        remark = "";
        serviceToOtherBU = false;
        volumeCheck = false;
        // All four service flags default to true. A new stockroom may hold every article kind
        // until a flag is switched off.
        serviceGarment = true;
        serviceNonGarment = true;
        serviceEmblem = true;
	serviceDisposible = true;
        passwordApprovePo = "";
        passwordApproveWo = "";
        deliveryAddress = null;
        // The supplier and location type lists start as null, not empty. Callers of
        // getAllSuppliers and getAllLocationTypes must handle null, as makeCopy does.
        suppliers = null;
        locationTypes = null;
        internalSupplier = false;
        internalCustomer = false;
        useGradecategoryDefect = false;
        lockedForPurchReqGeneration = null;
        // The int-coded settings start at their NOT_ constant, which is 0 for each of them.
        supplyChainPerGradeCategory = SUPPLYCHAINPERGRADECATEGORY_NOT_ALLOWED;
        determineATP = DETERMINEATP_NOT_ENABLED;
        wmsInterfaceActive = WMS_INTERFACE_NOT_ACTIVE;
        backOrdersInAvailableCalc = BACKORDERS_IN_AVAILABLE_CALC_NOT_INCLUDED;
        checkinAreaCust = "";
        checkinAreaSpec = "";
        allowLinkPreqToReplenishmentPO = ALLOW_LINK_PREQ_TO_REPLENISHMENT_PO_NOT_AVAILABLE;
        allowPreqAlternativeSupplier = ALLOW_PREQ_ALTERNATIVE_SUPPLIER_NOT_AVAILABLE;
    }

    /**
     * Copies the stockroom through the base class, then sets db flag 'I' on every supplier and
     * every location type the copy holds. A null list is skipped. An empty list leaves nothing to
     * flag.
     */
    public PersistentObject makeCopy() {
	StockRoom stockroom = (StockRoom) super.makeCopy();
        List<StockRoomSupplier> suppliers = stockroom.getAllSuppliers();
        if (suppliers != null) {
            for (StockRoomSupplier s : suppliers) {
                s.setDbFlag('I');
            }
        }
        List locationTypes = stockroom.getAllLocationTypes();
        if (locationTypes != null) {
            for (Iterator i = locationTypes.iterator(); i.hasNext();) {
                // Every element of the location type list must be a LocationTypePerStockroom. Any
                // other element makes this cast throw a ClassCastException partway through the
                // loop, so earlier elements keep their new flag.
                LocationTypePerStockroom l = (LocationTypePerStockroom) i.next();
                l.setDbFlag('I');
            }
        }
        return stockroom;
    }

    /**
     * returns a stringrepresentation of this object
     * @return a stringrepresentation of this object
     */
    public String toString() {
        // Only identity and the service and internal flags are included. The business unit and the
        // employee appear as their IDs, or "null" when unset.
        return "StockRoom: ID="+this.getID()+
                ",code=" +this. code +
                ",name=" +name +
                ",managedByBU=" +(managedByBU == null ? "null" : new Long(managedByBU.getID()).toString()) +
                ",responsibleEmployee=" +(responsibleEmployee == null ? "null" : new Long(responsibleEmployee.getID()).toString()) +
                ",remark=" +remark +
                ",serviceToOtherBU=" + serviceToOtherBU +
                ",volumeCheck=" +volumeCheck +
                ",serviceGarment=" +serviceGarment +
                ",serviceNonGarment=" +serviceNonGarment +
                ",serviceEmblem=" +serviceEmblem +
                ",serviceDisposible=" +serviceDisposible +

                ",internalSupplier=" +internalSupplier +
                ",internalCustomer=" +internalCustomer;
    }

    /**
     * Set the stockroom's priority per businessunit
     * @param priorityPerBu The priority per BU
     */
    public void setPriorityPerBu(int priorityPerBu) {
        // 1 is the highest priority and larger numbers rank lower. fillDefaultValues does not set
        // this field, so it is 0 until this setter is called.
        this.priorityPerBu= priorityPerBu;
    }

    /**
     * Return the stockroom's priority per businessunit
     * @return The priority per BU
     */
    public int getPriorityPerBu() {
        return priorityPerBu;
    }


    /**
     * Set the usegradecategorydefect
     * @param useGradecategoryDefect true when validation is to based on defect-info
     */
    public void setUseGradecategoryDefect(boolean useGradecategoryDefect) {
        this.useGradecategoryDefect  = useGradecategoryDefect;
    }

    /**
     * retrieve usegradecategorydefect
     */
    public boolean isUseGradecategoryDefect() {
        return this.useGradecategoryDefect;
    }

    /**
     * Sets internalSupplier
     * @param internalSupplier true if this stockroom may buy from internal stockrooms
     */
    public void setInternalSupplier(boolean internalSupplier) {
        this.internalSupplier  = internalSupplier;
    }

    /**
     * Retrieves the internalSupplier flag
     * @return returns true if this stockroom may buy from internal stock rooms
     */
    public boolean isInternalSupplier() {
        return internalSupplier;
    }

    /**
     * Sets internalCustomer
     * @param internalCustomer true if this stockroom may sell to internal stockrooms
     */
    public void setInternalCustomer(boolean internalCustomer) {
        this.internalCustomer  = internalCustomer;
    }

    /**
     * Retrieves the internalCustomer flag
     * @return returns true if this stockroom may sell to internal stock rooms
     */
    public boolean isInternalCustomer() {
        return internalCustomer;
    }

    /**
     * Sets to register picking for stock delivers
     * @param registerPickingFromStock true if register picking
     */
    public void setRegisterPickingFromStock(boolean registerPickingFromStock) {
        this.registerPickingFromStock = registerPickingFromStock;
    }

    /**
     * Indicates should we register picking for stock delivers
     * @return return true if we are registering
     */
    public boolean isRegisterPickingFromStock() {
        return registerPickingFromStock;
    }

    /**
     * Sets to register picking for workorders
     * @param registerPickingForWorkorder true if register picking
     */
    public void setRegisterPickingForWorkorder(boolean registerPickingForWorkorder) {
        this.registerPickingForWorkorder = registerPickingForWorkorder;
    }

    /**
     * Indicates should we register picking for workorder
     * @return return true if we are registering
     */
    public boolean isRegisterPickingForWorkorder() {
        return registerPickingForWorkorder;
    }

    /**
     * Sets to register picking for customers general pool
     * @param registerPickingForGeneralPool  true if register picking
     */
    public void setRegisterPickingForGeneralPool(boolean registerPickingForGeneralPool) {
        this.registerPickingForGeneralPool = registerPickingForGeneralPool;
    }

    /**
     * Indicates should we register picking for customers general pool
     * @return return true if we are registering
     */
    public boolean isRegisterPickingForGeneralPool() {
        return registerPickingForGeneralPool;
    }

    /**
     * Sets to register picking for customers pool
     * @param registerPickingForCustomerPool true if register picking
     */
    public void setRegisterPickingForCustomerPool(boolean registerPickingForCustomerPool) {
        this.registerPickingForCustomerPool = registerPickingForCustomerPool;
    }

    /**
     * Indicates should we register picking for customers pool
     * @return return true if we are registering
     */
    public boolean isRegisterPickingForCustomerPool() {
        return registerPickingForCustomerPool;
    }

    /**
     * Sets to register picking for salesnote
     * @param registerPickingForSalesNote true if register picking
     */
    public void setRegisterPickingForSalesNote(boolean registerPickingForSalesNote) {
        this.registerPickingForSalesNote = registerPickingForSalesNote;
    }

    /**
     * Indicates should we register picking for salesnote
     * @return return true if we are registering
     */
    public boolean isRegisterPickingForSalesNote() {
        return registerPickingForSalesNote;
    }

    /**
     * Sets to register picking for stock deliver
     * @param registerPickingForStockDeliver true if register picking
     */
    public void setRegisterPickingForStockDeliver(boolean registerPickingForStockDeliver) {
        this.registerPickingForStockDeliver = registerPickingForStockDeliver;
    }

    /**
     * Indicates should we register picking for stock deliver
     * @return return true if we are registering
     */
    public boolean isRegisterPickingForStockDeliver() {
        return registerPickingForStockDeliver;
    }

    /**
     * Indicates should we register picking for mounting
     * @return return true if we are registering
     */
    public boolean isRegisterPickingForMounting() {
        return registerPickingForMounting;
    }

    /**
     * Sets to register picking for mounting
     * @param registerPickingForMounting true if register picking
     */
    public void setRegisterPickingForMounting(boolean registerPickingForMounting) {
        this.registerPickingForMounting = registerPickingForMounting;
    }

    /**
     * A stockroom can have a stockroomDefinedAtLevel. Lebel according to the possible contants
     * <li> prodRoom =  1 </li>
     * <li> line =      2 </li>
     * <li> pc =        3 </li>
     * @param stockroomDefinedAtLevel defined at level
     */
    public void setStockroomDefinedAtLevel(int stockroomDefinedAtLevel) {
        // The value is stored without checking it against the levels 1 to 3. fillDefaultValues
        // does not set this field, so it is 0 until this setter is called.
        this.stockroomDefinedAtLevel = stockroomDefinedAtLevel;
    }

    /**
     * A stockroom can have a stockroomDefinedAtLevel. Returns level according to the possible contants
     * <li> prodRoom =  1 </li>
     * <li> line =      2 </li>
     * <li> pc =        3 </li>
     * @return associated stockroomDefinedAtLevel level
     */
    public int getStockroomDefinedAtLevel() {
        return stockroomDefinedAtLevel;
    }

    /**
     * At a particular level an stockroom can be fixed to be used.
     * @param fixedStockroom true when fixed
     */
    public void setFixedStockroom(boolean fixedStockroom) {
        this.fixedStockroom  = fixedStockroom;
    }

    /**
     * At a particular level an stockroom can be fixed to be used.
     * @return booleam returns true if stockroom is fixed to be used.
     */
    public boolean isFixedStockroom() {
        return fixedStockroom;
    }

    /**
     * At production level, PLPC of mountingorder and PLPC of stockroom are matched
     * only when stockroom is assigned to mountingorder at the industrial article level.
     * this field prevent a stockroom to be matched on this rule
     * @param stockroomIsNotOfPLPC boolean
     */
    public void setStockroomIsNotOfPLPC(boolean stockroomIsNotOfPLPC){
        this.stockroomIsNotOfPLPC = stockroomIsNotOfPLPC;
    }

    /**
     * At production level, PLPC of mountingorder and PLPC of stockroom are matched
     * only when stockroom is assigned to mountingorder at the industrial article level.
     * this field prevent a stockroom to be matched on this rule
     * @return boolean
     */
    public boolean isStockroomIsNotOfPLPC() {
        return this.stockroomIsNotOfPLPC;
    }

    /** Set createPickListPerArea with PDA */
    public void setCreatePickListPerArea(int createPickListPerArea) {
        // The value is stored unchecked. Any number other than 1 is later read as false by
        // isCreatePickListPerArea.
        this.createPickListPerArea = createPickListPerArea;
    }

    /** Boolean for create pick list per area (with PDA)*/
    public boolean isCreatePickListPerArea() {
        // Only the exact value 1 counts as true. 0 and any other stored number, such as 2 or -1,
        // read as false.
        return createPickListPerArea == 1 ;
    }

    /** Set number of items that should be picked in batch (with PDA)*/
    public void setPickGroupMinBatchQty(int pickGroupMinBatchQty) {
        // There is no check that the minimum is non-negative or not above the maximum. For
        // example, min 10 with max 5 is stored as given.
        this.pickGroupMinBatchQty = pickGroupMinBatchQty;
    }

    /** Return number of items that should be picked in a batch(with PDA) */
    public int getPickGroupMinBatchQty() {
        return pickGroupMinBatchQty;
    }

    /** Set maximal number of items that should be picked in batch (with PDA)*/
    public void setPickGroupMaxBatchQty(int pickGroupMaxBatchQty) {
        // The value is stored without comparing it to pickGroupMinBatchQty.
        this.pickGroupMaxBatchQty = pickGroupMaxBatchQty;
    }

    /** Return maximal number of items that should be picked in a batch(with PDA) */
    public int getPickGroupMaxBatchQty() {
        return pickGroupMaxBatchQty;
    }

    /** Set Print picking list from PDA(with PDA)*/
    public void setPrintPickListFromPDA(int printPickListFromPDA) {
        this.printPickListFromPDA = printPickListFromPDA;
    }

    /** Returns whether the picking list is printed from PDA */
    public boolean isPrintPickListFromPDA() {
        // Only the exact value 1 (PRINT_PICK_LIST_FROM_PDA) reads as true. 0 and every other
        // number give false.
        return this.printPickListFromPDA == 1 ;
    }

    /**
     * Sets the local pc used in PR generation to determine wether a PR is generated locked or not.
     * @param lockedForPurchReqGeneration Workstation
     */
    public void setLockedForPurchReqGeneration(Workstation lockedForPurchReqGeneration){
        // null is the default set by fillDefaultValues.
        this.lockedForPurchReqGeneration = lockedForPurchReqGeneration;
    }

    /**
     * Returns the local pc used in PR generation to determine wether a PR is generated locked or not.
     * @return  Workstation
     */
    public Workstation getLockedForPurchReqGeneration() {
       return this.lockedForPurchReqGeneration;
    }

    /** Sets the PO delivery term */
    public void setPoDeliveryTerm(int poDeliveryTerm) {
       this.poDeliveryTerm = poDeliveryTerm;

    }

    /** Returns the PO delivery term */
    public int getPoDeliveryTerm () {
       return poDeliveryTerm;
    }

    /**
     * The value is stored unchecked. Expected values are
     * MOVE_ITEMS_INTO_TRANSIT_DONT_MOVE_MAKE_STOCKTRANSACTION_IMMEDIATELY (0) and
     * MOVE_ITEMS_INTO_TRANSIT_MOVE_MAKE_STOCKTRANSACTION_LATER (1). It is not set by
     * fillDefaultValues, so it starts at 0.
     */
    public void setMoveItemsIntoTransit( int moveItemsIntoTransit ) {
        this.moveItemsIntoTransit  = moveItemsIntoTransit;
    }

     /**
     * Indicates whne a shipmentline is received, the qty's must be booked
     */
    public int getMoveItemsIntoTransit() {
        // The value returned is whatever int was last set. It is not limited to the two
        // MOVE_ITEMS_INTO_TRANSIT constants.
        return moveItemsIntoTransit;
    }

    /** Set tranit location to the stockroom where items should go when received */
    public void setTransitLocation( StockRoomLocation transitLocation ) {
        // Used when moveItemsIntoTransit is
        // MOVE_ITEMS_INTO_TRANSIT_MOVE_MAKE_STOCKTRANSACTION_LATER. Nothing here checks that the
        // two settings agree.
        this.transitLocation = transitLocation;
    }

    /** Get transitlocation to the stockroom where items should go when received */
    public StockRoomLocation getTransitLocation() {
        return this.transitLocation;
    }

    /**
     * The value is stored as given, with no range check. It is not reset by fillDefaultValues, so
     * it starts at 0.
     */
    public void setUsePoSplitForGarments(int usepoSplitForGarments) {
        this.usePoSplitForGarments  = usepoSplitForGarments;
    }

     /**
     * Indicates wheter po-splitting for garments mus be used or not
     */
    public int getUsePoSplitForGarments() {
        return usePoSplitForGarments;
    }

    /**
     * Set alle potential po-splitting criteria for garments as a list
     */
    public void setAllPoSplittingCriteriaGarments(List allPoSplittingCriteriaGarments) {
       // The list reference is kept as given. It is null until set.
       this.allPoSplittingCriteriaGarments = allPoSplittingCriteriaGarments;
    }

    /**
     * Returns all potential po-splittingcriteria for garments as a list
     */
    public List getAllPoSplittingCriteriaGarments() {
        return this.allPoSplittingCriteriaGarments;
    }

    /**
     * Set alle potential po-splitting criteria for emblems as a list
     */
    public void setAllPoSplittingCriteriaEmblems(List allPoSplittingCriteriaEmblems) {
       // The list reference is kept as given. It is null until set.
       this.allPoSplittingCriteriaEmblems = allPoSplittingCriteriaEmblems;
    }

    /**
     * Returns all potential po-splittingcriteria for emblems as a list
     */
    public List getAllPoSplittingCriteriaEmblems() {
        return this.allPoSplittingCriteriaEmblems;
    }

    /** Set all StockRoomServicingBUs in an ArrayList */
    public void setAllStockRoomServicingBUs(ArrayList allStockRoomServicingBUs) {
       // The list reference is kept as given. It may be null, since no default is set.
       this.allStockRoomServicingBUs = allStockRoomServicingBUs;
    }

    /** Get all StockRoomServicingBUs in an ArrayList */
    public ArrayList getAllStockRoomServicingBUs() {
        return this.allStockRoomServicingBUs;
    }

    /** Set ReceiveShipmentLocation */
    public void setReceiveShipmentLocation( StockRoomLocation receiveShipmentLocation) {
        this.receiveShipmentLocation = receiveShipmentLocation;
    }

    /** Get ReceiveShipmentLocation */
    public StockRoomLocation getReceiveShipmentLocation() {
        return this.receiveShipmentLocation;
    }

    /**
     *
     * @return the legalEntity
     */
    public LegalEntity getLegalEntity() {
        return legalEntity;
    }

    /**
     *
     * @param legalEntity the legalEntity to set
     */
    public void setLegalEntity(LegalEntity legalEntity) {
        this.legalEntity = legalEntity;
    }

    /**
     * Getter of supplyChainPerGradeCategory.
     * @return 0: not allowed. Default == 0. 1: allowed.
     */
    public int getSupplyChainPerGradeCategory() {
        return supplyChainPerGradeCategory;
    }

  /**
     * Setter of supplyChainPerGradeCategory.
     * @param supplyChainPerGradeCategory 0: not allowed. Default == 0. 1: allowed.
     */
    public void setSupplyChainPerGradeCategory(int supplyChainPerGradeCategory) {
        // The value is stored unchecked. The expected values are
        // SUPPLYCHAINPERGRADECATEGORY_NOT_ALLOWED (0) and SUPPLYCHAINPERGRADECATEGORY_ALLOWED (1).
        this.supplyChainPerGradeCategory = supplyChainPerGradeCategory;
    }

    /**
     * The list reference is returned as stored, possibly null. Changes made through it also change
     * this stockroom's rules.
     */
    public ArrayList getAllSupplyChainRules() {
        return allSupplyChainRules;
    }

    /**
     * The raw ArrayList is assigned to a field typed ArrayList<SupplyChainRules>. The element
     * types are not checked here. Callers must pass only SupplyChainRules, or reading an element
     * as that type throws a ClassCastException.
     */
    public void setAllSupplyChainRules(ArrayList allSupplyChainRules) {
        this.allSupplyChainRules = allSupplyChainRules;
    }

    /**
     * Getter of determineATP. See the constants for the possible values.
     * @return the ATP
     */
    public int getDetermineATP() {
        return determineATP;
    }

    /**
     * Setter of determineATP. See the constants for the possible values.
     */
    public void setDetermineATP(int determineATP) {
        // The value is stored unchecked. The expected values are DETERMINEATP_NOT_ENABLED (0) and
        // DETERMINEATP_ENABLED (1).
        this.determineATP = determineATP;
    }

    /**
     * Getter wmsInterfaceActive. See the constants for the possible values.
     * @return the wmsInterfaceActive
     */
    public int getWmsInterfaceActive() {
        return wmsInterfaceActive;
    }

       /**
     * Setter wmsInterfaceActive.See the constants for the possible values.
     */
    public void setWmsInterfaceActive(int wmsInterfaceActive) {
        // The value is stored unchecked. The expected values are WMS_INTERFACE_NOT_ACTIVE (0) and
        // WMS_INTERFACE_ACTIVE (1).
        this.wmsInterfaceActive = wmsInterfaceActive;
    }
 /**
     * Getter backOrdersInAvailableCalc. See the constants for the possible values.
     * @return the the not allocated quantities that regarded as allocated orders in availability calculations
     */
    public int getBackOrdersInAvailableCalc() {
        return backOrdersInAvailableCalc;
    }

       /**
     * Setter backOrdersInAvailableCalc. See the constants for the possible values.
     */
    public void setBackOrdersInAvailableCalc(int backOrdersInAvailableCalc) {
        // The value is stored unchecked. The expected values are
        // BACKORDERS_IN_AVAILABLE_CALC_NOT_INCLUDED (0) and BACKORDERS_IN_AVAILABLE_CALC_INCLUDED
        // (1).
        this.backOrdersInAvailableCalc = backOrdersInAvailableCalc;
    }

    /**
     * Check in area when we check-in customer pool.
     * @return checkinArea String
     */
    public String getCheckinAreaCust() {
        return this.checkinAreaCust;
    }

    /**
     * Check in area when we check-in customer pool.
     * @param checkinAreaCust String
     */
    public void setCheckinAreaCust(String checkinAreaCust) {
        this.checkinAreaCust = checkinAreaCust;
    }

    /**
     * Check in area when we check-in external pool.
     * @return checkinArea String
     */
    public String getCheckinAreaSpec() {
        return this.checkinAreaSpec;
    }

    /**
     * Check in area when we check-in external pool.
     * @param checkinAreaSpec String
     */
    public void setCheckinAreaSpec(String checkinAreaSpec) {
        this.checkinAreaSpec = checkinAreaSpec;
    }

    /**
     * Returns ALLOW_LINK_PREQ_TO_REPLENISHMENT_PO_NOT_AVAILABLE (0) or
     * ALLOW_LINK_PREQ_TO_REPLENISHMENT_PO_AVAILABLE (1) when one of these constants was set.
     */
    public int getAllowLinkPreqToReplenishmentPO() {
        return allowLinkPreqToReplenishmentPO;
    }

    /**
     * The value is stored unchecked. Use one of the ALLOW_LINK_PREQ_TO_REPLENISHMENT_PO constants.
     */
    public void setAllowLinkPreqToReplenishmentPO(int allowLinkPreqToReplenishmentPO) {
        this.allowLinkPreqToReplenishmentPO = allowLinkPreqToReplenishmentPO;
    }

    /**
     * Returns ALLOW_PREQ_ALTERNATIVE_SUPPLIER_NOT_AVAILABLE (0) or
     * ALLOW_PREQ_ALTERNATIVE_SUPPLIER_AVAILABLE (1) when one of these constants was set.
     */
    public int getAllowPreqAlternativeSupplier() {
        return allowPreqAlternativeSupplier;
    }

    /**
     * The value is stored unchecked. Use one of the ALLOW_PREQ_ALTERNATIVE_SUPPLIER constants.
     */
    public void setAllowPreqAlternativeSupplier(int allowPreqAlternativeSupplier) {
        this.allowPreqAlternativeSupplier = allowPreqAlternativeSupplier;
    }
}
