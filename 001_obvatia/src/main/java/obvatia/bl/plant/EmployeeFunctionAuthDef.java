/*
 * Describes one authorization rule for an employee function: the EmployeeFunctionAuth it belongs
 * to, a start date, an order priority category, whether it applies per order or per period, the
 * period length, and a list of EmployeeFunctionAuthDefDet detail rows. fillDefaultValues sets a
 * per-order rule for all order categories starting now. startDate is transient and travels as a
 * long written after the default fields in writeObject and read back in the same place by
 * readObject. makeCopy hands copying to PersistentObject and only casts the result.
 */
package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.List;

/**
 * The employee function authorization definition class holds all the authorization information for a specific employee function.
 *
 *
 */
public class EmployeeFunctionAuthDef extends PersistentObject implements IPOChild {

    // The attributes--------------------------------
    private EmployeeFunctionAuth employeeFunctionAuth; //can not be null
    /**
     * Transient, so it is excluded from default serialization and carried by
     * writeObject/readObject as a long.
     */
    private transient Date startDate; // can not be null
    // Order priority category
    private int orderPriorityCategory;
    // Type of authorization: 1= per order, 2= per period of time
    public static final int AUTHORIZATION_TYPE_PER_ORDER = 1;
    /**
     * Values for authorizationType; fillDefaultValues pairs AUTHORIZATION_TYPE_PER_ORDER with
     * PERIOD_DEFINITION_NA for periodDefinition.
     */
    public static final int AUTHORIZATION_TYPE_PER_PERIOD = 2;
    private int authorizationType;
    // Period definition in case of type=2.
    public static final int PERIOD_DEFINITION_NA = 0;
    public static final int PERIOD_DEFINITION_PER_DAY = 1;
    public static final int PERIOD_DEFINITION_PER_CALENDAR_WEEK = 2;
    public static final int PERIOD_DEFINITION_PER_CALENDAR_MONTH = 3;
    public static final int PERIOD_DEFINITION_PER_CALENDAR_QUARTER = 4;
    public static final int PERIOD_DEFINITION_PER_CALENDAR_HALF_YEAR = 5;
    public static final int PERIOD_DEFINITION_PER_CALENDAR_YEAR = 6;
    private int periodDefinition;
    //List of employeefunctionauthdefdet
    private List<EmployeeFunctionAuthDefDet> employeeFunctionAuthDefDetList;
    /**
     * Values for orderPriorityCategory; fillDefaultValues sets ORDERCATEGORY_ALL (1), and the
     * setter accepts any int without a range check.
     */
    public static final int ORDERCATEGORY_ALL = 1; // order category column 1
    public static final int ORDERCATEGORY_NEW_CONTRACT = 2; // order category column 2
    public static final int ORDERCATEGORY_RENEWAL = 3; // order category column 3
    public static final int ORDERCATEGORY_REPLACEMENT = 4; // order category column 4
    public static final int ORDERCATEGORY_INCREASE_STOCK_LEVEL = 5; // order category column 5
    private char dbFlag;
    public static final String EMPLOYEEFUNCTIONAUTH = "employeefunctionauth";
    public static final String STARTDATE = "startdate";

    //-----------------------Methods-----------------------
    public EmployeeFunctionAuthDef() {
        this(-1);
    }

    public EmployeeFunctionAuthDef(long id) {
        super(id);
    }

    public void fillDefaultValues() {
        // startDate takes the current milliseconds, so the java.sql.Date also holds the time of
        // day. The detail list and employeeFunctionAuth are not set here and stay null on a new
        // object.
        startDate = new Date(System.currentTimeMillis());
        orderPriorityCategory = ORDERCATEGORY_ALL;
        authorizationType = AUTHORIZATION_TYPE_PER_ORDER;
        periodDefinition = PERIOD_DEFINITION_NA;
    }

    @Override
    public String toString() {
        // Calls employeeFunctionAuth.toString() directly, so employeeFunctionAuth must be set
        // first; with null this throws NullPointerException.
        return "employeeFunctionAuth: " + this.employeeFunctionAuth.toString()
                + ", startDate= " + this.getStartDate()
                + ", orderPriorityCategory= " + this.getOrderPriorityCategory()
                + ", authorizationType= " + this.getAuthorizationType()
                + ", periodDefinition= " + this.getPeriodDefinition();
    }

    //Override the makeCopy method
    public PersistentObject makeCopy() {
        // The cast needs super.makeCopy() to return an object of this runtime class, otherwise it
        // throws ClassCastException; any copying of fields or the detail list comes from
        // PersistentObject.
        EmployeeFunctionAuthDef efad = (EmployeeFunctionAuthDef) super.makeCopy();
        return efad;
    }

    public EmployeeFunctionAuth getEmployeeFunctionAuth() {
        return employeeFunctionAuth;
    }

    public void setEmployeeFunctionAuth(EmployeeFunctionAuth employeeFunctionAuth) {
        this.employeeFunctionAuth = employeeFunctionAuth;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public int getOrderPriorityCategory() {
        return orderPriorityCategory;
    }

    public void setOrderPriorityCategory(int orderPriorityCategory) {
        this.orderPriorityCategory = orderPriorityCategory;
    }

    public int getAuthorizationType() {
        return authorizationType;
    }

    public void setAuthorizationType(int authorizationType) {
        this.authorizationType = authorizationType;
    }

    public int getPeriodDefinition() {
        return periodDefinition;
    }

    public void setPeriodDefinition(int periodDefinition) {
        this.periodDefinition = periodDefinition;
    }

    public List<EmployeeFunctionAuthDefDet> getEmployeeFunctionAuthDefDetList() {
        return employeeFunctionAuthDefDetList;
    }

    public void setEmployeeFunctionAuthDefDetList(List<EmployeeFunctionAuthDefDet> employeeFunctionAuthDefDetList) {
        this.employeeFunctionAuthDefDetList = employeeFunctionAuthDefDetList;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        // Default fields go first, then startDate as one long; readObject must read exactly one
        // long after defaultReadObject to match.
        s.defaultWriteObject();
        // write the date as a long value
        s.writeLong(ABSUtil.fromDateToLong(startDate));
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        // Reads the single long written after the default fields and turns it back into startDate
        // through ABSUtil.fromLongToDate.
        s.defaultReadObject();
        //restore the date
        startDate = ABSUtil.fromLongToDate(s.readLong());
    }
}
