// Part of the stand-in for the ABSSolute application server: the seed records of routes, drivers and direct invoices.
package stub.appserver;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import obvatia.bl.customer.Day;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.Employee;

/**
 * The records of the sections weekDays, drivers, deliveryRoutes, routeDrivings and directInvoices of seed.json, which
 * {@link RoutePlanning}, {@link Drivers}, {@link WeekDays} and {@link DirectInvoicing} serve, and their business objects.
 */
public final class Invoicing {

  private Invoicing() {
  }

  /** A day of the week; dayNumber 1 is Monday ... 7 Sunday. */
  public static class WeekDayRec {
    public long id;
    public int dayNumber;
    public String description;
  }

  /** An employee who drives routes. */
  public static class DriverRec {
    public long id;
    public long employeeNumber;
    public String name;
    public String plant;
    /** yyyy-mm-dd, null while active */
    public String dateInactive;
  }

  /** A customer stop of a delivery route, and the amount of its direct invoice. */
  public static class CustomerStopRec {
    public long customerNumber;
    public String customerName;
    public double amount;
  }

  /** A delivery route of a business unit, driven on the given week days. */
  public static class DeliveryRouteRec {
    public long id;
    public int routeNumber;
    public String description;
    public String businessUnit;
    public List<Integer> drivingDays = new ArrayList<>();
    /** employee number of the driver */
    public long driver;
    public boolean active = true;
    public String validFrom = "1900-01-01";
    public String validTo = "9999-12-31";
    public List<CustomerStopRec> customers = new ArrayList<>();
  }

  /** A route control: one driving of a route on a date. */
  public static class RouteDrivingRec {
    public long id;
    public long route;
    public String drivingDate;
  }

  /** A direct invoice generated for a customer of a driven route. */
  public static class DirectInvoiceRec {
    public long id;
    public long invoiceNumber;
    public long routeDriving;
    public long customerNumber;
    public String customerName;
    public String invoiceDate;
    public double amount;
    public boolean cancelled;
  }

  static Day day(WeekDayRec d) {
    return BusinessObjects.set(new Day(d.id), "dayNumber", d.dayNumber);
  }

  static Employee employee(Data data, DriverRec d) {
    Employee e = new Employee(d.id);
    e.fillDefaultValues();
    e.setEmployeeNumber(d.employeeNumber);
    e.setName(d.name);
    Data.PlantRec p = data.plant(d.plant);
    e.setPlant(p == null ? null : BusinessObjects.plant(p));
    if (d.dateInactive != null) {
      e.setDateInactive(Date.valueOf(d.dateInactive));
    }
    return e;
  }

  /** The route; with its driver and first driving day when {@code full}. */
  static Route route(Data data, DeliveryRouteRec r, boolean full) {
    Route route = new Route(r.id);
    route.fillDefaultValues();
    route.setRouteNumber(r.routeNumber);
    route.setDescription(r.description);
    if (full) {
      synchronized (data) {
        data.drivers.stream().filter(d -> d.employeeNumber == r.driver).findFirst()
            .ifPresent(d -> BusinessObjects.set(route, "driver", employee(data, d)));
        data.weekDays.stream().filter(d -> r.drivingDays.contains(d.dayNumber)).findFirst()
            .ifPresent(d -> BusinessObjects.set(route, "drivingDay", day(d)));
      }
    }
    return route;
  }

  static DeliveryRouteRec deliveryRoute(Data data, long id) {
    synchronized (data) {
      return data.deliveryRoutes.stream().filter(r -> r.id == id).findFirst().orElse(null);
    }
  }

  /** The plant ID of the route's business unit, -1 when unknown. */
  static long plantID(Data data, DeliveryRouteRec r) {
    Data.BusinessUnitRec bu = data.businessUnit(r.businessUnit);
    Data.PlantRec p = bu == null ? null : data.plant(bu.plant);
    return p == null ? -1 : p.id;
  }
}
