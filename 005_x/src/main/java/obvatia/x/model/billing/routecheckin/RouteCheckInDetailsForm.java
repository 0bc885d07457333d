/*
 * Backs the route check-in details page for one RouteControl. Three tab forms are injected, and
 * their change flags are combined into one flag so the page can tell whether any tab has unsaved
 * edits. The manager label depends on the ROUTECHECKINFILTER setting.
 */
package obvatia.x.model.billing.routecheckin;

import obvatia.bl.billing.RouteControl;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericForm;
import obvatia.x.util.Utils;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class RouteCheckInDetailsForm extends GenericForm<RouteControl> {
    @Inject
    private SoilCountsForm soilCountsForm;
    @Inject
    private OrdersTabForm orderTabForm;
    @Inject
    private ContractAdjustmentsBillingForm contractAdjustmentsBillingForm;
    /**
     * Read once per bean instance when it is constructed.
     */
    private int ssRouteCheckInFilter = Utils.getProxy().getIntegerSettingValue("ROUTECHECKINFILTER");

    public int getSsRouteCheckInFilter() {
        return ssRouteCheckInFilter;
    }

    /**
     * Setting 1 shows the route manager as number and name, for example "42 - N", and returns null
     * when the route has no manager. Setting 2 shows the district plant's employee in the same
     * form. Any other setting value, or no current RouteControl, gives "".
     */
    public String getRouteDistrictManagerLabel() {
        if (currentObject == null) {
            return "";
        }
        if (ssRouteCheckInFilter == 1) {
            return currentObject.getRoute().getRouteManager() != null ?
                    currentObject.getRoute().getRouteManager().getEmployeeNumber() + " - " + currentObject.getRoute().getRouteManager().getName() : null;
        } else if (ssRouteCheckInFilter == 2) {
            return currentObject.getRoute().getDistrictPlant().getEmployee().getEmployeeNumber()
                    + " - " + currentObject.getRoute().getDistrictPlant().getEmployee().getName();
        }
        return "";
    }

    /**
     * True if any one of the three tabs reports changes. The orders tab raises its flag on every
     * row update.
     */
    public boolean isValuesChanged() {
        return orderTabForm.isValuesChanged()
                || contractAdjustmentsBillingForm.isValuesChanged()
                || soilCountsForm.isValuesChanged();
    }

    public IWebDialog getLicenseDialogCode() {
        return WebXDialog.RouteCheckIn;
    }
}
