// Part of the stand-in for the ABSSolute application server: the ICustomerMgr methods of the portal's linen orders.
package stub.appserver;

import java.util.ArrayList;
import java.util.Comparator;

import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerDistrPoint;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the linen order calls of {@link obvatia.bl.customer.ICustomerMgr}: the distribution points of a
 * customer (webPortal.distributionPoints), their standard deliveries with the standard quantity per delivery day and
 * the planned delivery quantity of each product (see {@link LinenOrders}), and the occupancy of a department.
 */
public class LinenCustomerMgr {

  private final Data data;

  public LinenCustomerMgr(Data data) {
    this.data = data;
  }

  /** The active distribution points of the customer whose department the web user may see, by department and number. */
  public ArrayList<DistributionPoint> getAllActiveDistrPointsForCust(long customerId, long webUserId)
      throws ServerArchipelException {
    ArrayList<DistributionPoint> points = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      Data.WebUserRec user = LinenOrders.webUser(data, webUserId);
      for (WebPortal.DistributionPointRec dp : data.webPortal.distributionPoints) {
        if (dp.customer == customer.id && dp.active && LinenOrders.maySee(user, customer.number, dp.department)) {
          points.add(LinenOrders.distributionPointObject(data, dp));
        }
      }
    }
    points.sort(Comparator.comparingLong((DistributionPoint p) -> p.getDepartment().getNumber())
        .thenComparingInt(DistributionPoint::getDistributionPointNumber));
    return points;
  }

  /** The distribution points of a department, only the active ones when asked. */
  public ArrayList<DistributionPoint> getAllDistributionPointsPerDepartment(long departmentId, boolean activeOnly)
      throws ServerArchipelException {
    ArrayList<DistributionPoint> points = new ArrayList<>();
    synchronized (data) {
      for (WebPortal.DistributionPointRec dp : data.webPortal.distributionPoints) {
        if (dp.department == departmentId && (dp.active || !activeOnly)) {
          points.add(LinenOrders.distributionPointObject(data, dp));
        }
      }
    }
    points.sort(Comparator.comparingInt(DistributionPoint::getDistributionPointNumber));
    return points;
  }

  /** The standard deliveries of the distribution point, by sequence number. */
  public ArrayList<StandardDelivery> getStandardDeliveriesForWeb(long distributionPointId) throws ServerArchipelException {
    ArrayList<StandardDelivery> deliveries = new ArrayList<>();
    synchronized (data) {
      DistributionPoint point = LinenOrders.distributionPointObject(data,
          LinenOrders.distributionPoint(data, distributionPointId));
      for (LinenOrders.StandardDeliveryRec sd : LinenOrders.of(data).standardDeliveries) {
        if (sd.distributionPoint == distributionPointId) {
          StandardDelivery delivery = new StandardDelivery(sd.id);
          delivery.setDistributionPoint(point);
          delivery.setSequenceNumber((byte) sd.sequence);
          deliveries.add(delivery);
        }
      }
    }
    deliveries.sort(Comparator.comparingInt(StandardDelivery::getSequenceNumber));
    return deliveries;
  }

  /**
   * The lines of the standard delivery, by the count sequence of their product: the standard quantity per day and
   * the product list line with its product (descriptions in the language) and the planned quantity of this year.
   */
  public ArrayList<StandardDeliveryLine> getStandardDeliveryLinesForWeb(long standardDeliveryId, long languageId)
      throws ServerArchipelException {
    ArrayList<StandardDeliveryLine> lines = new ArrayList<>();
    synchronized (data) {
      LinenOrders.StandardDeliveryRec sd = LinenOrders.of(data).standardDeliveries.stream()
          .filter(s -> s.id == standardDeliveryId).findFirst()
          .orElseThrow(() -> new ServerArchipelException("Standard delivery " + standardDeliveryId + " does not exist."));
      for (LinenOrders.StandardLineRec l : sd.lines) {
        LinenOrders.ProductListRec pl = LinenOrders.productList(data, l.productList);
        ProductListPerDistrPoint pldp = new ProductListPerDistrPoint(pl.id);
        pldp.setPlannedDelQtyCurrentYear(pl.plannedQtyCurrentYear);
        BusinessObjects.set(pldp, "product", LinenOrders.productObject(data, LinenOrders.product(data, pl.product)));
        StandardDeliveryLine line = new StandardDeliveryLine(sd.id * 1000 + pl.id);
        BusinessObjects.set(line, "productListPerDistrPoint", pldp);
        line.getQuantities().putAll(l.days);
        lines.add(line);
      }
      lines.sort(Comparator.comparingInt(line -> sequence(line)));
    }
    return lines;
  }

  /** Keeps the occupancy (beds, places) of a department. */
  public void updateOccupancy(long departmentId, short occupancy) throws ServerArchipelException {
    if (occupancy < 0) {
      throw new ServerArchipelException("The occupancy cannot be negative.");
    }
    synchronized (data) {
      boolean known = data.webPortal.customers.stream().flatMap(c -> c.departments.stream())
          .anyMatch(d -> d.id == departmentId);
      if (!known) {
        throw new ServerArchipelException("Department " + departmentId + " does not exist.");
      }
      LinenOrders.of(data).occupancy.put(departmentId, (int) occupancy);
    }
  }

  private int sequence(StandardDeliveryLine line) {
    long id = line.getProductListPerDistrPoint().getID();
    return LinenOrders.of(data).productLists.stream().filter(p -> p.id == id).mapToInt(p -> p.countSequence)
        .findFirst().orElse(0);
  }
}
