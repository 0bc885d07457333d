/*
 * Holds the data of a unique item needed to undo an out-scan result. That data is the item's
 * primary ID, its product, size, finishing-method and treatment codes, expiration date, batch
 * number, packing note line, and linked packing note, parent line and customer identifiers. It
 * extends PersistentObject, whose id comes either from the id constructor or from the no-arg one.
 * Java serialization writes the non-transient fields by default and then the expiration date as a
 * long via ABSUtil. readObject reads the values back in that same order.
 */
package obvatia.dto.scan;

import obvatia.bl.PersistentObject;
import obvatia.dto.DTOCode;
import obvatia.dto.DTONumber;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

/**
 * persistent object representing a unique item for undoing the original out
 * scan result
 */
public class DTOUniqueItemForUndoOutScan extends PersistentObject {

    private String uiPrimaryID;
    /**
     * Product, size, finishing method and treatment type are each held as DTOCode objects, not
     * plain strings.
     */
    private DTOCode product;
    private DTOCode size;
    private DTOCode finishingMethod;
    // serialized manually as a long, see writeObject/readObject
    private transient Date expirationDate;
    private String batchNumber;
    private DTONumber packingNoteLine;
    private DTOCode treatmentType;
    /**
     * These three long identifiers default to 0 until their setters are called.
     */
    private long linkedPackingNoteNumber;
    private long parentPackingNoteLineId;
    private long cleanrroomBatchCustomerID;

    /**
     * The id is handed to PersistentObject; this class stores no id of its own.
     */
    public DTOUniqueItemForUndoOutScan(long id) {
        super(id);
    }

    /**
     * This constructor relies on PersistentObject's no-arg constructor for the id.
     */
    public DTOUniqueItemForUndoOutScan() {
        // do nothing here
    }

    /**
     * Left empty, so fields keep the values the Java language gives them: null for references and
     * 0 for longs.
     */
    @Override
    public void fillDefaultValues() {
        // do nothing here
    }

    public String getUiPrimaryID() {
        return uiPrimaryID;
    }

    public void setUiPrimaryID(String uiPrimaryID) {
        this.uiPrimaryID = uiPrimaryID;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    /**
     * @return the packingNoteLine
     */
    public DTONumber getPackingNoteLine() {
        return packingNoteLine;
    }

    /**
     * @param packingNoteLine the packingNoteLine to set
     */
    public void setPackingNoteLine(DTONumber packingNoteLine) {
        // The packing note line is stored by reference as a DTONumber.
        this.packingNoteLine = packingNoteLine;
    }

    public DTOCode getTreatmentType() {
        return treatmentType;
    }

    public void setTreatmentType(DTOCode treatmentType) {
        this.treatmentType = treatmentType;
    }

    public DTOCode getProduct() {
        return product;
    }

    public void setProduct(DTOCode product) {
        this.product = product;
    }

    public DTOCode getSize() {
        return size;
    }

    public void setSize(DTOCode size) {
        this.size = size;
    }

    public DTOCode getFinishingMethod() {
        return finishingMethod;
    }

    public void setFinishingMethod(DTOCode finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    /**
     * Overriding normal writeObject to have full control over Date fields.
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        //calling first to write the non-transient fields
        s.defaultWriteObject();

        // save dates as long
        s.writeLong(ABSUtil.fromDateToLong(expirationDate));
    }

    /**
     * overriding normal readObject to have full control over Date fields
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        // The long is read after defaultReadObject so that it lines up with the position where
        // writeObject placed it.
        expirationDate = ABSUtil.fromLongToDate(s.readLong());

    }

    public long getLinkedPackingNoteNumber() {
        return linkedPackingNoteNumber;
    }

    public void setLinkedPackingNoteNumber(long linkedPackingNoteNumber) {
        this.linkedPackingNoteNumber = linkedPackingNoteNumber;
    }

    public long getParentPackingNoteLineId() {
        return parentPackingNoteLineId;
    }

    public void setParentPackingNoteLineId(long parentPackingNoteLineId) {
        this.parentPackingNoteLineId = parentPackingNoteLineId;
    }

    /**
     * Note the names: the setter is spelled setCleanroomBatchCustomerID, while the field and
     * getter use cleanrroomBatchCustomerID. The setter still writes that field.
     */
    public void setCleanroomBatchCustomerID(long cleanrroomBatchCustomerID) {
        this.cleanrroomBatchCustomerID = cleanrroomBatchCustomerID;
    }

    public long getCleanrroomBatchCustomerID() {
        return cleanrroomBatchCustomerID;
    }
}
