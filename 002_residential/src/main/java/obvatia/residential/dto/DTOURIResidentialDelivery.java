/*
 * Holds one residential delivery row: customer, client, room, route, flag, product, colour, last
 * scanned ID and delivery note data, each set and read through plain accessors. The registration
 * date is transient, so custom serialization writes it as a long after the default fields and
 * reads it back in the same order. fillDefaultValues is empty, so fields keep their Java defaults
 * until set.
 */
package obvatia.residential.dto;

import obvatia.bl.PersistentObject;
import obvatia.bl.pwb.DTOClientDeliveryNote;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class DTOURIResidentialDelivery extends PersistentObject {

    private String customerNumber;
    private String customerName;
    private String clientNumber;
    private String clientName;
    private String roomNumber;
    /**
     * A primitive, so it reads 0 until a route is set, not null.
     */
    private int routeNumber;
    private String routeDescription;
    /**
     * Date is Transient and needs to be Serialized.
     *
     * @see serialization section below.
     */
    private transient Date inRegistrationDate;
    private String flagCode;
    private String flagDesc;
    /**
     * Stored on its own; nothing in this class derives it from flagCode or flagDesc.
     */
    private boolean flagActive;
    /**
     * Not transient, so when non-null it goes through defaultWriteObject with the other fields and
     * its type must then be serializable.
     */
    private DTOClientDeliveryNote clientDeliveryNote;

    private String productDesc;
    private String lastScannedIdCode;
    private String colorDesc;

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getClientNumber() {
        return clientNumber;
    }

    public String getClientName() {
        return clientName;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public int getRouteNumber() {
        return routeNumber;
    }

    public String getRouteDescription() {
        return routeDescription;
    }

    public Date getInRegistrationDate() {
        return inRegistrationDate;
    }

    public String getFlagCode() {
        return flagCode;
    }

    public DTOClientDeliveryNote getClientDeliveryNote() {
        return clientDeliveryNote;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setRouteNumber(int routeNumber) {
        this.routeNumber = routeNumber;
    }

    public void setRouteDescription(String routeDescription) {
        this.routeDescription = routeDescription;
    }

    public void setInRegistrationDate(Date inRegistrationDate) {
        this.inRegistrationDate = inRegistrationDate;
    }

    public void setFlagCode(String flagCode) {
        this.flagCode = flagCode;
    }

    public void setClientDeliveryNote(DTOClientDeliveryNote clientDeliveryNote) {
        this.clientDeliveryNote = clientDeliveryNote;
    }

    /**
     * The long must come after defaultWriteObject, because readObject reads the default fields
     * first and then this long; changing either order breaks reading streams written by the other.
     */
    private synchronized void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeLong(ABSUtil.fromDateToLong(inRegistrationDate));
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Turns the stored long back into a Date with the matching ABSUtil helper to the one used
        // in writeObject.
        inRegistrationDate = ABSUtil.fromLongToDate(in.readLong());
    }

    /**
     * Leaves every field as is: strings stay null, the route stays 0 and the flag stays false.
     */
    @Override
    public void fillDefaultValues() {
    }

    public String getFlagDesc() {
        return flagDesc;
    }

    public void setFlagDesc(String flagDesc) {
        this.flagDesc = flagDesc;
    }

    /**
     * Sets productDesc, despite the parameter name.
     */
    public void setProductDesc(String description) {
        productDesc = description;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getLastScannedIdCode() {
        return lastScannedIdCode;
    }

    public void setLastScannedIdCode(String lastScannedIdCode) {
        this.lastScannedIdCode = lastScannedIdCode;
    }

    public boolean isFlagActive() {
        return flagActive;
    }

    public void setFlagActive(boolean flagActive) {
        this.flagActive = flagActive;
    }

    public String getColorDesc() {
        return colorDesc;
    }

    public void setColorDesc(String colorDesc) {
        this.colorDesc = colorDesc;
    }
}
