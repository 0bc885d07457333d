/*
 * Carries one lost-and-found record: the lost and found quantities of a product for a business
 * unit, customer, department and distribution point on a transaction date. The class can be bound
 * as an XML root element, and in JSON the date is written as a "yyyy-MM-dd" string. Java
 * serialization is customized. Default serialization writes every non-transient field, and the
 * transient date follows as a long converted by ABSUtil. readObject consumes the stream in that
 * same order.
 */
package obvatia.dto.rest;

import obvatia.util.ABSUtil;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class LostAndFoundDTO implements Serializable{
    
    /**
     * The JSON format applies to the date alone. Marking it transient only keeps it out of default
     * Java serialization, so writeObject and readObject must carry it by hand.
     */
    @JsonFormat(shape=JsonFormat.Shape.STRING, pattern="yyyy-MM-dd")
    private transient Date transactionDate;
    private String businessUnitCode;
    private String legacyCustomerNumber;
    private long departmentNumber;
    private long distributionPointNumber;
    private String legacyProductCode;
    /**
     * Lost and found counts are independent ints and default to 0. No check ties one to the other.
     */
    private int lostQuantity;
    private int foundQuantity;

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getBusinessUnitCode() {
        return businessUnitCode;
    }

    public void setBusinessUnitCode(String businessUnitCode) {
        this.businessUnitCode = businessUnitCode;
    }

    public String getLegacyCustomerNumber() {
        return legacyCustomerNumber;
    }

    public void setLegacyCustomerNumber(String legacyCustomerNumber) {
        this.legacyCustomerNumber = legacyCustomerNumber;
    }

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public void setDepartmentNumber(long departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public long getDistributionPointNumber() {
        return distributionPointNumber;
    }

    public void setDistributionPointNumber(long distributionPointNumber) {
        this.distributionPointNumber = distributionPointNumber;
    }

    public String getLegacyProductCode() {
        return legacyProductCode;
    }

    public void setLegacyProductCode(String legacyProductCode) {
        this.legacyProductCode = legacyProductCode;
    }

    public int getLostQuantity() {
        return lostQuantity;
    }

    public void setLostQuantity(int lostQuantity) {
        this.lostQuantity = lostQuantity;
    }

    public int getFoundQuantity() {
        return foundQuantity;
    }

    public void setFoundQuantity(int foundQuantity) {
        this.foundQuantity = foundQuantity;
    }
    
    @Override
    public String toString(){
        // Every field is listed, with the date last. Null strings or a null date print as "null",
        // for example "transactionDate: null".
        return "businessUnitCode: " + businessUnitCode + ", legacyCustomerNumber: " + legacyCustomerNumber + 
                ", departmentNumber: " + departmentNumber + ", distributionPointNumber: " + distributionPointNumber + 
                ", legacyProductCode: " + legacyProductCode + ", lostQuantity: " + lostQuantity + ", foundQuantity: " + 
                foundQuantity + ", transactionDate: " + transactionDate;       
    }
    
    /**
     * Overriding normal writeObject to have full control over Date fields.
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        //calling first to write the non-transient fields
        s.defaultWriteObject();

        // The date goes into the stream after the default fields. readObject must read the long at
        // exactly this position, so reordering either method breaks the stream format.
        s.writeLong(ABSUtil.fromDateToLong(transactionDate));
    }

    /**
     * overriding normal readObject to have full control over Date fields
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        // This runs after defaultReadObject, mirroring the write order. It restores the date from
        // the long that ABSUtil produced.
        transactionDate = ABSUtil.fromLongToDate(s.readLong());

    }
    
}
