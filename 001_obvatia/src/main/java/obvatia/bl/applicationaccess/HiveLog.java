package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.Plant;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

/**
 * This class represents a hive log entry.
 *
 */
public class HiveLog extends PersistentObject {

	/**
	 * Types of hive log entries.
	 */
	public static final int TYPE_OPTIMISATION_ALGORITHM = 1;
	public static final int TYPE_DELETED_RESERVATION = 2;
	public static final int TYPE_OCCUPIED_LOCATION = 3;
	public static final int TYPE_UNEXPECTED_SHORT = 4;

	private Route route;

	private int type;

	private int locationRequested;

	private int locationReturned;

	private int locationOccupied;

	private int optimisationMeasure;

	private int fragmentationMeasure;

	private int reservationsDeleted;

	private Route alreadyOccupiedByRoute;

	private int distanceOutOfPlace;

	private SysUserProfile storedByUser;

	private Customer shortedCustomer;

	private Plant plant;

	private transient Date loggedDate;

	/**
	 * Creates new HiveLog instance.
	 */
	public HiveLog() {
		this(-1);
	}

	/**
	 * Creates new HiveLog instance with given ID.
	 */
	public HiveLog(final long id) {
		super(id);
	}

	@Override
	public void fillDefaultValues() {
		route = null;
		type = TYPE_OPTIMISATION_ALGORITHM;
		locationRequested = 0;
		locationReturned = 0;
		locationOccupied = 0;
		optimisationMeasure = 0;
		fragmentationMeasure = 0;
		reservationsDeleted = 0;
		alreadyOccupiedByRoute = null;
		distanceOutOfPlace = 0;
		storedByUser = null;
		shortedCustomer = null;
		plant = null;
		loggedDate = null;
	}

	/**
	 * Get route attribute.
	 * @return route attribute for hive
	 */
	public Route getRoute() {
		return route;
	}

	/**
	 * Set route attribute.
	 * @param route route to set
	 */
	public void setRoute(final Route route) {
		this.route = route;
	}

	/**
	 * Get type attribute.
	 * @return type attribute for hive
	 */
	public int getType() {
		return type;
	}

	/**
	 * Set type attribute.
	 * @param type type to set
	 */
	public void setType(final int type) {
		this.type = type;
	}

	/**
	 * Get location requested attribute.
	 * @return location requested attribute for hive log
	 */
	public int getLocationRequested() {
		return locationRequested;
	}

	/**
	 * Set location requested attribute.
	 * @param locationRequested number of locations requested
	 */
	public void setLocationRequested(final int locationRequested) {
		this.locationRequested = locationRequested;
	}

	/**
	 * Get location returned attribute.
	 * @return location returned attribute for hive log
	 */
	public int getLocationReturned() {
		return locationReturned;
	}

	/**
	 * Set location returned attribute.
	 * @param locationReturned number of returned locations
	 */
	public void setLocationReturned(final int locationReturned) {
		this.locationReturned = locationReturned;
	}

	/**
	 * Get location occupied attribute.
	 * @return location occupied attribute for hive log
	 */
	public int getLocationOccupied() {
		return locationOccupied;
	}

	/**
	 * Set location occupied attribute.
	 * @param locationOccupied number of occupied locations
	 */
	public void setLocationOccupied(final int locationOccupied) {
		this.locationOccupied = locationOccupied;
	}

	/**
	 * Get optimisation measure attribute.
	 * @return optimisation measure attribute for hive log
	 */
	public int getOptimisationMeasure() {
		return optimisationMeasure;
	}

	/**
	 * Set optimisation measure attribute.
	 * @param optimisationMeasure optimisation measure attribute
	 */
	public void setOptimisationMeasure(final int optimisationMeasure) {
		this.optimisationMeasure = optimisationMeasure;
	}

	/**
	 * Get fragmentation measure attribute.
	 * @return fragmentation measure attribute for hive log
	 */
	public int getFragmentationMeasure() {
		return fragmentationMeasure;
	}

	/**
	 * Set fragmentation measure attribute.
	 * @param fragmentationMeasure fragmentation measure attribute
	 */
	public void setFragmentationMeasure(final int fragmentationMeasure) {
		this.fragmentationMeasure = fragmentationMeasure;
	}

	/**
	 * Get reservations deleted attribute.
	 * @return reservations deleted attribute for hive log
	 */
	public int getReservationsDeleted() {
		return reservationsDeleted;
	}

	/**
	 * Set reservations deleted attribute.
	 * @param reservationsDeleted reservations deleted attribute
	 */
	public void setReservationsDeleted(final int reservationsDeleted) {
		this.reservationsDeleted = reservationsDeleted;
	}

	/**
	 * Get already occupied by route attribute.
	 * @return already occupied by route attribute for hive log
	 */
	public Route getAlreadyOccupiedByRoute() {
		return alreadyOccupiedByRoute;
	}

	/**
	 * Set already occupied by route attribute.
	 * @param alreadyOccupiedByRoute already occupied by route attribute
	 */
	public void setAlreadyOccupiedByRoute(final Route alreadyOccupiedByRoute) {
		this.alreadyOccupiedByRoute = alreadyOccupiedByRoute;
	}

	/**
	 * Get distance out of place attribute.
	 * @return distance out of place attribute for hive log
	 */
	public int getDistanceOutOfPlace() {
		return distanceOutOfPlace;
	}

	/**
	 * Set distance out of place attribute.
	 * @param distanceOutOfPlace distance out of place attribute
	 */
	public void setDistanceOutOfPlace(final int distanceOutOfPlace) {
		this.distanceOutOfPlace = distanceOutOfPlace;
	}

	/**
	 * Get stored by user attribute.
	 * @return stored by user attribute for hive log
	 */
	public SysUserProfile getStoredByUser() {
		return storedByUser;
	}

	/**
	 * Set stored by user attribute.
	 * @param storedByUser stored by user attribute
	 */
	public void setStoredByUser(final SysUserProfile storedByUser) {
		this.storedByUser = storedByUser;
	}


	/**
	 * Get shorted customer attribute.
	 * @return shorted customer attribute for hive log
	 */
	public Customer getShortedCustomer() {
		return shortedCustomer;
	}

	/**
	 * Set shorted customer attribute.
	 * @param shortedCustomer shorted customer attribute
	 */
	public void setShortedCustomer(final Customer shortedCustomer) {
		this.shortedCustomer = shortedCustomer;
	}

	/**
	 * Get plant attribute.
	 * @return plant attribute for hive log
	 */
	public Plant getPlant() {
		return plant;
	}

	/**
	 * Set plant attribute.
	 * @param plant plant to set
	 */
	public void setPlant(final Plant plant) {
		this.plant = plant;
	}

	/**
	 * Get logged date attribute.
	 * @return logged date attribute for hive log
	 */
	public Date getLoggedDate() {
		return loggedDate;
	}

	/**
	 * Set logged date attribute.
	 * @param loggedDate logged date attribute
	 */
	public void setLoggedDate(final Date loggedDate) {
		this.loggedDate = loggedDate;
	}


	/**
	 * Writes the default fields and then the transient logged date as a long.
	 */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException  {       
		s.defaultWriteObject();
        s.writeLong(ABSUtil.fromDateToLong(loggedDate));
	}

	/**
	 * Reads the default fields and then restores the logged date from a long.
	 */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException  {
    	s.defaultReadObject();
    	loggedDate = ABSUtil.fromLongToDate(s.readLong());
    }
}
