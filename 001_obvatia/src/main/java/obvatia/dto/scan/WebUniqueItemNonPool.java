/*
 * A flat record of one unique item for web display. It holds the primary and secondary IDs,
 * product and size codes and descriptions, finishing method, wearer name and number, flag count
 * and description, last scan time, garment sequence number, admin number and locker. Both
 * constructors end in PersistentObject's id constructor; the no-arg one passes -1.
 * fillDefaultValues puts every field back to null or zero. getProductDescSizeDesc joins the
 * product and size descriptions into one label.
 */
package obvatia.dto.scan;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/**
 * A unique item, to be used on the web
 */
public class WebUniqueItemNonPool extends PersistentObject {

    private String primaryID;
    private String secondaryID;
    private String productCode;
    private String productDesc;
    /**
     * This is a separate field with its own setter and is not derived from productCode or
     * productDesc.
     */
    private String productCodeDesc;
    private String sizeCode;
    private String sizeDesc;
    private String finishingMethodDesc;
    private String wearerFullName;
    private String uniqueItemFlagDescription;
    /**
     * The flag count is set independently of uniqueItemFlagDescription. Nothing keeps the two
     * consistent.
     */
    private int numberOfFlags;
    /**
     * A Timestamp keeps the time of day as well as the date of the last scan.
     */
    private Timestamp lastScanDate;
    private int garmentSequenceNumber;
    private long wearerNumber;
    private String adminNumber;
    private String locker;

    /**
     * Delegating with -1 routes both constructors through super(id).
     */
    public WebUniqueItemNonPool() {
        this(-1);
    }

    public WebUniqueItemNonPool(long id) {
        super(id);
    }

    /**
     * All sixteen fields are reset: object fields to null, and numberOfFlags,
     * garmentSequenceNumber and wearerNumber to 0. This matches the state of a freshly constructed
     * instance.
     */
    @Override
    public void fillDefaultValues() {
        primaryID = null;
        secondaryID = null;
        productCode = null;
        productDesc = null;
        productCodeDesc = null;
        sizeCode = null;
        sizeDesc = null;
        finishingMethodDesc = null;
        wearerFullName = null;
        numberOfFlags = 0;
        uniqueItemFlagDescription = null;
        lastScanDate = null;
        garmentSequenceNumber = 0;
        wearerNumber = 0;
        adminNumber = null;
        locker = null;
    }

    @Override
    public String toString() {
        // The output starts with the superclass ID from getID() and then lists every field in
        // declaration-like order.
        return "WebUniqueItemNonPool: ID=" + getID() + ", primaryID=" + primaryID + ", secondaryID=" + secondaryID
                + ", productCode=" + productCode + ", productDesc=" + productDesc + ", productCodeDesc=" + productCodeDesc
                + ", sizeCode=" + sizeCode + ", sizeDesc=" + sizeDesc + ", finishingMethodDesc=" + finishingMethodDesc
                + ", wearerFullName=" + wearerFullName + ", numberOfFlags=" + numberOfFlags + ", uniqueItemFlagDescription="
                + uniqueItemFlagDescription + ", lastScanDate=" + lastScanDate + ", garmentSequenceNumber=" + garmentSequenceNumber
                + ", wearerNumber=" + wearerNumber + ", adminNumber=" + adminNumber + ", locker=" + locker;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setProductCodeDesc(String productCodeDesc) {
        this.productCodeDesc = productCodeDesc;
    }

    public String getProductCodeDesc() {
        return productCodeDesc;
    }

    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public void setFinishingMethodDesc(String finishingMethodDesc) {
        this.finishingMethodDesc = finishingMethodDesc;
    }

    public String getFinishingMethodDesc() {
        return finishingMethodDesc;
    }

    public void setWearerFullName(String wearerFullName) {
        this.wearerFullName = wearerFullName;
    }

    public String getWearerFullName() {
        return wearerFullName;
    }

    public void setUniqueItemFlagDescription(String uniqueItemFlagDescription) {
        this.uniqueItemFlagDescription = uniqueItemFlagDescription;
    }

    public String getUniqueItemFlagDescription() {
        return uniqueItemFlagDescription;
    }

    public void setLastScanDate(Timestamp lastScanDate) {
        this.lastScanDate = lastScanDate;
    }

    public Timestamp getLastScanDate() {
        return lastScanDate;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setSizeDesc(String sizeDesc) {
        this.sizeDesc = sizeDesc;
    }

    public String getSizeDesc() {
        return sizeDesc;
    }

    public void setNumberOfFlags(int numberOfFlags) {
        this.numberOfFlags = numberOfFlags;
    }

    public int getNumberOfFlags() {
        return numberOfFlags;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setSecondaryID(String secondaryID) {
        this.secondaryID = secondaryID;
    }

    public String getSecondaryID() {
        return secondaryID;
    }

    public void setGarmentSequenceNumber(int garmentSequenceNumber) {
        this.garmentSequenceNumber = garmentSequenceNumber;
    }

    public int getGarmentSequenceNumber() {
        return garmentSequenceNumber;
    }

    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public long getWearerNumber() {
        return wearerNumber;
    }

    public void setAdminNumber(String adminNumber) {
        this.adminNumber = adminNumber;
    }

    public String getAdminNumber() {
        return adminNumber;
    }

    public void setLocker(String locker) {
        this.locker = locker;
    }

    public String getLocker() {
        return locker;
    }

    /**
     * The two descriptions are joined with a single space, for example "Jacket" and "L" give
     * "Jacket L". Null parts print as "null", so "Jacket null" results if sizeDesc is unset.
     */
    public String getProductDescSizeDesc() {
        return productDesc + " " + sizeDesc;
    }
}
