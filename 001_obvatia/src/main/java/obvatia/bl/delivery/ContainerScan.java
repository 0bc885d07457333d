/*
 * Holds one container scan record as a persistent object: when and where it was scanned, the two
 * scanned identifiers, the container, its type and tare weight, the stays it moves between, the
 * transaction type and the calendar year, week and day number. Both constructors pass an ID to the
 * superclass and then call fillDefaultValues, so a new instance starts with null references, empty
 * strings, false and zeros. Plain getters and setters give access to each field, and toString
 * prints each referenced object only by its ID.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.TransactionType;

import java.sql.Timestamp;

public class ContainerScan extends PersistentObject {

  /**
   * Property-name constants whose values spell the field names, except CONTAINER_ID, whose value
   * is container_ID while the field is containerID; nothing in this class reads them.
   */
  public final static String SCANTIMESTAMP = "scanTimestamp";
  public final static String BUSINESSUNIT = "businessUnit";
  public final static String PRIMARYID = "primaryID";
  public final static String SECONDARYID = "secondaryID";
  public final static String DISTRIBUTIONPOINT = "distributionPoint";
  public final static String CONTAINERTYPE = "containerType";
  public final static String STAY = "stay";
  public final static String PREVSTAY = "prevStay";
  public final static String TRANSACTIONTYPE = "transactionType";
  public final static String SCANSTATION = "scanStation";
  public final static String CUSTOMEROWNED = "customerOwned";
  public final static String YEAR = "year";
  public final static String WEEK = "week";
  public final static String DAYNO = "dayNo";
  public final static String CONTAINER_ID = "container_ID";
  public final static String TAREWEIGHT = "tareWeight";

  private Timestamp scanTimestamp;
  private BusinessUnit businessUnit;
  private String primaryID;
  private String secondaryID;
  private DistributionPoint distributionPoint;
  private ContainerType containerType;
  private Stay stay;
  private Stay prevStay;
  private TransactionType transactionType;
  private String scanStation;
  private boolean customerOwned;
  private int year;
  private int week;
  private int dayNo;
  /**
   * Separate from the ID kept by the superclass; toString prints both, this one under the key
   * container_ID.
   */
  private long containerID;
  private double tareWeight;

  /**
   * Truck load details for the scan. Neither fillDefaultValues nor toString touches this field, so
   * it keeps whatever value was last set.
   */
  private ContainerTruckLoadDetailsDTO containerTruckLoadDetailsDTO;
  private RouteControl routeControl;

  /**
   * Builds an instance with ID -1 through the other constructor, which also applies the defaults.
   */
  public ContainerScan() {
    this(-1);
  }

  public ContainerScan(long anID) {
    super(anID);
    fillDefaultValues();
  }

  public Timestamp getScanTimestamp() {
    return scanTimestamp;
  }

  public void setScanTimestamp(Timestamp scanTimestamp) {
    this.scanTimestamp = scanTimestamp;
  }

  public BusinessUnit getBusinessUnit() {
    return businessUnit;
  }

  public void setBusinessUnit(BusinessUnit businessUnit) {
    this.businessUnit = businessUnit;
  }

  public String getPrimaryID() {
    return primaryID;
  }

  public void setPrimaryID(String primaryID) {
    this.primaryID = primaryID;
  }

  public String getSecondaryID() {
    return secondaryID;
  }

  public void setSecondaryID(String secondaryID) {
    this.secondaryID = secondaryID;
  }

  public DistributionPoint getDistributionPoint() {
    return distributionPoint;
  }

  public void setDistributionPoint(DistributionPoint distributionPoint) {
    this.distributionPoint = distributionPoint;
  }

    public ContainerType getContainerType() {
    return containerType;
  }

  public void setContainerType(ContainerType containerType) {
    this.containerType = containerType;
  }

  public Stay getStay() {
    return stay;
  }

  public void setStay(Stay stay) {
    this.stay = stay;
  }

  public Stay getPrevStay() {
    return prevStay;
  }

  public void setPrevStay(Stay prevStay) {
    this.prevStay = prevStay;
  }

  public TransactionType getTransactionType() {
    return transactionType;
  }

  public void setTransactionType(TransactionType transactionType) {
    this.transactionType = transactionType;
  }

  public String getScanStation() {
    return scanStation;
  }

  public void setScanStation(String scanStation) {
    this.scanStation = scanStation;
  }

  public boolean isCustomerOwned() {
    return customerOwned;
  }

  public void setCustomerOwned(boolean customerOwned) {
    this.customerOwned = customerOwned;
  }

  public int getYear() {
    return year;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public int getWeek() {
    return week;
  }

  public void setWeek(int week) {
    this.week = week;
  }

  public int getDayNo() {
    return dayNo;
  }

  public void setDayNo(int dayNo) {
    this.dayNo = dayNo;
  }

  public long getContainerID() {
    return containerID;
  }

  public void setContainerID(long containerID) {
    this.containerID = containerID;
  }

  public double getTareWeight() {
    return tareWeight;
  }

  public void setTareWeight(double tareWeight) {
    this.tareWeight = tareWeight;
  }

  public ContainerTruckLoadDetailsDTO getContainerTruckLoadDetailsDTO() {
    return containerTruckLoadDetailsDTO;
  }

  public void setContainerTruckLoadDetailsDTO(ContainerTruckLoadDetailsDTO containerTruckLoadDetailsDTO) {
    this.containerTruckLoadDetailsDTO = containerTruckLoadDetailsDTO;
  }

  public RouteControl getRouteControl() {
    return routeControl;
  }

  public void setRouteControl(RouteControl routeControl) {
    this.routeControl = routeControl;
  }

  /**
   * Resets the scanned values to their empty state: references to null, the three strings to
   * empty, the flag to false and the numbers to zero. Calling it again clears a reused instance,
   * but the truck load details survive the reset.
   */
  public void fillDefaultValues() {
    scanTimestamp = null;
    businessUnit = null;
    primaryID = "";
    secondaryID = "";
    distributionPoint = null;
    containerType = null;
    stay = null;
    prevStay = null;
    transactionType = null;
    scanStation = "";
    customerOwned = false;
    year = 0;
    week = 0;
    dayNo = 0;
    containerID = 0;
    tareWeight = 0D;
    routeControl = null;
  }

  /**
   * Casts the superclass copy back to ContainerScan, which works only if that copy keeps the
   * runtime class. No field is copied here, so whatever the superclass copies is the whole result.
   */
  public PersistentObject makeCopy() {
    ContainerScan containerscan = (ContainerScan) super.makeCopy();
    return containerscan;
  }

  /**
   * Each reference is printed as its ID or the word null, so an instance fresh from
   * fillDefaultValues prints without a NullPointerException. Truck load details and route control
   * are left out.
   */
  public String toString() {
    return "ContainerScan: ID=" + getID() +
           ",scanTimestamp=" + scanTimestamp +
           ",businessUnit=" + (businessUnit == null ? "null" : businessUnit.getID()) +
           ",primaryID=" + primaryID +
           ",secondaryID=" + secondaryID +
           ",distributionPoint=" + (distributionPoint == null ? "null" : distributionPoint.getID()) +
           ",containerType=" + (containerType == null ? "null" : containerType.getID()) +
           ",stay=" + (stay == null ? "null" : stay.getID()) +
           ",prevStay=" + (prevStay == null ? "null" : prevStay.getID()) +
           ",transactionType=" + (transactionType == null ? "null" : transactionType.getID()) +
           ",scanStation=" + scanStation +
           ",customerOwned=" + customerOwned +
           ",year=" + year +
           ",week=" + week +
           ",dayNo=" + dayNo +
           ",container_ID=" + containerID +
           ",tareWeight=" + tareWeight;
  }
}
