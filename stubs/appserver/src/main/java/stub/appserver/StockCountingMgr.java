// Part of the stand-in for the ABSSolute application server: the IStockCountingMgr methods of the web portal.
package stub.appserver;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the log-off checks of {@link obvatia.bl.delivery.IStockCountingMgr}: which customers of a web user
 * still have counted stock counts (internet orders) or orders by date (web orders) that are not confirmed.
 */
public class StockCountingMgr {

  private final Data data;

  public StockCountingMgr(Data data) {
    this.data = data;
  }

  /** "number name" of each customer of the web user with a counted, unconfirmed internet order. */
  public ArrayList<String> getCountedInternetOrderCustomersForLogOff(long webUserId) throws ServerArchipelException {
    return countedCustomers(webUserId, "INTERNET");
  }

  /** "number name" of each customer of the web user with a counted, unconfirmed web order (the portal passes the user). */
  public ArrayList<String> getCountedWebOrderCustomersForLogOff(long webUserId) throws ServerArchipelException {
    return countedCustomers(webUserId, "WEB");
  }

  private ArrayList<String> countedCustomers(long webUserId, String kind) throws ServerArchipelException {
    Set<String> customers = new TreeSet<>();
    synchronized (data) {
      Data.WebUserRec user = data.webUsers.stream().filter(u -> u.id == webUserId).findFirst()
          .orElseThrow(() -> new ServerArchipelException("Web user " + webUserId + " does not exist."));
      for (WebPortal.InternetOrderRec order : data.webPortal.internetOrders) {
        WebPortal.CustomerRec customer = data.webPortal.customer(order.customer);
        if (customer != null && kind.equalsIgnoreCase(order.kind) && "COUNTED".equalsIgnoreCase(order.status)
            && user.customers.contains(customer.number)) {
          customers.add(customer.number + " " + customer.name);
        }
      }
    }
    return new ArrayList<>(customers);
  }
}
