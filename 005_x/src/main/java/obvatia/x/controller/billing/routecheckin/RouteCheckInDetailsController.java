/*
 * Backs the route check-in details screen, a set of tabs over the RouteControl held in the
 * conversation by RouteCheckInForm. On creation it loads that object, works out which of the seven
 * tabs are shown and reads the selected tab from the request. Visibility comes from two sources:
 * transaction categories flagged by showTab_YN, and module checks through the proxy. redirectToTab
 * turns a tab constant into its position among the visible tabs and passes it as the tabIndexID
 * parameter, which setSelectedTab reads when the next view starts.
 */
package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteTransactionCategory;
import obvatia.util.SelectionCriteria;
import obvatia.x.controller.AbstractController;
import obvatia.x.menu.WebXPage;
import obvatia.x.model.billing.RouteCheckInForm;
import obvatia.x.model.billing.routecheckin.RouteCheckInDetailsForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.UtilNavigation;
import obvatia.x.util.Utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;

@Named
@ViewScoped
public class RouteCheckInDetailsController extends AbstractController<RouteControl, RouteCheckInDetailsForm> {

    /**
     * Position of the selected tab among the visible tabs, not a TAB_ constant; stays 0 unless the
     * request carries tabIndexID.
     */
    private int tabIndex = 0;
    
    /**
     * Screen identifiers, also used as keys of tabsVisibility; NO_OF_TABS must equal the number of
     * constants so every key gets a value.
     */
    public static final int TAB_OVERVIEW = 0;
    public static final int TAB_INVOICE_ADJUSTMENT = 1;
    public static final int TAB_ORDERS = 2;
    public static final int TAB_CONTRACT_ADJUSTMENT = 3;
    public static final int TAB_SOIL_COUNTS = 4;
    public static final int TAB_CASH_IN = 5;
    public static final int TAB_CONTACTS = 6;
    public static final int NO_OF_TABS = 7;

    public static final String TAB_INDEX = "tabIndexID";
    
    @Inject
    private RouteCheckInDetailsForm form;

    /**
     * LinkedHashMap keeps keys in insertion order 0 to 6, which getTabIndexForScreen relies on to
     * count visible tabs in screen order.
     */
    private Map<Integer, Boolean> tabsVisibility = new LinkedHashMap<>();
    
    @Override
    @PostConstruct
    public void init() {
        super.init();
        form.setCurrentObject((RouteControl) conversationBean.get(RouteCheckInForm.class, "currentObject"));
        // Must run before the view reads the is...Visible getters, which unbox map values and
        // would fail on a missing key.
        checkTabsVisibility();
        setSelectedTab();
    }

    private void setSelectedTab() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        // Without the parameter the index stays at its default of 0, the first visible tab.
        if (request.getParameter(TAB_INDEX) != null) {
            setTabIndex(Integer.parseInt(request.getParameter(TAB_INDEX)));
        }
    }
    
    @Override
    public RouteCheckInDetailsForm getForm() {
        return form;
    }

    @Override
    public void setForm(RouteCheckInDetailsForm form) {
        this.form = form;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
    
    public void checkTabsVisibility() {
        // Every tab starts visible, so tabs driven by categories stay shown if the category lookup
        // returns null.
        for (int i = 0; i < NO_OF_TABS; i++) {
            tabsVisibility.put(i, true);
        }
        List<RouteTransactionCategory> data = getRouteTransactionCategoriesToShow();
        if (data != null) {
            // A category tab is shown only when a category with that ID is among those returned,
            // so an empty list hides all three.
            tabsVisibility.put(TAB_INVOICE_ADJUSTMENT, data.stream().anyMatch(rtc -> rtc.getID() == 1L));
            tabsVisibility.put(TAB_ORDERS, data.stream().anyMatch(rtc -> rtc.getID() == 2L));
            tabsVisibility.put(TAB_CONTRACT_ADJUSTMENT, hasModule("ROUTEASSISTANTCONTRACT")
                    && data.stream().anyMatch(rtc -> rtc.getID() == 4L));
        }
        // Module tabs are always set from the module check, whether or not categories were loaded.
        tabsVisibility.put(TAB_SOIL_COUNTS, hasModule("WEBRCISOILCOUNT"));
        tabsVisibility.put(TAB_CONTACTS, hasModule("WEBRCICONTACTS"));
        tabsVisibility.put(TAB_CASH_IN, hasModule("WEBRCICASHINSUMMARY"));
    }
    
    private boolean hasModule(String module) {
        try {
            return Utils.getProxy().hasModule(module);
        } catch (Exception ex) {
            ExceptionHandler.handleException(ex.getMessage(), ex);
            return false;
        }
    }
    
    private List<RouteTransactionCategory> getRouteTransactionCategoriesToShow() {
        SelectionCriteria conditions = new SelectionCriteria();
        // Restricts the lookup to categories whose showTab_YN flag matches the given condition.
        conditions.addCondition("showTab_YN", 1, true, 9);
        List<RouteTransactionCategory> data = null;
        try {
            data = Utils.getProxy().getBillingMgr().genericGetAll(conditions, RouteTransactionCategory.class);
        } catch (Exception ex) {
            ExceptionHandler.handleException(ex);
        }
        return data;
    }
    
    public boolean isTabInvoiceAdjustmentsVisible() {
        return tabsVisibility.get(TAB_INVOICE_ADJUSTMENT);
    }
    
    public boolean isTabOrdersVisible() {
        return tabsVisibility.get(TAB_ORDERS);
    }
    
    public boolean isTabContractAdjustmentsVisible() {
        return tabsVisibility.get(TAB_CONTRACT_ADJUSTMENT);
    }
    
    public boolean isTabSoilCountsVisible() {
        return tabsVisibility.get(TAB_SOIL_COUNTS);
    }
    
    public boolean isTabContactsVisible() {
        return tabsVisibility.get(TAB_CONTACTS);
    }
    
    public boolean isTabCashInSummaryVisible() {
        return tabsVisibility.get(TAB_CASH_IN);
    }
    
    // position of the screen's tab among the visible tabs
    public int getTabIndexForScreen(int screen) {
        // Counts visible tabs before the screen, excluding the screen itself. Example: with
        // invoice adjustments hidden, screen 2 reads values true, false, gives a count of 1, and
        // Orders sits at index 1.
        return (int) tabsVisibility.values().stream().limit(screen).filter(Boolean::booleanValue).count();
    }
    
    public void redirectToTab(int screen) {
        // Must be computed before the parameters are built, because getTabIndex supplies the
        // tabIndexID value.
        setTabIndex(getTabIndexForScreen(screen));
        String page = null;
        switch(screen) {
            case TAB_OVERVIEW :
                page = WebXPage.ROUTE_CHECK_IN_DETAILS_OVERVIEW.getNameRedirect();
                break;
            case TAB_INVOICE_ADJUSTMENT :
                page = WebXPage.ROUTE_CHECK_IN_DETAILS_INVOICE_ADJUSTMENTS.getNameRedirect();
                break;
            case TAB_ORDERS :
                page = WebXPage.ROUTE_CHECK_IN_DETAILS_ORDERS.getNameRedirect();
                break;
            case TAB_CONTRACT_ADJUSTMENT :
                page = WebXPage.ROUTE_CHECK_IN_DETAILS_CONTRACT_ADJUSTMENTS.getNameRedirect();
                break;
            case TAB_SOIL_COUNTS :
                page = WebXPage.ROUTE_CHECK_IN_DETAILS_SOIL_COUNTS.getNameRedirect();
                break;
            case TAB_CASH_IN :
                page = WebXPage.ROUTE_CHECK_IN_DETAILS_CASH_IN.getNameRedirect();
                break;
            case TAB_CONTACTS :
                page = WebXPage.ROUTE_CHECK_IN_CONTACTS_TAB.getNameRedirect();
                break;
        }
        Map<String, String> params = new HashMap<>();
        params.put(TAB_INDEX, String.valueOf(getTabIndex()));
        // Passing the conversation id keeps the conversation, so the target view's init can read
        // the current RouteControl again.
        UtilNavigation.navigateToPageRedirectWithCIDAndParams(page, conversationBean.getConversation().getId(), params);
    }
    
    public void redirectToRouteCheckIn() {
        UtilNavigation.navigateToPageRedirect(WebXPage.ROUTE_CHECK_IN);
    }
}
