/*
 * Holds one employee's data as a persistent object: a number, names, the owning plant, an
 * active/inactive date range, a mobile device and PDA number, a function, a workspot scope,
 * contact details, a relief-driver flag and a PO approval pincode. Callers fill it through the
 * setters, or call fillDefaultValues for a fresh record. isDisplayInactive reads the inactive date
 * against the current time. Custom Java serialization carries the two transient dates as long
 * values after the default fields, so writeObject and readObject must keep the same order.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.MobileDevice;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

/**
 * The employee class holds all employee information.
 * An employee has a function and belongs to a plant.
 * The employee can be active or inactive at a plant.
 *
 *
 */
public class Employee extends PersistentObject {

    /**
     * Attribute name keys for the employee, mixed in case ("plant_id" versus "EMPLOYEE_ID"), so
     * any lookup by these keys must use the exact spelling given here.
     */
    public static final String EMPLOYEE_ID = "EMPLOYEE_ID";
    public static final String PLANT_ID = "plant_id";
    public static final String MOBILEDEVICE_ID = "mobiledevice_id";//DB attribute
    public static final String EMPLOYEENUMBER = "number";
    public static final String NAME = "name";
    public static final String SEARCHNAME = "searchname";
    public static final String DATEACTIVE = "dateactive";
    public static final String DATEINACTIVE = "dateinactive";
    public static final String FUNCTION = "FUNCTION";
    public static final String FUNCTIONCODE = "FUNCTIONCODE";
    public static final String FUNCTIONDESC = "FUNCTIONDESC";
    public static final String WORKSPOT = "WORKSPOT";
    public static final String PHONENO = "EMPL_PHONENO";
    public static final String MOBILENO = "EMPL_MOBILENO";
    public static final String FAXNO = "EMPL_FAXNO";
    public static final String EMAIL = "EMPL_EMAIL";
    public static final String REMARK = "EMPL_REMARK";
    public static final String POAPPROVALPINCODE = "EMPL_POAPPROVALPINCODE";
    /**
     * Allowed values for the workspot field; fillDefaultValues picks WORKSPOT_OWN_PLANT_ONLY, but
     * setWorkspot stores any int without checking it against these two.
     */
    public static final int WORKSPOT_OWN_PLANT_ONLY = 0;
    public static final int WORKSPOT_ALL_PLANTS = 1;
    // The attributes--------------------------------
    private long employeeNumber;
    private String name;
    private String searchName;
    // plant reference
    private Plant plant;
    // date active,dateinactive: serialized separately as long values
    private transient Date dateActive;
    /**
     * Both dates are transient, so default serialization skips them; writeObject and readObject
     * carry them instead, and without that they would come back null after deserialization.
     */
    private transient Date dateInactive;
    // PDA number
    private int pdaNumber;
    /**
     * fillDefaultValues does not touch this field or plant and the contact fields, so on an object
     * created with the constructor alone they stay null.
     */
    private MobileDevice mobileDevice;
    //EmployeeFunction
    private EmployeeFunction function;
    private int workspot;
    private String phoneNo;
    private String mobileNo;
    private String faxNo;
    private String email;
    private String remark;
    private boolean reliefDriver;
    private String poApprovalPincode;

    public Employee() {
        // Chains to the long constructor with ID -1, so both constructors end in
        // PersistentObject's constructor.
        this(-1);
    }

    public Employee(long ID) {
        super(ID);
    }

    public long getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(long number) {
        this.employeeNumber = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }

    public int getPDANumber() {
        return pdaNumber;
    }

    public void setPDANumber(int pdaNumber) {
        this.pdaNumber = pdaNumber;
    }

    public MobileDevice getMobileDevice() {
        return this.mobileDevice;
    }

    public void setMobileDevice(MobileDevice mobileDevice) {
        this.mobileDevice = mobileDevice;
    }

    public EmployeeFunction getEmployeeFunction() {
        return function;
    }

    public void setEmployeeFunction(EmployeeFunction function) {
        this.function = function;
    }

    public int getWorkspot() {
        return workspot;
    }

    public void setWorkspot(int workspot) {
        this.workspot = workspot;
    }

    @Override
    public void fillDefaultValues() {
        // Starts an active employee: dateActive becomes the current ABSCalendar time converted
        // through epoch milliseconds to a java.sql.Date, and dateInactive becomes
        // ABSUtil.getABSMaxDate(), so a new employee carries that far end date as its inactive
        // date.
        employeeNumber = 0;
        name = "";
        searchName = "";
        dateActive = new Date(ABSCalendar.getInstance().getTime().getTime());
        dateInactive = ABSUtil.getABSMaxDate();
        pdaNumber = 0;
        function = null;
        workspot = WORKSPOT_OWN_PLANT_ONLY;
    }

    /**
     * The employee can be displayed inactive after the inactive date <code>dateInactive</code> has passed
     *
     * @return  true: if the <code>dateInactive</code> is older than the current date
     */
    public boolean isDisplayInactive() {
        // A null inactive date always yields false. Otherwise the result is true only when
        // ABSUtil.compareSQLDates(dateInactive, now) returns a negative number, with now taken
        // fresh from System.currentTimeMillis on each call.
        if (getDateInactive() == null) {
            return false;
        } else {
            return (ABSUtil.compareSQLDates(getDateInactive(), new Date(System.currentTimeMillis())) < 0);
        }

    }

    /**
     * defaultWriteObject first writes the non-transient fields; then the two dates follow as
     * longs, dateActive before dateInactive, which is the order readObject reads them back in.
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        // write the dates as long values
        s.writeLong(ABSUtil.fromDateToLong(dateActive));
        s.writeLong(ABSUtil.fromDateToLong(dateInactive));
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        // Reads the default fields first, then the two longs in the order writeObject wrote them;
        // swapping the two readLong calls would swap the active and inactive dates.
        s.defaultReadObject();
        //restore the dates
        dateActive = ABSUtil.fromLongToDate(s.readLong());
        dateInactive = ABSUtil.fromLongToDate(s.readLong());

    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public String getPoApprovalPincode() {
        return poApprovalPincode;
    }

    public void setPoApprovalPincode(String poApprovalPincode) {
        this.poApprovalPincode = poApprovalPincode;
    }

    public void setReliefDriver(boolean reliefDriver) {
        this.reliefDriver = reliefDriver;
    }

    public boolean isReliefDriver() {
        return reliefDriver;
    }
}
