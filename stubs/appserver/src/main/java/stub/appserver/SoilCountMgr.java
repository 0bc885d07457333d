// Part of the stand-in for the ABSSolute application server: the ISoilCountMgr methods of the route check-in.
package stub.appserver;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import obvatia.bl.billing.RouteControl;
import obvatia.dto.billing.DTOSoilCount;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSUtil;

/**
 * Handler for {@link obvatia.bl.billing.ISoilCountMgr}: the soil count lines of the route drivings (section
 * "routeCheckIn", soilCounts, of seed.json): their inventory and what was counted, ruined and lost. Counting starts
 * the soil count of the route control (status 2); the settlement of the route completes it (status 3), after which
 * the counts no longer change.
 */
public class SoilCountMgr {

  private final Data data;

  public SoilCountMgr(Data data) {
    this.data = data;
  }

  /**
   * The soil count lines of a route control, for the soil invoice date (yyyyMMdd) the route control is driven on.
   */
  public List<DTOSoilCount> getSoilCountsForRouteControl(Long soilInvoiceDate, long routeControlId)
      throws ServerArchipelException {
    List<DTOSoilCount> lines = new ArrayList<>();
    synchronized (data) {
      RouteCheckIn.RouteControlRec rc = RouteCheckIn.routeControlRec(data, routeControlId);
      Date driving = RouteCheckIn.drivingDateOf(data, rc);
      if (soilInvoiceDate != null && driving != null && soilInvoiceDate != ABSUtil.fromDateToLong(driving)) {
        throw new ServerArchipelException("Route control " + routeControlId + " is driven on " + driving
            + ", not on " + soilInvoiceDate + ".");
      }
      for (RouteCheckIn.SoilCountRec s : RouteCheckIn.seed(data).soilCounts) {
        if (s.routeControl == routeControlId) {
          lines.add(RouteCheckIn.soilCount(data, s));
        }
      }
    }
    return lines;
  }

  /** The soil count status the route control has now on the server. */
  public int retrieveCurentSoilCountStatus(RouteControl routeControl) throws ServerArchipelException {
    synchronized (data) {
      return RouteCheckIn.routeControlRec(data, routeControl.getID()).soilCountStatus;
    }
  }

  /** Stores the count, ruin and loss of soil count lines; the soil count of their route controls is then started. */
  public void updateSoilCountsValues(List<DTOSoilCount> counts) throws ServerArchipelException {
    synchronized (data) {
      for (DTOSoilCount dto : counts) {
        long lineId = dto.getSoilTicketLine() != null ? dto.getSoilTicketLine().getID() : dto.getID();
        RouteCheckIn.SoilCountRec line = RouteCheckIn.seed(data).soilCounts.stream().filter(s -> s.id == lineId)
            .findFirst().orElseThrow(() -> new ServerArchipelException("Soil count line " + lineId
                + " does not exist."));
        RouteCheckIn.RouteControlRec rc = RouteCheckIn.routeControlRec(data, line.routeControl);
        if (rc.soilCountStatus == RouteCheckIn.COMPLETED) {
          throw new ServerArchipelException("The soil count of route " + RouteCheckIn.routeOf(data, rc)
              + " is completed.");
        }
        if (negative(dto.getCount()) || negative(dto.getRuin()) || negative(dto.getLoss())) {
          throw new ServerArchipelException("Counts cannot be negative.");
        }
        line.count = dto.getCount();
        line.ruin = dto.getRuin();
        line.loss = dto.getLoss();
        if (rc.soilCountStatus < 2) {
          rc.soilCountStatus = 2;
        }
      }
    }
  }

  private static boolean negative(Integer value) {
    return value != null && value < 0;
  }
}
