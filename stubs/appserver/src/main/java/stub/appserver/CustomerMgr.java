// Part of the stand-in for the ABSSolute application server: the ICustomerMgr methods of the customer web portal.
package stub.appserver;

import java.util.List;

import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the web-user calls of {@link obvatia.bl.customer.ICustomerMgr}: the department rights of a web user,
 * and the web sessions the portal opens (see {@link WebPortalMgr#genericCreate}), chooses a customer for and closes.
 */
public class CustomerMgr {

  private final Data data;

  public CustomerMgr(Data data) {
    this.data = data;
  }

  /** Whether the web user's rights name departments of the customer (else he sees them all). */
  public boolean hasWEBUserDepartments(long webUserId, long customerId) throws ServerArchipelException {
    synchronized (data) {
      Data.WebUserRec user = webUser(webUserId);
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      List<Long> departments = user.departments.get(customer.number);
      return departments != null && !departments.isEmpty();
    }
  }

  /** Notes in the web session (by its number) which customer the web user works for. */
  public void webUserCustomerSelected(long sessionNumber, long customerId) throws ServerArchipelException {
    synchronized (data) {
      WebPortal.SessionRec session = data.webPortal.sessions.stream().filter(s -> s.id == sessionNumber).findFirst()
          .orElseThrow(() -> new ServerArchipelException("Web session " + sessionNumber + " does not exist."));
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      Data.WebUserRec user = webUser(session.webUser);
      if (!user.customers.contains(customer.number)) {
        throw new ServerArchipelException("Customer " + customer.number + " is not a customer of web user "
            + user.username + ".");
      }
      session.customer = customer.id;
    }
  }

  /** Ends the web sessions of the portal's HTTP session. */
  public void cleanUpWEBSession(String webSessionId, boolean closeSession) {
    synchronized (data) {
      data.webPortal.sessions.removeIf(s -> s.webSessionId != null && s.webSessionId.equals(webSessionId));
    }
  }

  public void webUserLoggedOff(long webUserId) throws ServerArchipelException {
    synchronized (data) {
      webUser(webUserId).lastLogoff = System.currentTimeMillis();
    }
  }

  private Data.WebUserRec webUser(long id) throws ServerArchipelException {
    return data.webUsers.stream().filter(u -> u.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Web user " + id + " does not exist."));
  }
}
