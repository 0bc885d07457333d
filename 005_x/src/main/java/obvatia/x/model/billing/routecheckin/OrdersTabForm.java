/*
 * Backs the Orders tab table of route transactions. The view supplies the list of transaction
 * types, and the reason-code choices for each row's combo box are built from that list. Any row
 * update marks the form as changed, and RouteCheckInDetailsForm reads that flag to detect unsaved
 * edits. Row colors are chosen from the transaction type ID.
 */
package obvatia.x.model.billing.routecheckin;

import obvatia.bl.billing.RouteTransTypeReasonCode;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.billing.RouteTransactionType;
import obvatia.bl.garment.ReasonCode;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericTableForm;
import obvatia.x.util.UtilResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class OrdersTabForm extends GenericTableForm<RouteTransaction> {

    private List<RouteTransactionType> routeTransactionTypeList = new ArrayList<>();
    /**
     * Only stored for the view; no logic in this class reads it.
     */
    private int statusApprovedForAll;

    @PostConstruct
    public void initForm() {
        setExportFileName("RouteCheckInOrders");
        setExportFileTitle("Orders");
    }

    public String getTableFormTitle() {
        return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckInDetails.tab.Orders");
    }

    public List<RouteTransactionType> getRouteTransactionTypeList() {
        return routeTransactionTypeList;
    }

    public void setRouteTransactionTypeList(List<RouteTransactionType> routeTransactionTypeList) {
        this.routeTransactionTypeList = routeTransactionTypeList;
    }

    /**
     * Finds the type in routeTransactionTypeList by ID, not by reference, so a detached copy of
     * the same type still matches, and the first match wins. Its reason-code links are mapped to
     * their ReasonCode objects. The result is an empty list when the type list is null, when no ID
     * matches, or when the matched type has null reason codes.
     */
    public ArrayList<ReasonCode> getReasonCodesListForCombo(RouteTransactionType routeTransactionType) {
        List<RouteTransTypeReasonCode> routeTransTypeReasonCodeList = new ArrayList<>();
        if (routeTransactionTypeList != null) {
            Optional<RouteTransactionType> firstRouteTransactionType = routeTransactionTypeList
                    .stream()
                    .filter(rtt -> rtt.getID() == routeTransactionType.getID())
                    .findFirst();
            if (firstRouteTransactionType.isPresent()){
               routeTransTypeReasonCodeList = firstRouteTransactionType.get().getRouteTransTypeReasonCodes();
            }
        }
        return routeTransTypeReasonCodeList != null ? (ArrayList<ReasonCode>) routeTransTypeReasonCodeList.stream()
                    .map(RouteTransTypeReasonCode::getReasonCode)
                    .collect(Collectors.toList()) : new ArrayList<>();
    }

    /**
     * After the base class records the changed row, this sets valuesChanged. Because of that, any
     * single row edit makes the whole tab count as having changes.
     */
    @Override
    public void updateChangedRowObjects(RouteTransaction object) {
        super.updateChangedRowObjects(object);
        setValuesChanged(true);
    }

    public int getStatusApprovedForAll() {
        return statusApprovedForAll;
    }

    public void setStatusApprovedForAll(int statusApprovedForAll) {
        this.statusApprovedForAll = statusApprovedForAll;
    }

    /**
     * Type IDs 301, 303, 306 and 308 are shown in red. Every other ID, and a missing type, is
     * black.
     */
    public String getTransactionTypeColor(RouteTransaction rt) {
        if (rt.getRouteTransactionType() != null && (rt.getRouteTransactionType().getID() == 301L
                || rt.getRouteTransactionType().getID() == 303L
                || rt.getRouteTransactionType().getID() == 306L
                || rt.getRouteTransactionType().getID() == 308L)) {
            return "red";
        }
        return "black";
    }

    public IWebDialog getLicenseDialogCode() {
        return WebXDialog.RouteCheckIn;
    }
}
