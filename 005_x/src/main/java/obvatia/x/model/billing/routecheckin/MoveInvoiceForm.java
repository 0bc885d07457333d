/*
 * Backs a dialog that works on one Stop's invoices and a target route. initForm takes the Stop
 * from the conversation bean under the key "currentObject" and finds the latest invoice date among
 * its invoice headers. initForm has no lifecycle annotation here. Until it runs, currentStop is
 * null, the display getters return "", and maxInvoiceDate stays null rather than empty. The list
 * of candidate routes and the chosen route are only held for the view through getters and setters.
 */
package obvatia.x.model.billing.routecheckin;

import obvatia.bl.billing.Stop;
import obvatia.dto.delivery.DTORoute;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericForm;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class MoveInvoiceForm extends GenericForm<DTORoute> {


    private Stop currentStop;
    private DTORoute routeSelected;
    private List<DTORoute> newRouteList = new ArrayList<>();
    /**
     * hasSSRouteCodeCheck is true only when the ROUTECODECHECK setting equals this value.
     */
    private static final int SS_ROUTECODECHECK = 2;
    /**
     * Read once, when each bean instance is constructed. A change to the setting takes effect only
     * for new views.
     */
    private int ssRouteCodeCheck = Utils.getProxy().getIntegerSettingValue("ROUTECODECHECK");
    /**
     * Transient because Optional is not Serializable, and view-scoped beans can be serialized with
     * the session.
     */
    private transient Optional<LocalDate> maxInvoiceDate;
    /**
     * Set to true only by initForm, and only when the stop has a non-null invoice header
     * collection, even an empty one.
     */
    private boolean isNewRouteSelected;


    public void initForm() {
        currentStop = (Stop) conversationBean.get(MoveInvoiceForm.class, "currentObject");
        if (currentStop != null && currentStop.getInvoiceHeaders() != null) {
            isNewRouteSelected = true;
            // Takes the latest invoice date by comparing epoch days; for example, days 100 and 105
            // give 105. An empty header collection gives Optional.empty.
            maxInvoiceDate = currentStop.getInvoiceHeaders().stream()
                    .map(t -> t.getInvoiceDate().toLocalDate())
                    .max(Comparator.comparing(LocalDate::toEpochDay));

        }

    }

    public String getTableFormTitle() {
        return UtilResources.translate("WebClientX_RouteCheckIn_Res", "changePurchaseOrderDialog.grid.title");
    }

    public Stop getCurrentStop() {
        return currentStop;
    }

    public String getCustomer() {
        // Joins the customer number and name with a single space, and gives "" when there is no
        // stop.
        return currentStop != null ? currentStop.getCustomer().getNumber() + " " + currentStop.getCustomer().getName() : "";
    }

    public String getRoute() {
        if (currentStop != null) {
            return currentStop.getRouteControl().getRoute().getDescription();
        }
        return "";
    }

    public String getRouteStopCode() {
        if (currentStop != null) {
            return currentStop.getRouteStopCode();
        }
        return "";
    }

    public IWebDialog getLicenseDialogCode() {
        return WebXDialog.RouteCheckIn;
    }

    public boolean hasSSRouteCodeCheck() {
        return ssRouteCodeCheck == SS_ROUTECODECHECK;
    }

    public Optional<LocalDate> getMaxInvoiceDate() {
        return maxInvoiceDate;
    }

    public List<DTORoute> getNewRouteList() {
        return newRouteList;
    }

    public void setNewRouteList(List<DTORoute> newRouteList) {
        this.newRouteList = newRouteList;
    }

    public DTORoute getRouteSelected() {
        return routeSelected;
    }

    public void setRouteSelected(DTORoute routeSelected) {
        this.routeSelected = routeSelected;
    }

    public boolean isNewRouteSelected() {
        return isNewRouteSelected;
    }
}
