// Part of the stand-in for the ABSSolute application server: the IWebPortalMgr methods of the portal's wearer pages.
package stub.appserver;

import java.util.ArrayList;
import java.util.List;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.EmailSetting;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.CustomerGarmentDispenser;
import obvatia.bl.garment.GarmentDispenser;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.product.Product;
import obvatia.dto.scan.WebUniqueItemNonPool;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

/**
 * Handler for the calls of {@link obvatia.bl.applicationaccess.IWebPortalMgr} that the wearer pages make (see
 * {@link WearerPortal}): the garment products and the garment order reasons of a customer, a wearer's garment pieces
 * (section "garments"), the customer a wearer moves to, the e-mail setting of the work order mail and the loads of
 * consumption points, departments and cost centers. It runs before {@link WebPortalMgr} and declines the generic
 * calls on the classes it does not keep.
 */
public class WearerWebPortalMgr implements RemoteBridge.Declining {

  /** the document type of the e-mail setting of the work order mail */
  private static final long DOCUMENT_TYPE_WORK_ORDER = 5;

  private final Data data;

  public WearerWebPortalMgr(Data data) {
    this.data = data;
  }

  public PersistentObject genericLoad(long id, Class<?> poClass) throws ServerArchipelException {
    synchronized (data) {
      if (poClass == DistributionPoint.class) {
        return WearerPortal.distributionPoint(data, id);
      } else if (poClass == Department.class) {
        return WearerPortal.department(data, id);
      } else if (poClass == CostCenter.class) {
        WearerPortal.CostCenterRec cc = WearerPortal.findOrNull(data.wearerPortal.costCenters, c -> c.id, id);
        return cc == null ? null : WearerPortal.costCenter(cc);
      } else if (poClass == CustomerGarmentDispenser.class || poClass == GarmentDispenser.class) {
        return null; // no customer of the stand-in has garment dispensers
      }
    }
    throw new UnsupportedOperationException("genericLoad " + poClass);
  }

  public PersistentObject genericLoad(long id, Class<?> poClass, boolean loadChildren) throws ServerArchipelException {
    return genericLoad(id, poClass);
  }

  /** The e-mail settings of a document type (documentType): the stand-in has those of the order mail. */
  public ArrayList<PersistentObject> genericGetAll(SelectionCriteria sc, Class<?> poClass) {
    if (poClass != EmailSetting.class) {
      throw new UnsupportedOperationException("genericGetAll " + poClass);
    }
    ArrayList<PersistentObject> list = new ArrayList<>();
    SelectionCriteria.Condition type = sc == null ? null : sc.getCondition("documentType");
    synchronized (data) {
      for (long documentType : data.wearerPortal.mailDocumentTypes) {
        if (type == null || String.valueOf(documentType).equals(String.valueOf(type.getValue()))) {
          list.add(new EmailSetting(documentType));
        }
      }
    }
    return list;
  }

  /** The garment products of the customer. */
  public ArrayList<Product> getGarmentsForWeb(long customerId, long webUserId) throws ServerArchipelException {
    synchronized (data) {
      long number = WearerPortal.customerRec(data, customerId).number;
      ArrayList<Product> list = new ArrayList<>();
      data.wearerPortal.products.stream().filter(p -> p.customers.contains(number))
          .forEach(p -> list.add(WearerPortal.product(data, p)));
      return list;
    }
  }

  /** The reasons of garment orders (the sales reasons only for web users who may sell). */
  public ArrayList<ReasonCode> getAllReasonCodesForWEB(long languageId, boolean allowSales, boolean forReturns) {
    synchronized (data) {
      ArrayList<ReasonCode> list = new ArrayList<>();
      data.wearerPortal.reasonCodes.stream().filter(r -> !r.forMove && (allowSales || !r.sales))
          .forEach(r -> list.add(WearerPortal.reason(data, r)));
      return list;
    }
  }

  public Customer loadCustomerForMoveWearer(long customerId) throws ServerArchipelException {
    synchronized (data) {
      return WebPortalMgr.customer(data, WearerPortal.customerRec(data, customerId));
    }
  }

  public int countNonPoolGarmentsPerCustomerForNewWeb(long customerId, long languageId, SelectionCriteria sc,
      boolean descriptionOnly) throws ServerArchipelException {
    return getNonPoolGarmentsPerCustomerForNewWeb(customerId, languageId, sc, descriptionOnly).size();
  }

  /**
   * The garment pieces of the customer's wearers (section "garments") that meet the conditions: the wearer
   * (wearer_ID), his employment (wearerEmployment), customerOwned (the pieces are the laundry's) and the piece (ID).
   */
  public List<WebUniqueItemNonPool> getNonPoolGarmentsPerCustomerForNewWeb(long customerId, long languageId,
      SelectionCriteria sc, boolean descriptionOnly) throws ServerArchipelException {
    List<WebUniqueItemNonPool> list = new ArrayList<>();
    synchronized (data) {
      long number = WearerPortal.customerRec(data, customerId).number;
      for (int i = 0; i < data.garments.size(); i++) {
        MyUniformAssistantMgr.UniqueItemRec g = data.garments.get(i);
        MyUniformAssistantMgr.WearerRec w = WearerPortal.findOrNull(data.wearers, r -> r.id, g.wearer);
        if (w == null || w.customer != number || !matches(g, id(g, i), sc)) {
          continue;
        }
        list.add(garment(g, id(g, i), w, descriptionOnly));
      }
    }
    return list;
  }

  private static long id(MyUniformAssistantMgr.UniqueItemRec g, int index) {
    return g.idCode.matches("\\d{1,18}") ? Long.parseLong(g.idCode) : index + 1;
  }

  private boolean matches(MyUniformAssistantMgr.UniqueItemRec g, long id, SelectionCriteria sc)
      throws ServerArchipelException {
    for (SelectionCriteria.Condition c : sc == null ? List.<SelectionCriteria.Condition>of() : sc.getConditions()) {
      long value = c.getValue() instanceof Number ? ((Number) c.getValue()).longValue() : -1;
      switch (c.getName()) {
        case "wearer_ID":
          if (g.wearer != value) {
            return false;
          }
          break;
        case "wearerEmployment":
          if (WearerPortal.employmentRec(data, value).wearer != g.wearer) {
            return false;
          }
          break;
        case "customerOwned":
          if (Boolean.TRUE.equals(c.getValue())) {
            return false;
          }
          break;
        case "ID":
          if (id != value) {
            return false;
          }
          break;
        default:
          return false;
      }
    }
    return true;
  }

  private WebUniqueItemNonPool garment(MyUniformAssistantMgr.UniqueItemRec g, long id,
      MyUniformAssistantMgr.WearerRec w, boolean descriptionOnly) {
    WebUniqueItemNonPool item = new WebUniqueItemNonPool(id);
    WearerPortal.ProductRec p = WearerPortal.productRec(data, g.productCode);
    String description = g.productDescription != null ? g.productDescription
        : p == null ? "" : p.descriptions.values().stream().findFirst().orElse("");
    item.setPrimaryID(g.idCode);
    item.setProductCode(g.productCode);
    item.setProductDesc(description);
    item.setProductCodeDesc(descriptionOnly ? description : g.productCode + " " + description);
    item.setSizeCode(g.size);
    WebPortal.DescRec size = WearerPortal.byCode(data.wearerPortal.sizes, g.size);
    item.setSizeDesc(size == null ? g.size : size.descriptions.values().stream().findFirst().orElse(g.size));
    WebPortal.DescRec fm = p == null || p.finishingMethods.isEmpty() ? null
        : WearerPortal.byCode(data.wearerPortal.finishingMethods, p.finishingMethods.get(0));
    item.setFinishingMethodDesc(fm == null ? "" : fm.descriptions.values().stream().findFirst().orElse(fm.code));
    item.setWearerFullName(w.fullName);
    item.setWearerNumber(w.wearerNumber);
    item.setAdminNumber(w.adminNumber);
    long flags = data.repairs.stream().filter(r -> r.idCode.equals(g.idCode) && r.completedDate == null).count();
    item.setNumberOfFlags((int) flags);
    item.setUniqueItemFlagDescription(g.inCirculation ? "" : "Out of circulation");
    WearerPortal.EmploymentRec e = WearerPortal.employmentsOf(data, w.id).stream().findFirst().orElse(null);
    WearerPortal.LockerRec l = e == null ? null : WearerPortal.findOrNull(data.wearerPortal.lockers, r -> r.id,
        e.locker);
    item.setLocker(l == null ? "" : (l.bank == null ? "" : l.bank + " ") + l.locker);
    return item;
  }
}
