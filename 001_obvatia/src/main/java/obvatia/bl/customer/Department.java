package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.bl.plant.PlantDepartment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Business object for Department.
 */
public class Department extends PersistentObject implements IFlexFieldsAwarePO {

    /** Filter key for business unit. */
    public static final String FILTER_BUSINESSUNIT = "SRCH_BUSINESSUNIT";

    /** Filter key for chain. */
    public static final String FILTER_CHAIN = "SRCH_CHAIN";

    /** Filter key for customer. */
    public static final String FILTER_CUSTOMER = "SRCH_CUSTOMER";

    /** Filter key for delivery point. */
    public static final String FILTER_DELIVERYPOINT = "SRCH_DELIVERYPOINT";

    /** Filter key for distribution point. */
    public static final String FILTER_DISTRIBUTIONPOINT = "SRCH_DISTRIBUTIONPOINT";

    /** Active department field. */
    public static final String ACTIVE_DEPARTMENT = "active_department";

    /** Active customer field. */
    public static final String ACTIVE_CUSTOMER = "active_customer";
    /**
     * Field for representing department number in department search criteria.
     **/
    public static final String SEARCH_DEPARTMENT_NUMBER = "SEARCH_DEPARTMENT_NUMBER";

    /**
     * Field for representing department description in department search criteria.
     **/
    public static final String SEARCH_DEPARTMENT_DESC = "SEARCH_DEPARTMENT_DESC";

    /**
     * Field for representing distribution point number in department search criteria.
     **/
    public static final String SEARCH_DISTRIBPOINT_NUMBER = "SEARCH_DISTRIBPOINT_NUMBER";

    /**
     * Field for representing distribution point description in department search criteria.
     **/
    public static final String SEARCH_DISTRIBPOINT_DESC = "SEARCH_DISTRIBPOINT_DESC";

    /**
     * Field for representing delivery point code in department search criteria.
     **/
    public static final String SEARCH_DELIVERYPOINT_CODE = "SEARCH_DELIVERYPOINT_CODE";

    /**
     * Field for representing delivery point description in department search criteria.
     **/
    public static final String SEARCH_DELIVERYPOINT_DESC = "SEARCH_DELIVERYPOINT_DESC";

    /**
     * Field for representing delivery point street in department search criteria.
     **/
    public static final String SEARCH_DELIVERYPOINT_STREET = "SEARCH_DELIVERYPOINT_STREET";

    /**
     * Field for representing delivery point second line of street in department search criteria.
     **/
    public static final String SEARCH_DELIVERYPOINT_STREET2 = "SEARCH_DELIVERYPOINT_STREET2";

    /**
     * Field for representing delivery point zipcode in department search criteria.
     **/
    public static final String SEARCH_DELIVERYPOINT_ZIPCODE = "SEARCH_DELIVERYPOINT_ZIPCODE";

    /**
     * Field for representing delivery point city in department search criteria.
     **/
    public static final String SEARCH_DELIVERYPOINT_CITY = "SEARCH_DELIVERYPOINT_CITY";

    /**
     * Field for representing cost center code in department search criteria.
     **/
    public static final String SEARCH_COSTCENTER_CODE = "SEARCH_COSTCENTER_CODE";

    /**
     * Field for representing cost center description in department search criteria.
     **/
    public static final String SEARCH_COSTCENTER_DESC = "SEARCH_COSTCENTER_DESC";

    /**
     * Field for representing PO number of cost center in department search criteria.
     **/
    public static final String SEARCH_COSTCENTER_PONUMBER = "SEARCH_COSTCENTER_PONUMBER";

    /** filter criteria constant for department */
    public static final int SEARCH_FIELD_DEPARTMENT_NUMBER = 1;

    /** filter criteria constant for department */
    public static final int SEARCH_FIELD_DEPARTMENT_DESC = 2;

    /** filter criteria constant for distribution point */
    public static final int SEARCH_FIELD_DISTRIBPOINT_NUMBER = 3;

    /** filter criteria constant for distribution point */
    public static final int SEARCH_FIELD_DISTRIBPOINT_DESC = 4;

    /** filter criteria constant for delivery point */
    public static final int SEARCH_FIELD_DELIVERYPOINT_CODE = 5;

    /** filter criteria constant for delivery point */
    public static final int SEARCH_FIELD_DELIVERYPOINT_DESC = 6;

    /** filter criteria constant for delivery point */
    public static final int SEARCH_FIELD_DELIVERYPOINT_STREET = 7;

    /** filter criteria constant for delivery point */
    public static final int SEARCH_FIELD_DELIVERYPOINT_STREET2 = 8;

    /** filter criteria constant for delivery point */
    public static final int SEARCH_FIELD_DELIVERYPOINT_ZIPCODE = 9;

    /** filter criteria constant for delivery point */
    public static final int SEARCH_FIELD_DELIVERYPOINT_CITY = 10;

    /** filter criteria constant for cost center */
    public static final int SEARCH_FIELD_COSTCENTER_CODE = 11;

    /** filter criteria constant for cost center */
    public static final int SEARCH_FIELD_COSTCENTER_DESC = 12;

    /** filter criteria constant for cost center */
    public static final int SEARCH_FIELD_COSTCENTER_PONUMBER = 13;

    /** Show both sales and rent items on contract. Default value equals to 1 */
    public static final int ONLYRENTORSALESITEMS_RENTED_AND_SALES = 1;

    /** Show only rented items on contract. */
    public static final int ONLYRENTORSALESITEMS_ONLY_RENTED = 2;

    /** Show only sales items on contract. */
    public static final int ONLYRENTORSALESITEMS_ONLY_SALES = 3;

    // properties
    private long number;
    private String description;
    private short occupancy;
    private boolean standardPackAmount;
    private boolean active;
    private String legacyDepartmentCode;
    private Customer theCustomer;
    private CostCenter theCostCenter;
    private ContactPerson theContactPerson;
    private boolean delNoteToEmail;

    // previous value of the standardPackAmount.
    private boolean prevStandardPackAmount;

    private ArrayList<Day> theDeliveryDays = null;

    private List distributionPoints = null;

    private boolean bulkDeliveries;

    private boolean excludeFromBulkDelivery;

    private List departmentRooms;

    private PlantDepartment plantDepartment;

    private String sortAddress;

    private long batchJobContentID;
    private boolean closedBatchJobContent;
    private boolean releasedBatchJobContent;

    private String departmentOnAnotherWS;

    private Date exportDate;

    /**
     * fillDefaultValues resets this map to null, so callers must handle a null map.
     */
    private HashMap deliveryUsageDays;

    private boolean consignmentnoteToEmail;
    private long dummyDistributionPointID;
    private String deliveryPointCode;
    private String deliveryPointDesc;
    /**
     * A Long rather than a long, so it can be null when no consumption point number is set.
     */
    private Long ConsumptionPointNumber;
    private String ConsumptionPointDesc;
    private Address deliveryPointAddress;

    private ArrayList<DialogFlexFields> allDialogFlexFields;

    private long transferId;

    private int onlyRentOrSalesItems;

    /** Creates a new instance. */
    public Department() {
        // Passes -1 as the ID to the long constructor, so a default department also gets the
        // default distribution point.
        this(-1);
    }

    /**
     * Creates a new Department object with the specified ID.
     *
     * @param id the id to use for the new object.
     */
    public Department(long id) {
        // The ID goes to PersistentObject unchanged. The lists are set up before anything else, so
        // a new department never has null delivery days or distribution points until a setter
        // replaces them.
        super(id);

        theDeliveryDays = new ArrayList<Day>();
        distributionPoints = new ArrayList();

        // every new department starts with a default distribution point
        DistributionPoint dp = new DistributionPoint();
        // Flag 'I' is the same flag makeCopy sets on its copied point, so this default point is
        // handled as a row still to be inserted.
        dp.setDbFlag('I');
        // Number 1 is the point makeCopy keeps when a department is copied.
        dp.setDistributionPointNumber(1);
        dp.setDescription("Default distribution point");
        dp.setActive(true);
        distributionPoints.add(dp);
    }

    /**
     * @return Returns the number.
     */
    public long getNumber() {
        return number;
    }

    /**
     * @param number The number to set.
     */
    public void setNumber(long number) {
        this.number = number;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return Returns the occupancy.
     */
    public short getOccupancy() {
        return occupancy;
    }

    /**
     * @param occupancy The occupancy to set.
     */
    public void setOccupancy(short occupancy) {
        this.occupancy = occupancy;
    }

    /**
     * @return Returns the standardPackAmount.
     */
    public boolean isStandardPackAmount() {
        return standardPackAmount;
    }

    /**
     * @param standardPackAmount The standardPackAmount to set.
     */
    public void setStandardPackAmount(boolean standardPackAmount) {
        this.standardPackAmount = standardPackAmount;
    }

    /**
     * @return Returns the active.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active The active to set.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLegacyDepartmentCode(String legacyDepartmentCode) {
        this.legacyDepartmentCode = legacyDepartmentCode;
    }

    public String getLegacyDepartmentCode() {
        return legacyDepartmentCode;
    }

    /**
     * Gets the theCustomer member.
     *
     * @return Returns the theCustomer.
     */
    public Customer getCustomer() {
        return theCustomer;
    }

    /**
     * Sets the theCustomer member.
     *
     * @param customer The theCustomer to set.
     */
    public void setCustomer(Customer customer) {
        this.theCustomer = customer;
    }

    /**
     * @return Returns the theCostCenter.
     */
    public CostCenter getCostCenter() {
        return theCostCenter;
    }

    /**
     * @param costCenter The theCostCenter to set.
     */
    public void setCostCenter(CostCenter costCenter) {
        this.theCostCenter = costCenter;
    }

    /**
     * @return Returns the theContactPerson.
     */
    public ContactPerson getContactPerson() {
        return theContactPerson;
    }

    /**
     * @param contactPerson The theContactPerson to set.
     */
    public void setContactPerson(ContactPerson contactPerson) {
        this.theContactPerson = contactPerson;
    }

    /**
     * @param delNoteToEmail The delNoteToEmail to set.
     */
    public void setDelNoteToEmail(boolean delNoteToEmail) {
        this.delNoteToEmail = delNoteToEmail;
    }

    /**
     * @return Returns the delNoteToEmail.
     */
    public boolean isDelNoteToEmail() {
        return delNoteToEmail;
    }

    /**
     * Sets the plantDepartment of the PlantDepartment.
     *
     * @param pd The plantDepartment to set.
     */
    public void setPlantDepartment(PlantDepartment pd) {
        this.plantDepartment = pd;
    }

    /**
     * Gets the plantDepartment of the PlantDepartment.
     *
     * @return Returns the plantDepartment.
     */
    public PlantDepartment getPlantDepartment() {
        return plantDepartment;
    }

    /**
     * @return Returns the exportDate.
     */
    public Date getExportDate() {
        return exportDate;
    }

    /**
     * @param exportDate The exportDate to set.
     */
    public void setExportDate(Date exportDate) {
        this.exportDate = exportDate;
    }

    /**
     * Fills default values in fields
     */
    @Override
    public void fillDefaultValues() {
        // Resets only the fields listed here. Number, description, customer, legacy code, delivery
        // days, distribution points, exclusion flag, consignment note flag and the delivery point
        // fields keep their current values.
        theCostCenter = null;
        theContactPerson = null;
        delNoteToEmail = false;
        // A new department starts with occupancy 100.
        occupancy = 100;
        active = true;
        // The current and previous pack amount flags both start true, so the two agree until one
        // of them is changed.
        standardPackAmount = true;
        prevStandardPackAmount = true;
        bulkDeliveries = false;
        // The room list becomes null here, while makeCopy sets an empty list. Readers of
        // getAllDepartmentRooms must handle both.
        departmentRooms = null;
        plantDepartment = null;
        sortAddress = null;
        batchJobContentID = 0;
        closedBatchJobContent = false;
        releasedBatchJobContent = false;
        departmentOnAnotherWS = null;
        deliveryUsageDays = null;
        allDialogFlexFields = null;
        // Unlike batchJobContentID, which resets to 0, transferId resets to -1.
        transferId = -1;
        // Defaults to showing both rented and sales items, value 1.
        onlyRentOrSalesItems = ONLYRENTORSALESITEMS_RENTED_AND_SALES;
    }

    /**
     * Returns all delivery days
     */
    public ArrayList<Day> getAllDeliveryDays() {
        return theDeliveryDays;
    }

    /**
     * Sets all delivery days
     */
    public void setAllDeliveryDays(ArrayList<Day> deliveryDays) {
        // The list given is kept as is. Later changes the caller makes to it show up here, and a
        // null list makes isDeliveredOn return false.
        theDeliveryDays = deliveryDays;
    }

    public List getDistributionPoints() {
        return distributionPoints;
    }

    public void setDistributionPoints(List distributionPoints) {
        // Stored by reference. Passing null is allowed, and makeCopy then produces an empty list.
        this.distributionPoints = distributionPoints;
    }

    /**
     * Returns the number, left-padded to six characters, followed by the description.
     */
    public String getFullDescription() {
        // The number is left-padded with spaces to a width of six. For example, 42 and "Sales"
        // give "    42 | Sales". A number of six or more digits, or with a minus sign, is not
        // padded or cut. A null description shows as the text "null".
        String fullDescr = "" + number;
        while (fullDescr.length() < 6) {
            fullDescr = " " + fullDescr;
        }
        return fullDescr + " | " + description;
    }

    /**
     * Checks if this department is delivered on the given daynumber.
     */
    public boolean isDeliveredOn(int dayNo) {
        // A null delivery day list counts as no delivery days, so this returns false instead of
        // throwing.
        if (theDeliveryDays == null) {
            return false;
        }
        Iterator<Day> it = theDeliveryDays.iterator();
        while (it.hasNext()) {
            Day day = it.next();
            // Returns on the first day with a matching number, so a duplicate day number changes
            // nothing.
            if (day.getDayNumber() == dayNo) {
                return true;
            }
        }

        return false;
    }

    /**
     * @see obvatia.bl.PersistentObject#makeCopy()
     */
    @Override
    public PersistentObject makeCopy() {
        // super.makeCopy() produces the copy, and the lines below then replace its list fields, so
        // those lists are never shared between the original and the copy.
        Department dep = (Department) super.makeCopy();
        dep.distributionPoints = new ArrayList(); // delete the
        // distribution
        // points from the copy.
        boolean found = false;
        // only distribution point 1 is copied
        if (distributionPoints != null) {
            // The !found test stops the loop at the first point numbered 1. If there is no such
            // point, or the list is null, the copy ends up with an empty list rather than null.
            for (Iterator it = distributionPoints.iterator(); it
                            .hasNext() && !found;) {
                DistributionPoint dp = (DistributionPoint) it.next();
                // Points numbered other than 1 are left out of the copy.
                if (dp.getDistributionPointNumber() == 1) {
                    found = true;
                    // the copied distribution point must be inserted
                    DistributionPoint dpCopy = (DistributionPoint) dp.makeCopy();
                    dpCopy.setDbFlag('I');
                    dep.distributionPoints.add(dpCopy);
                }
            }
        }
        /* also department rooms should not be copied */
        dep.setAllDepartmentRooms(new ArrayList());
        return dep;
    }

    /**
     * Sets the previous standardpackamount
     */
    public void setPreviousStandardPackAmount(boolean b) {
        // This is kept apart from standardPackAmount, so the earlier value stays readable after
        // setStandardPackAmount changes the current one.
        prevStandardPackAmount = b;
    }

    /**
     * Returns the previous standard pack amount value.
     */
    public boolean isPreviousStandardPackAmount() {
        return prevStandardPackAmount;
    }

    /**
     * Sets the bulkDeliveries of the Department.
     *
     * @param b
     *            The bulkDeliveries to set.
     */
    public void setBulkDeliveries(boolean b) {
        bulkDeliveries = b;
    }

    /**
     * Gets the bulkDeliveries of the Department.
     *
     * @return Returns the bulkDeliveries.
     */
    public boolean isBulkDeliveries() {
        return bulkDeliveries;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The customer is shown by its ID only, and "null" is written when no customer is set, so
        // this never dereferences a null customer.
        return "Department: ID=" + getID()
                        + ",customer="
                        + (theCustomer == null ? "null" : String.valueOf(theCustomer
                                        .getID()))
                        + ",number=" + number + ",description=" + description;
    }

    /**
     * @return Returns the excludeFromBulkDelivery.
     */
    public boolean isExcludeFromBulkDelivery() {
        return excludeFromBulkDelivery;
    }

    /**
     * @param excludeFromBulkDelivery
     *            The excludeFromBulkDelivery to set.
     */
    public void setExcludeFromBulkDelivery(boolean excludeFromBulkDelivery) {
        this.excludeFromBulkDelivery = excludeFromBulkDelivery;
    }

    /**
     * Set departmentRooms to a defined value.
     */
    public void setAllDepartmentRooms(List all) {
        // Stored by reference. makeCopy always gives the copy a new empty list instead.
        this.departmentRooms = all;
    }

    /**
     * Gets all department rooms.
     */
    public List getAllDepartmentRooms() {
        return this.departmentRooms;
    }

    /**
     * Set the sort address
     *
     * @param sortAddress The sortAddress to set.
     */
    public void setSortAddress(String sortAddress) {
        this.sortAddress = sortAddress;
    }

    /**
     * Get the sort address
     *
     * @return Returns the sortAddress.
     */
    public String getSortAddress() {
        return sortAddress;
    }

    /**
     * Sets the batchJobContentID of the Department.
     *
     * @param l
     *            The batchJobContentID to set.
     */
    public void setBatchJobContentID(long l) {
        batchJobContentID = l;
    }

    /**
     * Gets the batchJobContentID of the Department.
     *
     * @return Returns the batchJobContentID.
     */
    public long getBatchJobContentID() {
        return batchJobContentID;
    }

    /**
     * Sets the closedBatchJobContent of the Department.
     *
     * @param b
     *            The closedBatchJobContent to set.
     */
    public void setClosedBatchJobContent(boolean b) {
        closedBatchJobContent = b;
    }

    /**
     * Gets the closedBatchJobContent of the Department.
     *
     * @return Returns the closedBatchJobContent.
     */
    public boolean isClosedBatchJobContent() {
        return closedBatchJobContent;
    }

    public void setReleasedBatchJobContent(boolean b) {
        releasedBatchJobContent = b;
    }

    public boolean isReleasedBatchJobContent() {
        return releasedBatchJobContent;
    }

    /**
     * Sets the departmentOnAnotherWS of the Department.
     *
     * @param s
     *            The departmentOnAnotherWS to set.
     */
    public void setDepartmentOnAnotherWS(String s) {
        departmentOnAnotherWS = s;
    }

    /**
     * Gets the departmentOnAnotherWS of the Department.
     *
     * @return Returns the departmentOnAnotherWS.
     */
    public String getDepartmentOnAnotherWS() {
        return departmentOnAnotherWS;
    }

    /**
     * Convenient method to create an instance of DepartmentLink class from this class
     */
    public DepartmentLink makeDepartmentLink() {
        // The link gets only the ID, number and description. Other department fields are not
        // carried over.
        DepartmentLink departmentLink = new DepartmentLink(getID());
        departmentLink.setDepartmentNumber(number);
        departmentLink.setDescription(description);

        return departmentLink;

    }
    /**
     * sets the deliveryUsageDays
     */
    public void setDeliveryUsageDays(HashMap deliveryUsageDays) {
        this.deliveryUsageDays = deliveryUsageDays;
    }

    /**
     * gets the deliveryUsageDays
     */
    public HashMap getDeliveryUsageDays() {
        return this.deliveryUsageDays;
    }

    public void setConsignmentnoteToEmail(boolean consignmentnoteToEmail) {

        this.consignmentnoteToEmail = consignmentnoteToEmail;
    }

    public boolean isConsignmentnoteToEmail() {
        return consignmentnoteToEmail;
    }

    @Override
    public long getTransferId() {
        return transferId;
    }

    public void setTransferId(long transferId) {
        this.transferId = transferId;
    }

    /**
     * Maps a SEARCH_FIELD_* constant to the matching search criteria field name.
     *
     * @return returns field name, or null for an unknown constant
     **/
    public static String getSelectionCriteriaFieldName(int selectionCriteriaConstant) {
        // Stays null for any value outside 1 to 13, because the switch has no default case. A new
        // SEARCH_FIELD_* constant needs a case here as well, or it maps to null.
        String retField = null;
        switch (selectionCriteriaConstant) {
            case SEARCH_FIELD_DEPARTMENT_NUMBER:
                retField = SEARCH_DEPARTMENT_NUMBER;
                break;

            case SEARCH_FIELD_DEPARTMENT_DESC:
                retField = SEARCH_DEPARTMENT_DESC;
                break;

            case SEARCH_FIELD_DISTRIBPOINT_NUMBER:
                retField = SEARCH_DISTRIBPOINT_NUMBER;
                break;

            case SEARCH_FIELD_DISTRIBPOINT_DESC:
                retField = SEARCH_DISTRIBPOINT_DESC;
                break;

            case SEARCH_FIELD_DELIVERYPOINT_CODE:
                retField = SEARCH_DELIVERYPOINT_CODE;
                break;

            case SEARCH_FIELD_DELIVERYPOINT_DESC:
                retField = SEARCH_DELIVERYPOINT_DESC;
                break;

            case SEARCH_FIELD_DELIVERYPOINT_STREET:
                retField = SEARCH_DELIVERYPOINT_STREET;
                break;

            case SEARCH_FIELD_DELIVERYPOINT_STREET2:
                retField = SEARCH_DELIVERYPOINT_STREET2;
                break;

            case SEARCH_FIELD_DELIVERYPOINT_ZIPCODE:
                retField = SEARCH_DELIVERYPOINT_ZIPCODE;
                break;

            case SEARCH_FIELD_DELIVERYPOINT_CITY:
                retField = SEARCH_DELIVERYPOINT_CITY;
                break;

            case SEARCH_FIELD_COSTCENTER_CODE:
                retField = SEARCH_COSTCENTER_CODE;
                break;

            case SEARCH_FIELD_COSTCENTER_DESC:
                retField = SEARCH_COSTCENTER_DESC;
                break;
            case SEARCH_FIELD_COSTCENTER_PONUMBER:
                retField = SEARCH_COSTCENTER_PONUMBER;
                break;
        }

        return retField;
    }

    public void setDummyDistributionPointID(long dummyDistributionPointID) {
        this.dummyDistributionPointID = dummyDistributionPointID;
    }

    public long getDummyDistributionPointID() {
        return dummyDistributionPointID;
    }

    public void setDeliveryPointCode(String deliveryPointCode) {
        this.deliveryPointCode = deliveryPointCode;
    }

    public String getDeliveryPointCode() {
        return this.deliveryPointCode;
    }

    public void setDeliveryPointDesc(String deliveryPointDesc) {
        this.deliveryPointDesc = deliveryPointDesc;
    }

    public String getDeliveryPointDesc() {
        return this.deliveryPointDesc;
    }

    public void setConsumptionPointDesc(String ConsumptionPointDesc) {
        this.ConsumptionPointDesc = ConsumptionPointDesc;
    }

    public String getConsumptionPointDesc() {
        return this.ConsumptionPointDesc;
    }

    public void setDeliveryPointAddress(Address deliveryPointAddress) {
        this.deliveryPointAddress = deliveryPointAddress;
    }

    public Address getDeliveryPointAddress() {
        return this.deliveryPointAddress;
    }

  public void setConsumptionPointNumber(Long ConsumptionPointNumber) {
    this.ConsumptionPointNumber = ConsumptionPointNumber;
  }

  public Long getConsumptionPointNumber() {
        return this.ConsumptionPointNumber;
    }

    public void setOnlyRentOrSalesItems(int onlyRentOrSalesItems) {
        // The value is not checked. Callers are expected to pass one of the ONLYRENTORSALESITEMS_*
        // constants, 1 to 3.
        this.onlyRentOrSalesItems = onlyRentOrSalesItems;
    }

    /**
     * Get allowed rent or sales items on contract.
     *
     * @return Returns any of the ONLYRENTORSALESITEMS_* constants of the Department class
     */
    public int getOnlyRentOrSalesItems() {
        return onlyRentOrSalesItems;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<DialogFlexFields> getAllDialogFlexFields() {
        return allDialogFlexFields;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setAllDialogFlexFields(ArrayList<DialogFlexFields> allDialogFlexFields) {
        this.allDialogFlexFields = allDialogFlexFields;
    }
}
