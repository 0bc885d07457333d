/*
 * Backs the contacts table by holding the all-routes flag and turning numeric status and priority
 * codes, and far-future timestamps, into display values. Setting the flag also copies it into the
 * session map under the key that ContactsController.init reads back and removes, so the choice
 * survives the next recreation of these view-scoped beans.
 */
package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.applicationaccess.Contact;
import obvatia.util.ABSUtil;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericTableForm;

import java.sql.Date;
import java.sql.Timestamp;

import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class ContactsForm extends GenericTableForm<Contact> {

    private boolean showForAllRoutes;

    public IWebDialog getLicenseDialogCode() {
        return WebXDialog.RouteCheckIn;
    }

    public void initForm() {

    }

    public String getTableFormTitle() {
        return null;
    }

    public boolean isShowForAllRoutes() {
        return showForAllRoutes;
    }

    public void setShowForAllRoutes(boolean showForAllRoutes) {
        this.showForAllRoutes = showForAllRoutes;
        // This key must match the one read in ContactsController.init exactly, spelling included.
        FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("showForAllRooutes", showForAllRoutes);
    }

    /**
     * Only codes 1 to 6 have labels; any other code, such as 0 or 7, yields an empty string.
     */
    public String getStatusString(int status) {
        switch (status) {
            case 1:
                return "New";
            case 2:
                return "Follow Up";
            case 3:
                return "In Progress";
            case 4:
                return "Completed";
            case 5:
                return "Reviewed";
            case 6:
                return "Closed";
            default:
                return "";
        }
    }

    /**
     * Only codes 1 to 3 have labels; for example, 4 yields an empty string.
     */
    public String getPriorityString(int priority) {
        switch (priority) {
            case 1:
                return "Low";
            case 2:
                return "Medium";
            case 3:
                return "High";
            default:
                return "";
        }
    }

    /**
     * Only the date part is compared with ABSUtil's maximum date, so a timestamp at any time on
     * that day returns null and leaves the cell blank.
     */
    public Timestamp displayDateOrBlank(Timestamp ts) {
        if (ABSUtil.compareSQLDates(Date.valueOf(ts.toLocalDateTime().toLocalDate()), ABSUtil.getABSMaxDate()) == 0) {
            return null;
        }
        return ts;
    }

}
