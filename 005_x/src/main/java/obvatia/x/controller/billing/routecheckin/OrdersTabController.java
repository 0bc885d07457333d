/*
 * Backs the orders tab of the route check-in details screen, working on the route control that the
 * check-in list stored in the conversation. On creation it loads the transaction type list and
 * then that route's transactions into the shared form. Bulk status edits only change rows in
 * memory and mark them in the form's changed set. Saving stores that set, updates the tab badge
 * from the in-memory list, and then reloads everything from the server.
 */
package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.billing.RouteTransactionType;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;
import obvatia.x.controller.AbstractController;
import obvatia.x.model.billing.RouteCheckInForm;
import obvatia.x.model.billing.routecheckin.ContractAdjustmentsHelper;
import obvatia.x.model.billing.routecheckin.OrdersTabForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class OrdersTabController extends AbstractController<RouteTransaction, OrdersTabForm> {

    @Inject
    private OrdersTabForm form;
    
    @Inject
    private ContractAdjustmentsHelper contractAdjustmentsHelper;

    @Inject
    private RouteCheckInDetailsTabsCountsController routeCheckInDetailsTabsCountsController;
    
    @Override
    @PostConstruct
    public void init() {
        loadReasonCodesList();
        loadTableRecords();
    }

    public void loadTableRecords() {
        // If the conversation holds no route control, the method returns and the form keeps
        // whatever list it already had.
        RouteControl rc = getcurrentRouteControl();
        if (rc == null) {
            return;
        }
        SelectionCriteria conditions = buildSelectionCriteria(rc);

        try {
            ArrayList<RouteTransaction> data = Utils.getProxy().getBillingMgr().getOrderTransactionsForCheckInScreen(conditions);
            form.setObjectsList(data);
        } catch (Exception ex) {
            // Failures are only logged, so the table keeps its previous contents and the user sees
            // no message.
            logger.error(ex);
        }
    }

    private RouteControl getcurrentRouteControl() {
        Object currentObject = getConversationBean().get(RouteCheckInForm.class, "currentObject");
        // The instanceof check gives null both when the entry is missing and when it holds another
        // type, which triggers the caller's early return.
        RouteControl rc = currentObject instanceof RouteControl ? (RouteControl) currentObject : null;
        return rc;
    }
    
    private void loadReasonCodesList() {
        try {
            List<RouteTransactionType> data = Utils.getProxy().getHelperMgr().genericLoadAll(2L, RouteTransactionType.class);
            // A null result leaves any existing type list in place instead of clearing it.
            if (data != null) {
                form.setRouteTransactionTypeList(data);
            }
        } catch (Exception ex) {
            logger.error(ex);
        }
    }


    private SelectionCriteria buildSelectionCriteria(RouteControl rc) {
        SelectionCriteria conditions = new SelectionCriteria();
        // transactions belonging to the given route control
        conditions.addCondition("ROUTECONTROL_ID", 1, rc.getID(), 9);
        return conditions;
    }
    
    @Override
    public OrdersTabForm getForm() {
        return form;
    }

    @Override
    public void setForm(OrdersTabForm form) {
        this.form = form;
    }

    public String getGenderFromRouteTransaction(RouteTransaction rt) {
        // Only a wearer with a positive ID and sex 'M' or 'F' gets a translated label. A null
        // transaction, a null wearer, ID 0 or any other sex code gives an empty string.
        if (rt != null && rt.getWearer() != null && rt.getWearer().getID() > 0) {
            if (rt.getWearer().getSex() == 'M') {
                return UtilResources.translate("WebClientX_General_Res", "Male");
            } else if (rt.getWearer().getSex() == 'F') {
                return UtilResources.translate("WebClientX_General_Res", "Female");
            }
        }
        return "";
    }
    
    public void discardChanges() {
        // The reload comes last, so every unsaved edit is replaced by server data. The bulk-status
        // selector is reset to 0.
        form.resetDataTable();
        form.setValuesChanged(false);
        form.setStatusApprovedForAll(0);
        loadTableRecords();
    }

    public void saveRouteTransactions() {
        Set<RouteTransaction> list = form.getChangedRowObjectSet();
        // The changed-row set is copied into an ArrayList for the store call.
        ArrayList<RouteTransaction> routeTransactionsList = new ArrayList<>(list);

        try {
            Utils.getProxy().getBillingMgr().storeAllRouteTransactions(routeTransactionsList);
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handleException(ex.getMessage(), ex);
            // On failure the early return skips the reset, so the changed rows and the changed
            // flag stay as they were.
            return;
        }
        // The badge is counted from the list as edited, before discardChanges reloads it.
        updateTabCount();
        discardChanges();
     }
    
    // the orders tab shows the number of transactions with approval status 0
    private void updateTabCount() {
        // For example, statuses 0, 1, 0, 2 give a badge of 2, and a null list gives 0.
        routeCheckInDetailsTabsCountsController.updateTabCount(form.getObjectsList() != null ? (int) form.getObjectsList().stream()
                .filter(rt -> rt.getApprovalStatus() == 0).count() : 0
                , RouteCheckInDetailsController.TAB_ORDERS);
    }

    public void statusChangedForAll() {
        form.setValuesChanged(true);
        int status = form.getStatusApprovedForAll();
        List<RouteTransaction> list = getForm().getObjectsList();
        // Rows are skipped when their type is not manually approvable or their route is already
        // processed per the helper. Those rows keep their status and are not marked as changed.
        for (RouteTransaction rt : list) {
            if (rt.getRouteTransactionType().isApproveManually_YN() && !contractAdjustmentsHelper.isRouteProcessed(rt)) {
                rt.setApprovalStatus(status);
                form.updateChangedRowObjects(rt);
            }
        }
    }
    
}
