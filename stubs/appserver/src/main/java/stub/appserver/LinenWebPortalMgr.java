// Part of the stand-in for the ABSSolute application server: the IWebPortalMgr call of the portal's stock count.
package stub.appserver;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.InternetOrder;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for {@code genericLoad} of internet orders on {@link obvatia.bl.applicationaccess.IWebPortalMgr} (the stock
 * count reads the status of an order after saving it). It declines the other classes, which {@link WebPortalMgr}
 * loads.
 */
public class LinenWebPortalMgr implements RemoteBridge.Declining {

  private final Data data;
  private final LinenStockCountingMgr stockCounting;

  public LinenWebPortalMgr(Data data, LinenStockCountingMgr stockCounting) {
    this.data = data;
    this.stockCounting = stockCounting;
  }

  /** The internet order with its lines; null when there is none with the ID. */
  public PersistentObject genericLoad(long id, Class<?> poClass) throws ServerArchipelException {
    if (poClass != InternetOrder.class) {
      throw new UnsupportedOperationException("genericLoad of " + (poClass == null ? null : poClass.getSimpleName()));
    }
    synchronized (data) {
      WebPortal.InternetOrderRec rec = data.webPortal.internetOrders.stream()
          .filter(o -> o.id == id && LinenStockCountingMgr.INTERNET.equals(o.kind)).findFirst().orElse(null);
      return rec == null ? null : stockCounting.internetOrderObject(rec, null, -1);
    }
  }

  public PersistentObject genericLoad(long id, Class<?> poClass, boolean loadChildren) throws ServerArchipelException {
    return genericLoad(id, poClass);
  }
}
