// Part of the stand-in for the ABSSolute application server: the ICustomerMgr methods of the portal's wearer pages.
package stub.appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Wearer;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the customer structure calls of {@link obvatia.bl.customer.ICustomerMgr} that the wearer pages make
 * (section "wearerPortal" of seed.json, see {@link WearerPortal}): a customer's cost centers, departments (of
 * webPortal.customers, restricted to the web user's department rights in the *ForWeb calls), consumption points and
 * delivery points, the customers a wearer may move to, the reasons of a move and the product list line of a product.
 * It shares the interface with other handlers and declines the generic calls on other classes.
 */
public class WearerCustomerMgr implements RemoteBridge.Declining {

  private final Data data;

  public WearerCustomerMgr(Data data) {
    this.data = data;
  }

  private WearerPortal seed() {
    return data.wearerPortal;
  }

  private long number(long customerId) throws ServerArchipelException {
    return WearerPortal.customerRec(data, customerId).number;
  }

  public PersistentObject genericLoad(long id, Class<?> poClass) throws ServerArchipelException {
    synchronized (data) {
      if (poClass == Department.class) {
        return WearerPortal.department(data, id);
      } else if (poClass == DistributionPoint.class) {
        return WearerPortal.distributionPoint(data, id);
      }
    }
    throw new UnsupportedOperationException("genericLoad " + poClass);
  }

  public PersistentObject genericLoad(long id, Class<?> poClass, boolean loadChildren) throws ServerArchipelException {
    return genericLoad(id, poClass);
  }

  public Object getCustomerInfo(long customerId) throws ServerArchipelException {
    synchronized (data) {
      return WebPortalMgr.customer(data, WearerPortal.customerRec(data, customerId));
    }
  }

  // ---------------------------------------------------------------- cost centers and departments

  private List<WearerPortal.CostCenterRec> costCenterRecs(long customerId, long webUserId)
      throws ServerArchipelException {
    long number = number(customerId);
    List<Long> allowed = webUserId < 0 ? null : WearerPortal.departmentsOfWebUser(data, webUserId, number);
    return seed().costCenters.stream().filter(c -> c.customer == number)
        .filter(c -> allowed == null || c.departments.stream().anyMatch(allowed::contains))
        .sorted(Comparator.comparing(c -> c.code)).collect(Collectors.toList());
  }

  public ArrayList<CostCenter> getAllCostCentersPerCustomer(long customerId) throws ServerArchipelException {
    synchronized (data) {
      return costCenterRecs(customerId, -1).stream().map(WearerPortal::costCenter)
          .collect(Collectors.toCollection(ArrayList::new));
    }
  }

  public ArrayList<PersistentObject> getAllCostCentersPerCustomer(long customerId, boolean flag)
      throws ServerArchipelException {
    return new ArrayList<>(getAllCostCentersPerCustomer(customerId));
  }

  /** The cost centers of the customer with a department the web user may see. */
  public ArrayList<CostCenter> getAllCostCentersForCustomerForWeb(long customerId, long webUserId)
      throws ServerArchipelException {
    synchronized (data) {
      return costCenterRecs(customerId, webUserId).stream().map(WearerPortal::costCenter)
          .collect(Collectors.toCollection(ArrayList::new));
    }
  }

  public int countMoveToCostCentersForCustomerWebUserCount(long customerId, long webUserId)
      throws ServerArchipelException {
    return getAllCostCentersForCustomerForWeb(customerId, webUserId).size();
  }

  /** The departments of the cost center the web user may see. */
  public ArrayList<Department> getDepartmentsByCostCenter(long customerId, long costCenterId, long webUserId)
      throws ServerArchipelException {
    synchronized (data) {
      long number = number(customerId);
      List<Long> allowed = WearerPortal.departmentsOfWebUser(data, webUserId, number);
      ArrayList<Department> list = new ArrayList<>();
      for (WearerPortal.CostCenterRec cc : seed().costCenters) {
        if (cc.customer == number && cc.id == costCenterId) {
          for (long id : cc.departments) {
            Department d = WearerPortal.department(data, id);
            if (d != null && d.isActive() && (allowed == null || allowed.contains(id))) {
              list.add(d);
            }
          }
        }
      }
      return list;
    }
  }

  public ArrayList<Department> getDepartmentsByCostCenterForWeb(long customerId, long webUserId, long costCenterId)
      throws ServerArchipelException {
    return getDepartmentsByCostCenter(customerId, costCenterId, webUserId);
  }

  /** The departments of the customer the web user may see (the destination of a move). */
  public int countDepartmentsForWebMoveEmployment(long webUserId, long customerId) throws ServerArchipelException {
    synchronized (data) {
      WebPortal.CustomerRec c = WearerPortal.customerRec(data, customerId);
      List<Long> allowed = WearerPortal.departmentsOfWebUser(data, webUserId, c.number);
      return (int) c.departments.stream().filter(d -> d.active && (allowed == null || allowed.contains(d.id))).count();
    }
  }

  // ---------------------------------------------------------------- consumption and delivery points

  /** The consumption points of the customer (of the department and of the cost center, when given). */
  private List<DistributionPoint> distributionPoints(long customerId, long departmentId, long costCenterId) {
    return data.webPortal.distributionPoints.stream().filter(p -> p.customer == customerId && p.active)
        .filter(p -> departmentId <= 0 || p.department == departmentId)
        .filter(p -> costCenterId <= 0 || WearerPortal.link(data, p.id).costCenter == costCenterId)
        .map(p -> WearerPortal.distributionPoint(data, p.id)).collect(Collectors.toList());
  }

  public ArrayList<DistributionPoint> getDistributionPointsForCustomerAndDepartment(long customerId, long departmentId,
      long costCenterId, boolean activeOnly) throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.customerRec(data, customerId);
      return new ArrayList<>(distributionPoints(customerId, departmentId, costCenterId));
    }
  }

  public ArrayList<DistributionPoint> getAllDistrPontsForCustomerAndDepartmentForWeb(long customerId,
      long departmentId, long webUserId, long costCenterId) throws ServerArchipelException {
    return getDistributionPointsForCustomerAndDepartment(customerId, departmentId, costCenterId, true);
  }

  public DeliveryPoint getDeliveryPointForDistribPoint(long distributionPointId) {
    synchronized (data) {
      WearerPortal.DeliveryPointRec d = WearerPortal.findOrNull(seed().deliveryPoints, r -> r.id,
          WearerPortal.link(data, distributionPointId).deliveryPoint);
      return d == null ? null : WearerPortal.deliveryPoint(d);
    }
  }

  public ArrayList<DeliveryPoint> getAllDeliveryPointsPerCustomer(long customerId, String active)
      throws ServerArchipelException {
    synchronized (data) {
      long number = number(customerId);
      return seed().deliveryPoints.stream().filter(p -> p.customer == number).map(WearerPortal::deliveryPoint)
          .collect(Collectors.toCollection(ArrayList::new));
    }
  }

  public ArrayList<DeliveryPoint> getAllDeliveryPointsPerCustomer(long customerId, String active, boolean flag)
      throws ServerArchipelException {
    return getAllDeliveryPointsPerCustomer(customerId, active);
  }

  public ArrayList<DeliveryPoint> getDeliveryPointForWebCustomer(long customerId, long webUserId)
      throws ServerArchipelException {
    return getAllDeliveryPointsPerCustomer(customerId, "Y");
  }

  // ---------------------------------------------------------------- wearers and moves

  /** The other customers of the web user, where he may move a wearer employment to. */
  public ArrayList<Customer> loadCustomersForMoveWearerEmployment(long customerId, long webUserId)
      throws ServerArchipelException {
    synchronized (data) {
      Data.WebUserRec user = data.webUsers.stream().filter(u -> u.id == webUserId).findFirst()
          .orElseThrow(() -> new ServerArchipelException("Web user " + webUserId + " does not exist."));
      long number = number(customerId);
      ArrayList<Customer> list = new ArrayList<>();
      for (long n : user.customers) {
        WebPortal.CustomerRec c = data.webPortal.customerByNumber(n);
        if (c != null && n != number) {
          list.add(WebPortalMgr.customer(data, c));
        }
      }
      return list;
    }
  }

  public ArrayList<ReasonCode> getReasonCodesForWebMoveToEmployment(long languageId) {
    synchronized (data) {
      return seed().reasonCodes.stream().filter(r -> r.forMove).map(r -> WearerPortal.reason(data, r))
          .collect(Collectors.toCollection(ArrayList::new));
    }
  }

  /** The customer's (by number) wearer with the administration number, null when there is none. */
  public Wearer getWearerByAdminNumber(long customerNumber, String adminNumber) throws ServerArchipelException {
    synchronized (data) {
      for (MyUniformAssistantMgr.WearerRec w : data.wearers) {
        if (w.customer == customerNumber && adminNumber != null && !adminNumber.trim().isEmpty()
            && adminNumber.trim().equalsIgnoreCase(w.adminNumber)) {
          return WearerPortal.wearer(data, w);
        }
      }
      return null;
    }
  }

  /** The product list line of the customer for the product: rented, modifications allowed, no wearer budget. */
  public ProductListPerCustomer loadPLPForWeb(long productId, long sizeId, long finishingMethodId, long customerId)
      throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.ProductRec p = WearerPortal.productRec(data, productId);
      if (!p.customers.contains(number(customerId))) {
        return null;
      }
      ProductListPerCustomer plpc = new ProductListPerCustomer(productId * 1000 + customerId);
      BusinessObjects.set(plpc, "product", WearerPortal.product(data, p));
      BusinessObjects.set(plpc, "billingMethod", 1);
      BusinessObjects.set(plpc, "allowModificationsForRent", true);
      return plpc;
    }
  }
}
