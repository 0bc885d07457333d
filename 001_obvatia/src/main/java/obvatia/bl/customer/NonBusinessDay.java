package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.Plant;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.Calendar;

public class NonBusinessDay extends PersistentObject {

    public static final int LEVEL_PLANT = 1;
    public static final int LEVEL_CUSTOMER = 2;
    public static final int LEVEL_DEPARTMENT = 3;
    public static final int LEVEL_STOCKROOM = 4;

    /* close status values */
    public static final int CLOSED = 1;
    public static final int CLOSED_FOR_DELIVERY = 2;
    public static final int OPEN = 3;
    public static final int CLOSED_INCLUDING_RENT_STOP = 4;

    private transient Date nonBusinessDay;
    private Department department;
    private Customer customer;
    private Plant plant;
    private StockRoom stockroom;

    private int closeStatus;

    private int year;
    private int month;
    private int day;

    private char dbFlag;
    private int moveDays;

    public NonBusinessDay() {
        this(-1);
    }

    /**
     * Creates a non working day.
     * 
     * @param id
     *            ID of this non working day.
     */
    public NonBusinessDay(long id) {
        super(id);
        fillDefaultValues();
    }

    /**
     * Initialize the data fields with default values.
     */
    @Override
    public void fillDefaultValues() {

        nonBusinessDay = null;
        department = null;
        customer = null;
        plant = null;
        // non working days can be moved
        moveDays = 0;
    }

    public Date getMovedDate() {
        Calendar cal = ABSCalendar.getInstance();
        cal.setTime(nonBusinessDay);
        cal.add(Calendar.DAY_OF_MONTH, moveDays);
        return new Date(cal.getTime().getTime());
    }

    public void setNonBusinessDay(Date newNonBusinessDay) {
        nonBusinessDay = newNonBusinessDay;
        Calendar cal = ABSCalendar.getInstance();
        cal.setTime(nonBusinessDay);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Returns the nonBusinessDay
     * 
     * @return nonBusinessDay
     */
    public Date getNonBusinessDay() {
        return nonBusinessDay;
    }

    /**
     * Sets a non working day on department level.
     * 
     * @param newDepartment
     *            the department which has to close this day.
     */
    public void setDepartment(Department newDepartment) {
        department = newDepartment;
    }

    /**
     * Returns the department
     * 
     * @return department
     */
    public Department getDepartment() {
        return department;
    }

    /**
     * Sets a non working day on customer level.
     * 
     * @param newCustomer
     *            the customer which has to close this day.
     */
    public void setCustomer(Customer newCustomer) {
        customer = newCustomer;
    }

    /**
     * Returns the customer
     * 
     * @return customer
     */
    public Customer getCustomer() {
        return customer;
    }

    public void setCloseStatus(int status) {
        this.closeStatus = status;
        if (closeStatus == OPEN) {
            setMoveDays(0);
        }
    }

    public int getCloseStatus() {
        return this.closeStatus;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }

    public Plant getPlant() {
        return this.plant;
    }

    public StockRoom getStockroom() {
        return stockroom;
    }

    public void setStockroom(StockRoom stockroom) {
        this.stockroom = stockroom;
    }

    public void setMoveDays(int newMoveDays) {
        moveDays = newMoveDays;
    }

    public int getMoveDays() {
        return moveDays;
    }

    /**
     * Return the level of the non business day.
     * 
     * @return the level.
     */
    public int getLevel() {
        if (department != null) {
            return LEVEL_DEPARTMENT;
        }
        if (customer != null) {
            return LEVEL_CUSTOMER;
        }
        if (stockroom != null) {
            return LEVEL_STOCKROOM;
        }
        return LEVEL_PLANT;
    }

    /**
     * Sets the database flag
     */
    public void setDbFlag(char newDbFlag) {
        dbFlag = newDbFlag;
    }

    /*
     * Returns the database flag
     */
    public char getDbFlag() {
        return dbFlag;
    }

    public String toString() {

        return " NONBUSINESSDAY=" + getNonBusinessDay() + " DEPARTMENT_ID="
                + (getDepartment() == null ? "null" : "" + getDepartment().getID()) + " CUSTOMER_ID="
                + (getCustomer() == null ? "null" : "" + getCustomer().getID());

    }

    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        // the transient date is written as a long
        s.writeLong(ABSUtil.fromDateToLong(nonBusinessDay));
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        nonBusinessDay = ABSUtil.fromLongToDate(s.readLong());
    }

}
