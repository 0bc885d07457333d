/*
 * Loads and holds the item counts shown on the route check-in tabs for the RouteControl in the
 * conversation. The counts are fetched once when the view starts; if no RouteControl is present or
 * the fetch fails, every count getter returns 0. The contacts count also depends on
 * StopsController and reads as 0 once the route is settled. updateTabCount lets other code change
 * the orders and contract adjustment counts in place without fetching again.
 */
package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.billing.RouteControl;
import obvatia.dto.delivery.DTORouteCheckInCounts;
import obvatia.x.controller.AbstractBasicController;
import obvatia.x.model.billing.RouteCheckInForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Utils;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class RouteCheckInDetailsTabsCountsController extends AbstractBasicController {

    private DTORouteCheckInCounts tabsCounts;
    @Inject
    private StopsController stopsController; 
    @Override
    @PostConstruct
    public void init() {
        Object currentObject = getConversationBean().get(RouteCheckInForm.class, "currentObject");
        // A missing value or a value of another type leaves tabsCounts null.
        RouteControl rc = currentObject instanceof RouteControl ? (RouteControl) currentObject : null;
        if (rc == null) {
            return;
        }
        tabsCounts = getCountsForTabs(rc);
    }

    private DTORouteCheckInCounts getCountsForTabs(RouteControl rc) {
        try {
            // Counts are requested per route control ID, route code and current user profile ID.
            return Utils.getProxy().getBillingMgr().getTabsCountsForRouteCheckInScreen(rc.getID(),
                rc.getRoute().getRouteCode(), Utils.getProxy().getSysUserProfile().getID());
        } catch (Exception ex) {
            // The error is reported, and the null result that follows makes every count 0.
            ExceptionHandler.handleException(ex.getMessage(), ex);
        }
        return null;
    }

    public int getCountForInvoiceAdjustmentsTab() {
        return tabsCounts != null ? tabsCounts.getNoOfInvoiceAdjustments() : 0;
    }

    public int getCountForOrdersTab() {
        return tabsCounts != null ? tabsCounts.getNoOfOrders() : 0;
    }
    
    public int getCountForContractAdjustmentsTab() {
        return tabsCounts != null ? tabsCounts.getNoOfContractAdjustments() : 0;
    }
    
    public int getCountForSoilCountsTab() {
        return tabsCounts != null ? tabsCounts.getNoOfSoilCounts() : 0;
    }
    
    public int getCountForOverviewTab() {
        return tabsCounts != null ? tabsCounts.getNoOfStops() : 0;
    }

    public DTORouteCheckInCounts getTabsCounts() {
        return tabsCounts;
    }

    public void setTabsCounts(DTORouteCheckInCounts tabsCounts) {
        this.tabsCounts = tabsCounts;
    }
    
    public int getCountForContactsTab() {
        // A settled route hides its contact count even when loaded counts are present.
        if (stopsController.isRouteSettled()) {
            return 0;
        }
        return tabsCounts != null ? tabsCounts.getNoOfContacts() : 0;
    }
    
    /**
     * Takes a screen constant from RouteCheckInDetailsController, not a visible position; only
     * orders and contract adjustments are changed, other values are ignored, and nothing happens
     * before counts have loaded.
     */
    public void updateTabCount(int no, int tabIndex) {
        if (tabsCounts == null) {
            return;
        }
        if (tabIndex == RouteCheckInDetailsController.TAB_ORDERS) {
            tabsCounts.setNoOfOrders(no);
        } else if (tabIndex == RouteCheckInDetailsController.TAB_CONTRACT_ADJUSTMENT) {
            tabsCounts.setNoOfContractAdjustments(no);
        }
    }
    
}
