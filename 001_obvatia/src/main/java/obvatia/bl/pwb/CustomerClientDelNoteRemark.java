/*
 * Holds a remark for one customer over a start and end date, with a database flag, as a persistent
 * child record. Both constructors reset every field through fillDefaultValues. Equality compares
 * ID, customer ID and start date, while the hash code comes from PersistentObject. The two dates
 * skip default serialization and are written and read as longs through ABSUtil.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.Objects;

public class CustomerClientDelNoteRemark extends PersistentObject implements IPOChild {

    public static final String DB_FLAG = "dbFlag";
    public static final String CUSTOMER = "customer_id";
    public static final String START_DATE = "startdate";
    private char dbFlag;
    private long customerID;
    /**
     * The dates are transient, so defaultWriteObject leaves them out; writeObject and readObject
     * carry them separately.
     */
    private transient Date startDate;
    private transient Date endDate;
    private String remark;

    public CustomerClientDelNoteRemark() {
        // A new record built without an id gets -1 as its id.
        this(-1);
    }

    public CustomerClientDelNoteRemark(long id) {
        super(id);
        fillDefaultValues();
    }

    public long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    @Override
    public void fillDefaultValues() {
        // Called by the constructors after super(id), so a new record starts with a zero flag and
        // customer ID and null dates and remark.
        dbFlag = 0;
        customerID = 0;
        startDate = null;
        endDate = null;
        remark = null;
    }

    @Override
    public String toString() {
        return "CustomerClientDelNoteRemark: ID=" + getID() + ",dbFlag=" + dbFlag
                + ",startdate=" + startDate + "remark=" + remark;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        CustomerClientDelNoteRemark po = (CustomerClientDelNoteRemark) obj;
        // End date and remark are not compared; Objects.equals treats two null start dates as
        // equal.
        return (po.getID() == this.getID()) && (po.getCustomerID() == this.getCustomerID()) && Objects.equals(po.getStartDate(), this.getStartDate());
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    private void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        // The dates follow the default fields, start before end, and readObject must read them in
        // that same order.
        s.writeLong(ABSUtil.fromDateToLong(startDate));
        s.writeLong(ABSUtil.fromDateToLong(endDate));
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        startDate = ABSUtil.fromLongToDate(s.readLong());
        endDate = ABSUtil.fromLongToDate(s.readLong());
    }
}
