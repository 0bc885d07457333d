// Part of the stand-in for the ABSSolute application server: the delivery routes (IDeliveryMgr).
package stub.appserver;

import java.sql.Date;
import java.util.ArrayList;

import obvatia.bl.delivery.Route;
import obvatia.util.ABSUtil;

/** Handler for the delivery routes of {@link obvatia.bl.delivery.IDeliveryMgr}. */
public class RoutePlanning implements RemoteBridge.Declining {

  private final Data data;

  public RoutePlanning(Data data) {
    this.data = data;
  }

  /**
   * The routes of a business unit driven on a week day and valid on a date.
   *
   * @param dayID the week day
   * @param businessUnitID the business unit
   * @param onlyActive "Y" for the active routes only
   * @param date the date, as yyyymmdd ({@link ABSUtil#fromDateToLong})
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ArrayList getAllRoutesValidForDay(long dayID, long businessUnitID, String onlyActive, long date) {
    Date on = ABSUtil.fromLongToDate(date);
    ArrayList routes = new ArrayList();
    synchronized (data) {
      Invoicing.WeekDayRec day = data.weekDays.stream().filter(d -> d.id == dayID).findFirst().orElse(null);
      for (Invoicing.DeliveryRouteRec r : data.deliveryRoutes) {
        Data.BusinessUnitRec bu = data.businessUnit(r.businessUnit);
        boolean valid = on == null
            || (!on.before(Date.valueOf(r.validFrom)) && !on.after(Date.valueOf(r.validTo)));
        if (day != null && bu != null && bu.id == businessUnitID && r.drivingDays.contains(day.dayNumber) && valid
            && (r.active || !"Y".equalsIgnoreCase(onlyActive))) {
          routes.add(Invoicing.route(data, r, false));
        }
      }
    }
    return routes;
  }

  /** A route with its driver and driving day; null when there is none with that ID. */
  public Route genericLoad(long id, Class<?> poClass) {
    if (poClass != Route.class) {
      throw new UnsupportedOperationException("RoutePlanning loads Route, not " + poClass);
    }
    Invoicing.DeliveryRouteRec r = Invoicing.deliveryRoute(data, id);
    return r == null ? null : Invoicing.route(data, r, true);
  }
}
