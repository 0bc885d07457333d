/*
 * A persistent route stop ties a customer, delivery point and contact person to a route and an
 * optional return route. It carries a stop number, stop type, travel and service minutes,
 * sort-batch data and route list instructions. Both constructors fill defaults through
 * fillDefaultValues, including instruction and active periods that start at construction time and
 * end at ABSUtil's max date. Those four period dates are transient, and writeObject and readObject
 * carry them through Java serialization as longs in a fixed order. isActive and isActiveFuture
 * classify the stop against today's date, and getRouteStopsForDay filters a stop list by its
 * route's driving day.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DeliveryPointOpeningHour;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.dto.delivery.DTORoute;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;

public class RouteStop extends PersistentObject implements IPOChild, IPOSequence ,IFlexFieldsAwarePO{

    public static final String STOPNUMBER = "STOPNUMBER";
    public static final String SOILTICKETS = "SOILTICKETS";
    public static final String ROUTLISTINSTRUCTIONS = "ROUTLISTINSTRUCTIONS";

    public static final String ROUTE = "ROUTE";
    public static final String CUSTOMER = "CUSTOMER";
    public static final String DELIVERYPOINT = "DELIVERYPOINT";
    public static final String RETURNROUTE = "RETURNROUTE";
    public static final String CONTACTPERSON = "CONTACTPERSON";
    /**
     * Stop type values 1 to 4. fillDefaultValues starts every new stop at 3, and setStopType
     * accepts any int without checking it against these values.
     */
    public static final int STOP_TYPE_BRING = 1;
    public static final int STOP_TYPE_GET = 2;
    public static final int STOP_TYPE_MIXED = 3;
    public static final int STOP_TYPE_INCIDENTAL = 4;
    public static final String SPECIFICSORTBATCHDEFINITION = "SPECIFICSORTBATCHDEFINITION";
    /**
     * Unlike the upper-case keys above, these keys and FROMRS are lower camel case, and the first
     * two equal the field names instructionsStartDate and instructionsEndDate.
     */
    public static final String INSTRUCTIONSSTARTDATE = "instructionsStartDate";
    public static final String INSTRUCTIONSENDDATE = "instructionsEndDate";

    /**
     * Charge mode codes 0 to 2. Nothing in this class reads them, and deliveryFee is a separate
     * int amount.
     */
    public static final int CHARGE_NOCHARGE = 0;
    public static final int CHARGE_NORMAL_DELIVERY_CHARGE = 1;
    public static final int CHARGE_SPECIAL_DELIVERY_CHARGE = 2;

    public static final String CUSTOMERACTIVE = "CUSTOMERACTIVE";
    public static final String ONLYACTIVE = "ONLYACTIVE";

    public static final String CUSTOMERNUMBER = "CUSTOMERNUMBER";
    public static final String ROUTEID = "ROUTEID";
    public static final String FROMRS = "fromRS";

    /**
     * Route stop code check modes 0 to 2, kept as plain ints. This class stores routeStopCode
     * without consulting them.
     */
    public static final int ROUTECODECHECK_FREE_TEXT = 0;
    public static final int ROUTECODECHECK_FREE_TEXT_COMPULSORY = 1;
    public static final int ROUTECODECHECK_DROP_DOWN_SELECTION = 2;
    private int stopNumber;
    private int soilTickets;
    private String routListInstructions;
    private Route route;
    private Customer customer;
    private DeliveryPoint deliveryPoint;
    private Route returnRoute;
    private ContactPerson contactPerson;
    private int stopType; // one of the STOP_TYPE_* constants
    private char dbFlag;
    private DeliveryScheme maxFreqDeliveryScheme;
    private int travelMinutes;
    private int serviceMinutes;
    private DeliveryPointOpeningHour dpOpenHours; 
    /**
     * Set only through sethasRoutListInstructions. Changing routListInstructions does not update
     * it, so callers must keep the two consistent themselves.
     */
    private boolean hasroutListInstructions;  
    private SortBatchDefinition specificSortBatchDefinition;
    private int expectedSortPercentage;
    private long inscannedSortBatch;
    private String containerNr;
    private int deliveryFee;
    /**
     * Transient, so default serialization skips all four dates; writeObject and readObject write
     * and restore them explicitly.
     */
    private transient Date instructionsStartDate;
    private transient Date instructionsEndDate;
    
    private DTORoute dtoRoute;

    private transient Date activeDate;
    private transient Date inactiveDate;
    /**
     * Backs the IPOSequence sequence number and is separate from sortSequence, which has its own
     * accessors.
     */
    private short countSequence;
    
    // Link to the original route stop that this route stop was moved from.
    private RouteStop movedRouteStop;
    
    // Link to the copy of the route stop.
    private long stopID;
    
    // Helper telling whether this route stop does or does not have deliveries in the db.
    private boolean hasDeliveryStop;
    
    // Movable fields configuration.
    private ArrayList<DialogFlexFields> allDialogFlexFields;
    
    private short sortSequence; // sort order of the route stop
    private String routeStopCode;
    
    /**
     * Default constructor
     */
    public RouteStop() {
        // Uses -1 as the id of a stop that is not yet persisted and chains to the id constructor,
        // so defaults are filled the same way on both paths.
        this(-1L);
    }

    /**
     * Standard constructor for new objects that has yet to be persistant
     *
     * @param id Id of the object
     */
    public RouteStop(final long id) {
        super(id);
        // Filling defaults here gives every new stop open-ended instruction and active periods
        // that start at construction time.
        fillDefaultValues();
    }

    
    public int getDeliveryFee() {
    	return deliveryFee;
    }

    public void setDeliveryFee(int deliverFee) {
    	this.deliveryFee = deliverFee;
    }
    
    public int getStopNumber() {
        return stopNumber;
    }

    public void setStopNumber(int stopNumber) {
        this.stopNumber = stopNumber;
    }

    public int getSoilTickets() {
        return soilTickets;
    }

    public void setSoilTickets(int soilTickets) {
        this.soilTickets = soilTickets;
    }

    public String getRoutListInstructions() {
        return routListInstructions;
    }

    public void setRoutListInstructions(String routListInstructions) {
        this.routListInstructions = routListInstructions;
    }

    public void sethasRoutListInstructions(boolean hasroutListInstructions) {
        this.hasroutListInstructions = hasroutListInstructions;
    }
    
    public boolean gethasRoutListInstructions() {
        return hasroutListInstructions;
    }
    
    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public DeliveryPoint getDeliveryPoint() {
        return deliveryPoint;
    }

    public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }

    public Route getReturnRoute() {
        return returnRoute;
    }

    public void setReturnRoute(Route returnRoute) {
        this.returnRoute = returnRoute;
    }

    public ContactPerson getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(ContactPerson contactPerson) {
        this.contactPerson = contactPerson;
    }

    public int getStopType() {
        return stopType;
    }

    public void setStopType(int stopType) {
        this.stopType = stopType;
    }

    public SortBatchDefinition getSpecificSortBatchDefinition() {
        return specificSortBatchDefinition;
    }

    public void setSpecificSortBatchDefinition(SortBatchDefinition sortBatchDefinition) {
        this.specificSortBatchDefinition = sortBatchDefinition;
    }

    public int getExpectedSortPercentage() {
        return expectedSortPercentage;
    }

    public void setExpectedSortPercentage(int expectedSortPercentage) {
        this.expectedSortPercentage = expectedSortPercentage;
    }

    public long getSortBatchInscanned() {
    	return inscannedSortBatch;
    }
    
    public void setSortBatchInscanned(long inscannedSortBatch) {
     this.inscannedSortBatch = inscannedSortBatch;
    }
    
 
    public String getContainerNumber() {
        return containerNr;
    }

    public void setContainerNumber(String containerNr) {
        this.containerNr = containerNr;
    }

    /**
     * Populate the object with default values
     */
    @Override
    public void fillDefaultValues() {
        // Resets only the fields listed here. dbFlag, stopID, hasDeliveryStop, inscannedSortBatch,
        // maxFreqDeliveryScheme, dtoRoute, allDialogFlexFields and the instructions flag keep
        // their current values, which after construction are the Java defaults.
        stopNumber = 0;
        soilTickets = 0;
        routListInstructions = "";
        route = null;
        customer = null;
        deliveryPoint = null;
        returnRoute = null;
        contactPerson = null;
        stopType = 3;  // STOP_TYPE_MIXED
        travelMinutes = 0;
        serviceMinutes = 0;
        this.dpOpenHours = null;
        specificSortBatchDefinition = null;
        expectedSortPercentage = 0;
        containerNr = "";
        countSequence = 0;
        sortSequence = 0;
        routeStopCode = null;
        deliveryFee = 0;
        // Both periods start at the current ABSCalendar time and end at ABSUtil's max date, so
        // they stay open-ended until a caller narrows them. Each start date is its own Date
        // object.
        instructionsStartDate = new java.sql.Date(ABSCalendar.getInstance().getTime().getTime());
        instructionsEndDate = ABSUtil.getABSMaxDate();
        activeDate = new java.sql.Date(ABSCalendar.getInstance().getTime().getTime());
        inactiveDate = ABSUtil.getABSMaxDate();
       movedRouteStop = null;

    }

    // The transient dates are serialized as longs.
    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        // Default fields go first, then the four dates in the order instructions start,
        // instructions end, active, inactive. readObject depends on exactly this order.
        s.defaultWriteObject();
        s.writeLong(ABSUtil.fromDateToLong(instructionsStartDate));
        s.writeLong(ABSUtil.fromDateToLong(instructionsEndDate));
        s.writeLong(ABSUtil.fromDateToLong(activeDate));
        s.writeLong(ABSUtil.fromDateToLong(inactiveDate));

    }

    private void readObject(ObjectInputStream s) throws IOException,
            ClassNotFoundException {
        // Mirrors writeObject: default fields first, then four longs read back in the same order.
        // Changing the order in only one of the two methods puts values into the wrong fields and
        // breaks streams already written.
        s.defaultReadObject();
        instructionsStartDate = ABSUtil.fromLongToDate(s.readLong());
        instructionsEndDate = ABSUtil.fromLongToDate(s.readLong());
        activeDate = ABSUtil.fromLongToDate(s.readLong());
        inactiveDate = ABSUtil.fromLongToDate(s.readLong());
    }

    /**
     * Returns a copy of this Object
     *
     * @return a copy of this object
     */
    @Override
    public PersistentObject makeCopy() {
        // This override adds only the narrowing cast. It relies on PersistentObject.makeCopy
        // returning an object of this runtime class.
        RouteStop routestop = (RouteStop) super.makeCopy();
        return routestop;
    }

    /**
     * Returns the Object as a String.
     *
     * @return the Object as a String.
     */
    @Override
    public String toString() {
        // Related objects appear by ID only, or as the text null when unset. Dates, stop type,
        // timing and flags are left out.
        return "RouteStop: ID=" + getID() + ",stopNumber=" + this.stopNumber + ",soilTickets=" + this.soilTickets + ",route=" + ((route == null) ? "null" : String.valueOf(route.getID())) + ",customer=" + ((customer == null) ? "null" : String.valueOf(customer.getID())) + ",deliveryPoint=" + ((this.deliveryPoint == null) ? "null" : String.valueOf(this.deliveryPoint.getID())) + ",returnRoute=" + ((this.returnRoute == null) ? "null" : String.valueOf(this.returnRoute.getID())) + ",contactPerson=" + ((this.contactPerson == null) ? "null" : String.valueOf(this.contactPerson.getID())) + ",specificsortbact=" + ((this.specificSortBatchDefinition == null) ? "null" : String.valueOf(this.specificSortBatchDefinition.getID())) + " , expectedsortpercentage= " + this.expectedSortPercentage;
    }

    @Override
    public short getSequenceNumber() {
        return countSequence;
    }

    @Override
    public void setSequenceNumber(short sequenceNumber) {
        countSequence = sequenceNumber;
    }
    
    /**
     * Sets the dbFlag;
     *
     * @param newDbFlag Add/Delete/Update status flag
     */
    @Override
    public void setDbFlag(char newDbFlag) {
        dbFlag = newDbFlag;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    public DeliveryScheme getMaxFreqDeliveryScheme() {
        return maxFreqDeliveryScheme;
    }

    public void setMaxFreqDeliveryScheme(DeliveryScheme ds) {
        maxFreqDeliveryScheme = ds;
    }

    /**
     * From an ArrayList of RouteStop objects returns those whose route's
     * driving day has the given id; null if the list is null or empty.
     */
    public static ArrayList getRouteStopsForDay(ArrayList routeStops, int dayOfWeek) {
        // A null or empty input gives null, while a non-empty input with no stop on that day gives
        // an empty list, so callers must handle both results.
        if (routeStops != null && !routeStops.isEmpty()) {
            ArrayList data = new ArrayList();
            RouteStop rs = null;
            for (Iterator it = routeStops.iterator(); it.hasNext();) {
                // Each element must be a RouteStop whose route and driving day are set, because
                // the cast and the chained calls assume both.
                rs = (RouteStop) it.next();
                // Example: stops whose driving days have IDs 1, 3 and 1, with dayOfWeek 1, give a
                // new list holding the first and third stops in input order.
                if (rs.getRoute().getDrivingDay().getID() == dayOfWeek) {
                    data.add(rs);
                }
            }
            return data;
        }
        return null;
    }

    public void setTravelMinutes(int i) {
        travelMinutes = i;
    }

    public int getTravelMinutes() {
        return travelMinutes;
    }

    public void setServiceMinutes(int i) {
        serviceMinutes = i;
    }

    public int getServiceMinutes() {
        return serviceMinutes;
    }

    public void setDPOpenHours(DeliveryPointOpeningHour dpOpenHours) {
        this.dpOpenHours = dpOpenHours;
    }

    public DeliveryPointOpeningHour getDPOpenHours() {
        return this.dpOpenHours;
    }

    public Date getInstructionsStartDate() {
        return instructionsStartDate;
    }

    public void setInstructionsStartDate(Date instructionsStartDate) {
        this.instructionsStartDate = instructionsStartDate;
    }

    public Date getInstructionsEndDate() {
        return instructionsEndDate;
    }

    public void setInstructionsEndDate(Date instructionsEndDate) {
        this.instructionsEndDate = instructionsEndDate;
    }

    public DTORoute getDTORoute() {
        return dtoRoute;
    }

    public void setDTORoute(DTORoute dtoRoute) {
        this.dtoRoute = dtoRoute;
    }

    public void setActiveDate(Date dtActiveDate) {
        this.activeDate = dtActiveDate;
    }

    public Date getActiveDate() {
        return this.activeDate;
    }

    public void setInactiveDate(Date dtInactiveDate) {
        this.inactiveDate = dtInactiveDate;
    }

    public Date getInactiveDate() {
        return this.inactiveDate;
    }

    public boolean isActive() {
        // Today comes from the system clock here, whereas fillDefaultValues uses ABSCalendar.
        java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
        // A missing active or inactive date makes the stop inactive. Reading compareSQLDates as a
        // signed comparison, the stop is active from its active date up to the day before its
        // inactive date. For example, with active day 1 and inactive day 10, days 1 to 9 are
        // active and day 10 is not.
        if (getActiveDate()!=null && getInactiveDate()!=null && ABSUtil.compareSQLDates(getActiveDate(), today) <= 0 && ABSUtil.compareSQLDates(getInactiveDate(), today) > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void setMovedRouteStop(RouteStop movedRouteStop) {
        this.movedRouteStop = movedRouteStop;
    }
    
    public RouteStop getMovedRouteStop(){
        return movedRouteStop;
    }

    public boolean isActiveFuture() {
        java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
        // Uses the same null rule as isActive, but the active date must lie after today. On a
        // given day a stop is therefore never both active and active-future, and a stop whose
        // inactive date has passed is neither.
        if (getActiveDate() != null && getInactiveDate() != null && ABSUtil.compareSQLDates(getActiveDate(), today) > 0 && ABSUtil.compareSQLDates(getInactiveDate(), today) > 0) {
            return true;
        } else {
            return false;
        }
    }
    public void setStopID(long stopID){
        this.stopID=stopID;
    }
    
    public long getStopID(){
        return stopID;
    }
    
    public void setHasDeliveryStop(boolean hasDeliveryStop){
        this.hasDeliveryStop = hasDeliveryStop;
    }    
    public boolean isHasDeliveryStop(){
        return hasDeliveryStop;
    }

    public short getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(short sortSequence) {
        this.sortSequence = sortSequence;
    }
    
    /* Movable fields functionality */
    
    @Override
    public ArrayList<DialogFlexFields> getAllDialogFlexFields(){
        // Returns the stored list itself, so changes made through it affect this stop. It stays
        // null until set, because fillDefaultValues does not touch it.
        return allDialogFlexFields;
    }

    @Override
    public void setAllDialogFlexFields(ArrayList<DialogFlexFields> allDialogFlexFields){
        this.allDialogFlexFields = allDialogFlexFields;
    }
    
     public String getRouteStopCode() {
    	return routeStopCode;
    }

    public void setRouteStopCode(String routeStopCode) {
    	this.routeStopCode = routeStopCode;
    }
}
