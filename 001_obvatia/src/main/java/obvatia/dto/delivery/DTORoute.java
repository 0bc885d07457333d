/*
 * Holds route data as a PersistentObject keyed by the route ID that every constructor passes to
 * super. Each constructor fills a different subset of fields, and setters fill the rest. getRoute
 * copies part of that state onto a business Route. Custom serialization writes the two transient
 * times as longs after the default fields and reads them back in the same order.
 */
package obvatia.dto.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.Depot;
import obvatia.bl.plant.Employee;
import obvatia.dto.DTOCodeDesc;
import obvatia.dto.plant.DTOEmployee;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.sql.Time;

public class DTORoute extends PersistentObject {
    private int number;
    private String description;
    private DTOCodeDesc drivingDay;
    private Depot depot;
    private int printOrderForm; //O - Don't print; 1 - Print
    private boolean spareRoute;
    private DeliveryScheme deliveryScheme;
    private Employee routeManager;
    /**
     * Marked transient so default serialization skips it; writeObject and readObject carry it,
     * together with endTime, as a long instead.
     */
    private transient Time startTime;
    private transient Time endTime;
    private DTOEmployee driver;
    
    private String routeCode;
    
    private long routeControlId;
    
    private String drivingDateDayOfWeek;

    /**
     * Only constructor that sets drivingDateDayOfWeek; the others leave it null until
     * setDrivingDateDayOfWeek is called.
     */
    public DTORoute(long _routeID, int number, String description, DTOCodeDesc drivingDay, String drivingDateDayOfWeek){
        super(_routeID);
        this.number = number;
        this.description = description;
        this.drivingDay = drivingDay;
        this.drivingDateDayOfWeek = drivingDateDayOfWeek;
    }
    
    public DTORoute(long _routeID, int number, String description, DTOCodeDesc drivingDay){
        super(_routeID);
        this.number = number;
        this.description = description;
        this.drivingDay = drivingDay;
    }

    public DTORoute (long routeID) {
        super (routeID);
    }
    
    /**
     * Delegates with an empty description and a null driving day, so getDrivingDay returns null
     * for routes built this way.
     */
    public DTORoute (long routeID, int routeNr) {
        this (routeID, routeNr, "", null);
    }
    
    /**
     * Only constructor that sets spareRoute and printOrderForm; neither field has a setter, so
     * every other constructor leaves them at false and 0.
     */
    public DTORoute (long _routeID, int routeNr, String routeDesc, boolean bSpareRoute, int iPrintOrderForm, DeliveryScheme delScheme){
        super (_routeID);
        this.number = routeNr;
        this.description = routeDesc;
        this.spareRoute = bSpareRoute;
        this.deliveryScheme = delScheme;
        this.printOrderForm = iPrintOrderForm;
    }
    
    public void setDepot(Depot depot) {
        this.depot = depot;
    }
    
    public Depot getDepot() {
        return depot;
    }
    
    public void setDeliveryScheme (DeliveryScheme delScheme) {
        this.deliveryScheme = delScheme;
    }
    
    public DeliveryScheme getDeliveryScheme() {
        return deliveryScheme;
    }
    
    public boolean isSpareRoute() {
        return spareRoute;
    }
    
    @Override
    public void fillDefaultValues () {
        
    }
    
    /**
     * Returns the same field as getNumber.
     */
    public int getRouteNumber () {
        return number;
    }
    
    public String getDescription() {
        return description;
    }

    public DTOCodeDesc getDrivingDay() {
        return drivingDay;
    }

    public int getPrintOrderForm() {
        return printOrderForm;
    }
    
    /**
     * Copies only the ID, depot, number, spare flag, delivery scheme and description onto a new
     * Route; driving day, print flag, route manager, times, driver, route code and route control
     * ID are not carried over, so callers needing them must read them from this object.
     */
    public Route getRoute () {
        Route route = new Route (getID());
        route.setDepot(getDepot());
        route.setRouteNumber (getRouteNumber());
        route.setSpareRoute (isSpareRoute());
        route.setDeliveryScheme (getDeliveryScheme());
        route.setDescription (getDescription());
        return route;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setDrivingDay(DTOCodeDesc drivingDay) {
        this.drivingDay = drivingDay;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRouteManager(Employee routeManager) {
        this.routeManager = routeManager;
    }

    public Employee getRouteManager() {
        return routeManager;
    }

    public Time getStartTime() {
        return startTime;
    }

    public void setStartTime(Time startTime) {
        this.startTime = startTime;
    }

    public Time getEndTime() {
        return endTime;
    }

    public void setEndTime(Time endTime) {
        this.endTime = endTime;
    }

    public DTOEmployee getDriver() {
        return driver;
    }

    public void setDriver(DTOEmployee driver) {
        this.driver = driver;
    }
    
    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    /**
     * @return the drivingDateDayOfWeek
     */
    public String getDrivingDateDayOfWeek() {
        return drivingDateDayOfWeek;
    }

    /**
     * @param drivingDateDayOfWeek the drivingDateDayOfWeek to set
     */
    public void setDrivingDateDayOfWeek(String drivingDateDayOfWeek) {
        this.drivingDateDayOfWeek = drivingDateDayOfWeek;
    }
    
    /**
     * Writes the non-transient fields first, then start and end time as longs; readObject reads
     * the two longs in this same order after defaultReadObject, so reordering either side would
     * swap the times or misread the stream.
     */
    private synchronized void writeObject(java.io.ObjectOutputStream s) throws IOException {
      s.defaultWriteObject();
      s.writeLong (ABSUtil.fromTimeToLong (startTime));
      s.writeLong (ABSUtil.fromTimeToLong (endTime));
    }

    /**
     * Mirrors writeObject: default fields first, then startTime, then endTime.
     */
    private void readObject (java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
      s.defaultReadObject();
      startTime = ABSUtil.fromLongToTime (s.readLong());
      endTime = ABSUtil.fromLongToTime (s.readLong());
    }
    
    public void setRouteControlId(long routeControlId) {
        this.routeControlId = routeControlId;
    }

    
    public long getRouteControlId() {
        return routeControlId;
    }
    
    @Override
    public String toString() {
        // String concatenation turns a null route code or description into the text null, e.g. a
        // route with no code and description North prints "null North".
        return getRouteCode() + " " + getDescription();
    }
}
