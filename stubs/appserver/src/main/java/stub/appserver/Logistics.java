// Part of the stand-in for the ABSSolute application server: the seed records of routes, trucks and packing notes.
package stub.appserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The seed records that the truck-load assistant ({@link WebservicesMgr}) and the Inwatec interface
 * ({@link InwatecInterfaceMgr}) work on; {@link Data} holds one list of each (sections routes, stops, routeControls,
 * trucks, packingDepartments, packingNotes and containers of seed.json). Dates are yyyy-MM-dd.
 */
public final class Logistics {

  private Logistics() {
  }

  public static class RouteRec {
    public String number;
    public String description;
    public String plant;
  }

  /** A customer of a route, in delivery order. */
  public static class StopRec {
    public String route;
    public int sequence;
    public String customerNumber;
    public String customerName;
  }

  /** One delivery of a route on a day, and its truck loading. */
  public static class RouteControlRec {
    public long id;
    public String route;
    public String deliveryDate;
    /** code of the truck it is loaded into */
    public String truck;
    public String truckLoadingStatus = WebservicesMgr.NOT_STARTED;
    /** the system user who finished the truck loading */
    public String finishedBy;
  }

  public static class TruckRec {
    public String code;
    public String identificationBarcode;
    public String description;
    public String plant;
    /** how many containers fit in */
    public int capacity;
  }

  public static class PackingDepartmentRec {
    public String code;
    public String plant;
    public String description;
  }

  public static class PackingNoteRec {
    public long number;
    public String plant;
    public String packingDepartment;
    public String customerNumber;
    /** the route of the customer */
    public String route;
    /** the route control the note is delivered with, 0 when not linked to one */
    public long routeControl;
    public String deliveryDate;
    /** false while the note is still in production */
    public boolean processed = true;
    /** packing order of the Inwatec packing priority list, lowest first */
    public int priority;
    /** 0 not started, 1 started, 2 completed, 3 not OK (as the Inwatec station reports it) */
    public int packingStatus;
    public Double grossWeight;
    public String transportItemID;
    public String packingStation;
  }

  /** A container (cart, roll cage) with the packing notes packed in it. */
  public static class ContainerRec {
    public String id;
    public List<Long> packingNotes = new ArrayList<>();
    public boolean active = true;
    /** scanned out of the plant's dispatch area, ready to load */
    public boolean outscanned = true;
    public boolean loaded;
    public String loadedBy;
    /** the container this one was merged into (it is then no longer active) */
    public String mergedInto;
  }
}
