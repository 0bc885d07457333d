/*
 * Extends a straight even return record with delivery quantities, a packing-note-per-scheme ID,
 * two single-character database flags, soil count data, circulating inventory, an origin text and
 * a route control. Each constructor calls fillDefaultValues after the superclass constructor,
 * setting markers such as -1 and -999. Related StraightEvenReturn records can be attached as
 * LinkedStrEvenReturn snapshots and looked up by ID. Two factory methods derive new
 * StraightEvenReturn records from this one, one for the past and one for the future.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.SoilCountLine;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.customer.ProductListPerCustomer;

import java.util.ArrayList;
import java.util.Iterator;

public class DeliveryOrPickUp extends StraightEvenReturn implements IPOChild {

  private long packingNotePerDelSchemeID;
  private int qtyToBeDelivered;
  private int qtyDelivered;

  private char dbFlag;
  private char dbFlagPNLPDS;
  /**
   * Raw list of LinkedStrEvenReturn snapshots. It stays null until the first
   * addLinkedStrEvenReturnRecord call, so readers must handle null.
   */
  private ArrayList linkedStraightEvenReturnRecords;
  private int soilCountMethod;

  private SoilCountLine soilCountLine;
  private ProductListPerCustomer plpc;
  /**
   * Protected, so subclasses can set it directly; it holds -999 after fillDefaultValues until a
   * value is set.
   */
  protected int circulatingInventory;

  /**
   * Kept apart from the inherited delivery scheme that equals compares; fillDefaultValues leaves
   * this field and routeControl unchanged.
   */
  private DeliveryScheme deliverySchemeToDisplay;
  private String origin;
  private RouteControl routeControl;


  public DeliveryOrPickUp() {
    this(0);
  }

  public DeliveryOrPickUp(long anID) {
    super(anID);
    fillDefaultValues();
  }

  public int getQtyToBeDelivered() {
    return qtyToBeDelivered;
  }

  public void setQtyToBeDelivered(int aQtyToBeDelivered) {
    this.qtyToBeDelivered = aQtyToBeDelivered;
  }


  public int getQtyDelivered() {
    return qtyDelivered;
  }

  public void setQtyDelivered(int aQtyDelivered) {
    this.qtyDelivered = aQtyDelivered;
  }


  public long getPackingNotePerDelSchemeID() {
    return packingNotePerDelSchemeID;
  }

  public void setPackingNotePerDelSchemeID(long aPackingNotePerDelSchemeID) {
    this.packingNotePerDelSchemeID = aPackingNotePerDelSchemeID;
  }

  /**
   * Runs the inherited defaults first so the values set here win for this class. If
   * packingNotePerDelSchemeID is never set, its -1 reaches the PackingNoteLine built in
   * createFutureStraightEvenReturn.
   */
  public void fillDefaultValues() {
    super.fillDefaultValues();

    packingNotePerDelSchemeID = -1;
    qtyToBeDelivered = 0;
    qtyDelivered = 0;
    dbFlag = ' ';
    dbFlagPNLPDS = ' ';
    linkedStraightEvenReturnRecords = null;
    soilCountMethod = 0;
    soilCountLine = null;
    plpc = null;
    circulatingInventory = -999;
    origin = "";
  }

  public char getDbFlag() {
    return dbFlag;
  }

  public void setDbFlag(char dbFlag) {
    this.dbFlag = dbFlag;
  }

  public char getDbFlagPNLPDS() {
    return dbFlagPNLPDS;
  }

  public void setDbFlagPNLPDS(char aDbFlagPNLPDS) {
    this.dbFlagPNLPDS = aDbFlagPNLPDS;
  }

  /**
   * Creates the list on first use, then stores a snapshot built from the given record's ID,
   * pick-up date, expected and returned quantities and packing note line, as read at call time.
   * Adding the same record twice keeps two entries, and a null argument throws a
   * NullPointerException.
   */
  public void addLinkedStrEvenReturnRecord(StraightEvenReturn aStraightEvenReturn){
    if(linkedStraightEvenReturnRecords == null)
      linkedStraightEvenReturnRecords = new ArrayList();

    linkedStraightEvenReturnRecords.add(new LinkedStrEvenReturn(aStraightEvenReturn.getID(),aStraightEvenReturn.getPickUpDate(),aStraightEvenReturn.getQtyExpected(),aStraightEvenReturn.getQtyReturned(),aStraightEvenReturn.getPackingNoteLine()));
  }

  /**
   * Returns the live list itself, or null if no record was ever added.
   */
  public ArrayList getLinkedStrEvenReturnRecords(){
    return linkedStraightEvenReturnRecords;
  }

  /**
   * Only objects of exactly this class can be equal. Product, size definition, finishing method,
   * stop, the stop's customer and distribution point must be non-null on both sides, because their
   * IDs are read without checks. Delivery schemes match when both are null or both have the same
   * ID; one null and one set gives false. Quantities, flags and the record ID are ignored, so two
   * records with different quantities for the same product and stop are equal.
   */
  public boolean equals(Object obj) {
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;

    DeliveryOrPickUp dop = (DeliveryOrPickUp) obj;
    if (dop.getProduct().getID() == getProduct().getID() &&
        dop.getSizeDefinition().getID() == getSizeDefinition().getID() &&
        dop.getFinishingMethod().getID() == getFinishingMethod().getID() &&
        ((dop.getDeliveryScheme() == null && getDeliveryScheme() == null)||(dop.getDeliveryScheme() != null && getDeliveryScheme() != null && dop.getDeliveryScheme().getID() == getDeliveryScheme().getID())) &&
        dop.getStop().getID() == getStop().getID() &&
        dop.getStop().getCustomer().getID() == getStop().getCustomer().getID()&&
        dop.getDistributionPoint().getID() == getDistributionPoint().getID()) {


      return true;
    } else {
      return false;
    }
  }

  public int hashCode() {
    return super.hashCode();
  }

  /**
   * Walks the linked snapshots and returns true at the first whose ID equals the argument. An
   * argument of -1, a null or empty list gives false, and entries holding -1 are skipped. Any
   * exception during the walk, such as a ClassCastException from another element type in the raw
   * list, also gives false.
   */
  public boolean isSERInLinkList(long aStraightEvenReturn_ID){

  try{
    if(aStraightEvenReturn_ID == -1)
      return false;

    if(linkedStraightEvenReturnRecords == null)
      return false;

    Iterator it = linkedStraightEvenReturnRecords.iterator();

    while(it.hasNext()){
      LinkedStrEvenReturn listObj = (LinkedStrEvenReturn)it.next();

      if(listObj.getStraightEvenReturnID() != -1)
        if(listObj.getStraightEvenReturnID() == aStraightEvenReturn_ID)
          return true;
    }

    return false;

  } catch (Exception ex) {
    return false;
  }

  }


  /**
   * When a stop is present, its customer must be non-null, because the customer ID is read without
   * a check.
   */
  public String toString() {
    return "DeliveryOrPickUp: ID=" + getID() +
           ",processBusinessUnit=" + (getProcessBusinessUnit() == null ? "null" : getProcessBusinessUnit().getID()) +
           ",distributionPoint=" + (getDistributionPoint() == null ? "null" : getDistributionPoint().getID()) +
           ",product=" + (getProduct() == null ? "null" : getProduct().getID()) +
           ",sizeDefinition=" + (getSizeDefinition() == null ? "null" : getSizeDefinition().getID()) +
           ",finishingMethod=" + (getFinishingMethod() == null ? "null" : getFinishingMethod().getID()) +
           ",deliveryScheme=" + (getDeliveryScheme() == null ? "null" : getDeliveryScheme().getID()) +
           ",qtyExpected=" + getQtyExpected() + ",endContract="+isEndContract() +
           ",qtyReturned=" + getQtyReturned() +
           ",status=" + (getStatus() == null ? "null" : getStatus().getID()) +
           ",stop=" + (getStop() == null ? "null" : getStop().getID()) +
           ",customer=" + (getStop() == null ? "null" : getStop().getCustomer().getID()) +
           ",packingNoteLine=" + (getPackingNoteLine() == null ? "null" :getPackingNoteLine().getID()) +

           ",packingNotePerDelSchemeID=" + packingNotePerDelSchemeID +
           ",qtyToBeDelivered=" + qtyToBeDelivered +
           ",qtyDelivered=" + qtyDelivered +
           ",dbFlag=" + dbFlag +
           ",dbFlagPNLPDS=" + dbFlagPNLPDS;
  }

  /**
   * Shorter form with abbreviated keys; it drops the process business unit, end contract and
   * status.
   */
  public String toString2() {
    return "DeliveryOrPickUp: ID=" + getID() +
        ",dip=" + (getDistributionPoint() == null ? "null" : getDistributionPoint().getID()) +
        ",pro=" + (getProduct() == null ? "null" : getProduct().getID()) +
           ",sd=" + (getSizeDefinition() == null ? "null" : getSizeDefinition().getID()) +
           ",fm=" + (getFinishingMethod() == null ? "null" : getFinishingMethod().getID()) +
           ",ds=" + (getDeliveryScheme() == null ? "null" : getDeliveryScheme().getID()) +
           ",qtyExpected=" + getQtyExpected() +
           ",qtyReturned=" + getQtyReturned() +
           ",stop=" + (getStop() == null ? "null" : getStop().getID()) +
           ",cust=" + (getStop() == null ? "null" : getStop().getCustomer().getID()) +
           ",pnl=" + (getPackingNoteLine() == null ? "null" :getPackingNoteLine().getID()) +

           ",packingNotePerDelSchemeID=" + packingNotePerDelSchemeID +
           ",qtyToBeDelivered=" + qtyToBeDelivered +
           ",qtyDelivered=" + qtyDelivered +
           ",dbFlag=" + dbFlag +
           ",dbFlagPNLPDS=" + dbFlagPNLPDS;
  }

  /**
   * Copies this record's keys into a new StraightEvenReturn for an earlier pick-up: nothing
   * expected, the returned quantity carried over, no packing note line and the same stop. For
   * example, qtyDelivered 5 and qtyReturned 3 give expected 0 and returned 3.
   */
  public StraightEvenReturn createPastStraightEvenReturn() {
	  StraightEvenReturn straightEvenReturn = new StraightEvenReturn();

    straightEvenReturn.setProcessBusinessUnit(getProcessBusinessUnit());
    straightEvenReturn.setDistributionPoint(getDistributionPoint());
    straightEvenReturn.setProduct(getProduct());
    straightEvenReturn.setSizeDefinition(getSizeDefinition());
    straightEvenReturn.setFinishingMethod(getFinishingMethod());
    straightEvenReturn.setDeliveryScheme(getDeliveryScheme());
    straightEvenReturn.setQtyExpected(0);
    straightEvenReturn.setEndContract(false);
    straightEvenReturn.setQtyReturned(getQtyReturned());
    straightEvenReturn.setPackingNoteLine(null);
    straightEvenReturn.setStop(getStop());
    return straightEvenReturn;
  }

  /**
   * Builds the follow-up record: what was delivered becomes what is expected back, the packing
   * note line is a new PackingNoteLine made from packingNotePerDelSchemeID, and the stop is left
   * null. With qtyDelivered 5 and qtyReturned 3, the result expects 5 and has returned 3.
   */
  public StraightEvenReturn createFutureStraightEvenReturn() {
    StraightEvenReturn straightEvenReturn = new StraightEvenReturn();

    straightEvenReturn.setProcessBusinessUnit(getProcessBusinessUnit());
    straightEvenReturn.setDistributionPoint(getDistributionPoint());
    straightEvenReturn.setProduct(getProduct());
    straightEvenReturn.setSizeDefinition(getSizeDefinition());
    straightEvenReturn.setFinishingMethod(getFinishingMethod());
    straightEvenReturn.setDeliveryScheme(getDeliveryScheme());
    straightEvenReturn.setQtyExpected(getQtyDelivered());
    straightEvenReturn.setEndContract(false);
    straightEvenReturn.setQtyReturned(getQtyReturned());
    straightEvenReturn.setPackingNoteLine(new PackingNoteLine(packingNotePerDelSchemeID));
    straightEvenReturn.setStop(null);
    return straightEvenReturn;
  }

  public void setSoilCountMethod(int soilCountMethod) {
    this.soilCountMethod = soilCountMethod;
  }

  public int getSoilCountMethod() {
    return soilCountMethod;
  }

  public SoilCountLine getSoilCountLine() {
    return soilCountLine;
  }

  public void setSoilCountLine(SoilCountLine soilCountLine) {
    this.soilCountLine = soilCountLine;
  }

  public void setPlpc(ProductListPerCustomer plpc) {
    this.plpc = plpc;
  }

  public ProductListPerCustomer getPlpc() {
    return plpc;
  }

  public int getCirculatingInventory() {
    return circulatingInventory;
  }

  public void setCirculatingInventory(int circulatingInventory) {
    this.circulatingInventory = circulatingInventory;
  }

  public DeliveryScheme getDeliverySchemeToDisplay() {
    return deliverySchemeToDisplay;
  }

  public void setDeliverySchemeToDisplay(DeliveryScheme deliverySchemeToDisplay) {
    this.deliverySchemeToDisplay = deliverySchemeToDisplay;
  }


  public String getOrigin() {
    return origin;
  }


  public void setOrigin(String origin) {
    this.origin = origin;
  }
  /**
   * Puts a comma and a space before the new text, so appending A to the default empty origin gives
   * ", A". A null origin from setOrigin(null) makes this throw a NullPointerException.
   */
  public void appendOrigin(String extraOrigin){
    origin = origin.concat(", "+extraOrigin);
  }

  public void setRouteControl(RouteControl routeControl) {
    this.routeControl = routeControl;
  }

  public RouteControl getRouteControl() {
    return routeControl;
  }

}
