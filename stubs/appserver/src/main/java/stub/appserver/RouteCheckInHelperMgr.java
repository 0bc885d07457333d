// Part of the stand-in for the ABSSolute application server: the IHelperMgr calls of the route check-in.
package stub.appserver;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.billing.RouteTransactionType;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

/**
 * Handler for the route check-in calls of the generic services of {@link obvatia.bl.IHelperMgr}: the contacts of
 * the routes (load and save), the system users a contact can be followed up by, and the route transaction types of
 * a category with their reasons. Other classes go on to {@link HelperMgr} ({@link RemoteBridge.Declining}).
 */
public class RouteCheckInHelperMgr implements RemoteBridge.Declining {

  private final Data data;

  public RouteCheckInHelperMgr(Data data) {
    this.data = data;
  }

  public PersistentObject genericLoad(long id, Class<?> poClass) throws ServerArchipelException {
    if (poClass != Contact.class) {
      throw new UnsupportedOperationException(poClass == null ? "null" : poClass.getName());
    }
    synchronized (data) {
      return RouteCheckIn.seed(data).contacts.stream().filter(c -> c.id == id).findFirst()
          .map(c -> RouteCheckIn.contact(data, c)).orElse(null);
    }
  }

  /**
   * Saves a contact: its status, priority, notes, follow up date and user, and the date and user of each status it
   * reached.
   */
  public void genericUpdate(PersistentObject po) throws ServerArchipelException {
    if (!(po instanceof Contact)) {
      throw new UnsupportedOperationException(po == null ? "null" : po.getClass().getName());
    }
    Contact contact = (Contact) po;
    if (contact.getStatus() < Contact.STATUS_NEW || contact.getStatus() > Contact.STATUS_CLOSED) {
      throw new ServerArchipelException("Contact status " + contact.getStatus() + " does not exist.");
    }
    if (contact.getPriority() < Contact.PRIORITY_LOW || contact.getPriority() > Contact.PRIORITY_HIGH) {
      throw new ServerArchipelException("Contact priority " + contact.getPriority() + " does not exist.");
    }
    synchronized (data) {
      RouteCheckIn.ContactRec c = RouteCheckIn.seed(data).contacts.stream().filter(r -> r.id == contact.getID())
          .findFirst().orElseThrow(() -> new ServerArchipelException("Contact " + contact.getID()
              + " does not exist."));
      String followUpBy = contact.getFollowUpByUser() != null ? contact.getFollowUpByUser().getName()
          : contact.getFollowUpByUserName();
      if (followUpBy != null && RouteCheckIn.sysUserRec(data, followUpBy) == null) {
        throw new ServerArchipelException("System user " + followUpBy + " does not exist.");
      }
      c.status = contact.getStatus();
      c.priority = contact.getPriority();
      c.contactNotes = contact.getContactNotes();
      c.followUpNotes = contact.getFollowUpNotes();
      c.followUpBy = followUpBy;
      Timestamp followUp = contact.getFollowUpDate();
      c.followUpDate = followUp == null || followUp.toLocalDateTime().getYear() == 9999 ? null
          : RouteCheckIn.text(followUp);
      c.inProgressDate = RouteCheckIn.text(contact.getInProgressDate());
      c.inProgressBy = contact.getInProgressByUserName();
      c.completedDate = RouteCheckIn.text(contact.getCompletedDate());
      c.completedBy = contact.getCompletedByUserName();
      c.reviewedDate = RouteCheckIn.text(contact.getReviewedDate());
      c.reviewedBy = contact.getReviewedByUserName();
      c.closeDate = RouteCheckIn.text(contact.getCloseDate());
      c.closedBy = contact.getClosedByUserName();
    }
  }

  /** The system users (as profiles, all active), filtered on their properties. */
  public ArrayList<PersistentObject> genericGetAll(SelectionCriteria criteria, Class<?> poClass)
      throws ServerArchipelException {
    if (poClass != SysUserProfile.class) {
      throw new UnsupportedOperationException(poClass == null ? "null" : poClass.getName());
    }
    ArrayList<PersistentObject> users = new ArrayList<>();
    synchronized (data) {
      for (Data.SysUserRec u : data.systemUsers) {
        SysUserProfile profile = BusinessObjects.sysUserProfile(data, u);
        profile.setActive(true);
        if (GenericMgr.matches(profile, criteria)) {
          users.add(profile);
        }
      }
    }
    return users;
  }

  /** The route transaction types of a route transaction category (the parent), with their reasons. */
  public List<PersistentObject> genericLoadAll(long parentId, Class<?> poClass) throws ServerArchipelException {
    if (poClass != RouteTransactionType.class) {
      throw new UnsupportedOperationException(poClass == null ? "null" : poClass.getName());
    }
    List<PersistentObject> types = new ArrayList<>();
    synchronized (data) {
      if (RouteCheckIn.seed(data).transactionCategories.stream().noneMatch(c -> c.id == parentId)) {
        throw new ServerArchipelException("Route transaction category " + parentId + " does not exist.");
      }
      for (RouteCheckIn.TypeRec t : RouteCheckIn.seed(data).transactionTypes) {
        if (t.category == parentId) {
          types.add(RouteCheckIn.type(data, t.id));
        }
      }
    }
    return types;
  }
}
