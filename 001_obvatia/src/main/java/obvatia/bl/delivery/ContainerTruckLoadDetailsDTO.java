/*
 * Serializable holder for a truck's code and description and a route's number and driving date.
 * The date is transient, so it is written and read by hand as a long.
 */
package obvatia.bl.delivery;

import obvatia.util.ABSUtil;

import java.sql.Date;

public class ContainerTruckLoadDetailsDTO implements java.io.Serializable {

  private String truckCode;
  private String truckDescription;
  private Integer routeNumber;
  private transient Date routeDrivingDate;

  public String getTruckCode() {
    return truckCode;
  }

  public void setTruckCode(String truckCode) {
    this.truckCode = truckCode;
  }

  public String getTruckDescription() {
    return truckDescription;
  }

  public void setTruckDescription(String truckDescription) {
    this.truckDescription = truckDescription;
  }

  public Integer getRouteNumber() {
    return routeNumber;
  }

  public void setRouteNumber(Integer routeNumber) {
    this.routeNumber = routeNumber;
  }

  public Date getRouteDrivingDate() {
    return routeDrivingDate;
  }

  public void setRouteDrivingDate(Date routeDrivingDate) {
    this.routeDrivingDate = routeDrivingDate;
  }

  /**
   * Writes the non-transient fields first, then the date converted to a long by ABSUtil;
   * readObject must read in this same order.
   */
  private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
    s.defaultWriteObject();
    s.writeLong(ABSUtil.fromDateToLong(routeDrivingDate));
  }

  /**
   * Reads the default fields, then turns the trailing long back into a date, mirroring the order
   * in writeObject.
   */
  private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
    s.defaultReadObject();
    routeDrivingDate = ABSUtil.fromLongToDate(s.readLong());
  }

}
