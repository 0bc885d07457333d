/*
 * Lists the contacts for the route check-in held in the conversation bean and marks which ones are
 * completed. On creation it reads the follow-up time setting, restores the show-for-all-routes
 * flag that ContactsForm stores in the session map, and then loads the rows. Loading asks the
 * billing manager for contacts by the route control's ID and route code, adding the all-routes
 * condition when the flag is set. It also keeps the tab-count controller's contact list, which
 * isContactCompleted checks each row against.
 */
package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.billing.RouteControl;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;
import obvatia.x.controller.AbstractController;
import obvatia.x.menu.WebXPage;
import obvatia.x.model.billing.RouteCheckInForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Utils;
import obvatia.x.util.UtilsLocale;

import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class ContactsController extends AbstractController<Contact, ContactsForm> {

    @Inject
    private ContactsForm form;

    @Inject
    private RouteCheckInDetailsTabsCountsController tabsCounts;

    /**
     * Any value above zero makes the follow-up column use a date-time pattern; zero or less gives
     * a date-only pattern.
     */
    private int ssContactFollowUpTime;
    /**
     * Contacts reported by the tab counts, taken as the not-completed ones; filled only by a
     * successful loadTableRecords.
     */
    private List<Contact> notCompletedContacts;

    @PostConstruct
    @Override
    public void init() {
        initSystemSettings();

        // The setter on the next line writes the flag back into the session map, so the remove
        // must follow it; the stored value therefore carries over only into this one recreation of
        // the bean.
        if ((FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("showForAllRooutes")) != null) {
            form.setShowForAllRoutes((Boolean) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("showForAllRooutes"));
            FacesContext.getCurrentInstance().getExternalContext().getSessionMap().remove("showForAllRooutes");
        }

        super.init();
        // Runs after the flag is restored so that the query honours it.
        loadTableRecords();
    }

    private void initSystemSettings() {
        ssContactFollowUpTime = Utils.getProxy().getIntegerSettingValue("CONTACTFOLLOWUPTIME");
    }

    @Override
    public void setForm(ContactsForm form) {
        this.form = form;
    }

    @Override
    public ContactsForm getForm() {
        return form;
    }

    public String modifyAction(Object selectedObject) {
        return WebXPage.ROUTE_CHECK_IN_CONTACT_DETAILS.getNameRedirect();
    }

    public String getContactFollowUpDateTimePattern() {
        Locale locale = FacesContext.getCurrentInstance().getViewRoot().getLocale();
        if (ssContactFollowUpTime > 0) {
            return UtilsLocale.getDateTimeFormat(locale).toPattern();
        } else {
            return UtilsLocale.getDateFormat(locale).toPattern();
        }
    }

    public void loadTableRecords() {
        Object currentObject = getConversationBean().get(RouteCheckInForm.class, "currentObject");
        RouteControl rc = (currentObject instanceof RouteControl) ? (RouteControl) currentObject : null;
        // With no RouteControl in the conversation, or an object of another type, no query runs
        // and the table keeps its current rows.
        if (rc == null) {
            return;
        }
        SelectionCriteria conditions = new SelectionCriteria();
        if (form.isShowForAllRoutes()) {
            conditions.addCondition("showForAllRoutes", 1, "Y", 9);
        }

        try {
            List<Contact> contacts = Utils.getProxy().getBillingMgr()
                    .getContactsForRouteCheckIn(rc.getID(), rc.getRoute().getRouteCode(), conditions);
            notCompletedContacts = tabsCounts.getTabsCounts().getContacts();
            form.loadTableRecords(contacts);
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handleException(ex.getMessage(), ex);
        }
    }

    /**
     * A contact counts as completed when no not-completed contact shares its ID; with
     * not-completed IDs 4 and 7, contact 5 is completed and contact 7 is not.
     */
    public boolean isContactCompleted(Contact ct) {
        return notCompletedContacts.stream().filter((c) -> ct.getID() == c.getID()).findAny().isEmpty();
    }

    public void setRowSelected(Contact ct) {
        form.setSelectedObject(ct);
    }

}
