/*
 * Runs the wearer details page. At construction it reads a wearer id and an optional employment id
 * from flash attributes, loads the wearer, picks one of its employments as current, and seeds the
 * garments, orders and inventory sub-actions with it. The wearer and current employment live in
 * the injected WearerDetailsForm, which most methods read. Sub-views inside the inventory and
 * details tabs are tracked as integer codes (the TAB_ constants). Switching sub-view copies the
 * wearer, employment and selected inventory into AddWearerInventoryAction or
 * AddWearerConfirmOrderAction before they run. Save, quit, move, add and remove actions call the
 * garment manager through ProxyAppServer, then reload the affected lists or navigate away, with
 * the web user, customer and several settings taken from the HTTP session.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.Locker;
import obvatia.bl.garment.LockerAlreadyExistsException;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.garment.AddWearerConfirmOrderForm;
import obvatia.webportal.model.garment.AddWearerForm;
import obvatia.webportal.model.garment.AddWearerInventoryForm;
import obvatia.webportal.model.garment.ViewWearerInventoryForm;
import obvatia.webportal.model.garment.WearerDetailsForm;
import obvatia.webportal.model.garment.WearerForm;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.primefaces.PrimeFaces;

@Named
@ViewScoped
@AbsMainPage("/pages/garment/searchWearer")
public class ViewWearerDetailsAction extends AbstractController {

    /**
     * Index of the top-level tab, compared with TAB_INVENTORY, TAB_WEARER_DETAILS and the other 0
     * to 4 codes; set from the flash "tab" value at construction and reset to TAB_WEARER_DETAILS
     * after a successful saveWearer.
     */
    private int tabIndex;

    /**
     * TAB_INVENTORY doubles as the value of currentAddWearerInventoryTabView for the plain
     * inventory list, while 101 to 105 are the inventory sub-views; the gap keeps sub-view codes
     * from clashing with top-level tab indexes.
     */
    public static final int TAB_INVENTORY = 0;
    public static final int TAB_INVENTORY_VIEW_ADDPRODUCT = 101;
    public static final int TAB_INVENTORY_VIEW_EDITPRODUCT = 102;
    public static final int TAB_INVENTORY_VIEW_CHANGESTYLE = 103;
    public static final int TAB_INVENTORY_VIEW_CHANGESIZE = 104;
    public static final int TAB_INVENTORY_VIEW_WORKORDER = 105;

    /**
     * TAB_WEARER_DETAILS is both a top-level tab index and the default details sub-view; 111 to
     * 113 are the details sub-views and are also accepted by shouldDetailsTabBeVisible.
     */
    public static final int TAB_WEARER_DETAILS = 1;
    public static final int TAB_WEARER_DETAILS_ADD = 111;
    public static final int TAB_WEARER_DETAILS_ADDEMPLOYMENT = 112;
    public static final int TAB_WEARER_DETAILS_MOVE = 113;

    public static final int TAB_GARMENTS = 2;
    public static final int TAB_GARMENT_ORDERS = 3;
    public static final int TAB_BUDGET = 4;

    public static final int WEARER_USES_BANKLOCKER = 1;
    public static final int WEARER_USES_DELIVERYPOINT = 2;
    public static final int WEARER_USES_GARMENTDISPENSER = 3;
    public static final int WEARER_USES_EXTERNAL_LOCKER = 4;

    /**
     * Flash "page" captured once in loadLists; navigateToPreviousPage prefers it over anything
     * read later.
     */
    private String previousPage;
    /**
     * Remembered from saveWearerInventoryValidation, because saveWearerInventory and
     * actionAfterSaveInventoryAndClosePhaseOutWarning take no such argument yet must decide
     * whether to continue to the work-order view.
     */
    private boolean createWorkOrder;

    /**
     * Holds the wearer and its current employment; nearly all logic in this class reads from it
     * rather than from the sub-actions.
     */
    @Inject
    private WearerDetailsForm form;

    /**
     * The injected actions below keep their own state; this controller pushes the wearer,
     * employment, inventory lists and forms into them before calling their methods.
     */
    @Inject
    private AddWearerInformationAction addWearerInformationAction;

    @Inject
    private ViewWearerInventoryForm inventoryForm;

    @Inject
    private AddWearerInventoryAction addWearerInventoryAction;

    @Inject
    private AddWearerConfirmOrderAction addWearerConfirmOrderAction;

    @Inject
    private WearerGarmentsAction wearerGarmentsAction;
    @Inject
    private WearerOrdersAction wearerOrdersAction;
    @Inject
    private MoveWearerAction moveWearerAction;

    /**
     * Shown inventory sub-view: TAB_INVENTORY (the list) or one of 101 to 105. It is written only
     * at the end of setCurrentAddWearerInventoryTabView, so that method's early returns keep the
     * old view, and refreshTabsForWearerEmployment resets it to TAB_INVENTORY directly.
     */
    private int currentAddWearerInventoryTabView;
    /**
     * Only changed through its setter; the work-order branch of
     * setCurrentAddWearerInventoryTabView reads it to decide whether product and size for the work
     * order come from the edit form (any value but TAB_INVENTORY) or are cleared.
     */
    private int previousAddWearerInventoryTabView;
    private int currentWearerDetailsTabView = TAB_WEARER_DETAILS;
    /**
     * 1-based position of the current employment in the wearer's list, since init uses seqNo - 1
     * as the index; starting at 1 selects the first employment.
     */
    private short currentSequenceNumber = 1;
    /**
     * Last reason initMoveWearer refused a move; an empty string means all its checks passed.
     */
    private String moveEmploymentMsg;
    /**
     * Filled by init from the ALLOWMOVEWEARER setting; showMoveWearerButton requires it to equal
     * 1, and it is 0 until init has run.
     */
    private int settingAllowMoveWearer;

    /**
     * Reads the flash attributes once per view. A missing wearer id sends the user to the work
     * order search, and -1 returns early with nothing loaded. Otherwise it builds everything else:
     * init must come first because the garments, orders and inventory loads all depend on the
     * current employment it selects.
     */
    @PostConstruct
    public void loadLists() {
        Long wearerID = (Long) Utils.getToSetFlashAttribute("wearer");
        Long wearerEmploymentId = (Long) Utils.getToSetFlashAttribute("wearerEmployment_id");
        Utils.getToSetFlashAttribute("selectedObject");

        if (wearerID == null) {
            UtilsController.navigateFromPage("/pages/garment/searchworkorder");
            return;
        } else if (wearerID == -1L) {
            return;
        }

        // Only the ID is set here; init swaps this stub for the fully loaded wearer. A missing
        // employment id becomes 0, which init treats as "none" because it tests for > 0, so it
        // falls back to sequence number 1, the first employment.
        form.setWearer(new Wearer(wearerID));
        init(currentSequenceNumber, (wearerEmploymentId != null ? wearerEmploymentId : 0));
        // getWearerId returns the current employment's ID once init has chosen one, so garments
        // and orders are loaded per employment, not per wearer.
        wearerGarmentsAction.getForm().setWearer(form.getWearer());
        wearerGarmentsAction.getForm().setNotSearchForGarments(true);
        wearerGarmentsAction.initializeGarments(getWearerId());
        wearerOrdersAction.getForm().setWearer(form.getWearer());
        wearerOrdersAction.getForm().setNotSearchForGarments(true);
        wearerOrdersAction.initializeOrders(getWearerId());
        loadWearerInventories();

        // Only positive tab indexes change the starting tab; 0 or none keeps the inventory tab.
        Integer tabIndexGarmentOrders = (Integer) Utils.getToSetFlashAttribute("tab");
        if (tabIndexGarmentOrders != null && tabIndexGarmentOrders > 0) {
            setTabIndex((Integer) Utils.getToSetFlashAttribute("tab"));
        }
        previousPage = (String) Utils.getToSetFlashAttribute("page");
    }

    /**
     * Passing -1 as employment id makes init choose the employment by sequence number alone.
     */
    public void init(short seqNo) {
        init(seqNo, -1);
    }

    /**
     * Loads the wearer and its flag again from the server, then chooses the current employment: by
     * matching ID when wearerEmploymentId > 0, else by seqNo as a 1-based index, else the first.
     * For example, id 0 and seqNo 2 select index 1. It then resolves cost center and delivery
     * point, reads the quit and move settings from the user's plant, and records whether unique or
     * non-unique items exist for the employment.
     */
    public void init(short seqNo, long wearerEmploymentId) {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");

        // An ID of -1 or below skips the server reload and keeps the wearer object as it is.
        if (form.getWearer() != null && form.getWearer().getID() > -1) {
            loadWearer();
            loadFlag();
        }

        if (form.getWearer() != null && form.getWearer().getWearerEmployments() != null) {
            if (wearerEmploymentId > 0) {
                // On a match, currentSequenceNumber is set to k + 1 so later
                // init(currentSequenceNumber) calls stay on the same employment; if no ID matches,
                // the current employment is left as it was.
                for (short k = 0; k < form.getWearer().getWearerEmployments().size(); k++) {

                    if (wearerEmploymentId == form.getWearer().getWearerEmployments().get(k).getID()) {
                        form.setCurrentWearerEmployment(form.getWearer().getWearerEmployments().get(k));
                        currentSequenceNumber = (short) (k + 1);
                        break;
                    }
                }
            } else if (seqNo > 0) {
                // seqNo must lie between 1 and the number of employments, since it is used
                // directly as seqNo - 1.
                form.setCurrentWearerEmployment(form.getWearer().getWearerEmployments().get(seqNo - 1));
            } else {
                form.setCurrentWearerEmployment(form.getWearer().getWearerEmployments().get(0));
            }
            // These run after the employment is chosen because each reads from the current
            // employment or from the delivery point on the form.
            loadCostCenter();
            form.loadUsesTypeStringAndDeliveryPoint();
            loadDeliveryPoint();
        }

        // If the plant cannot be loaded, the failure is only logged and the settings below are
        // read globally instead of per plant.
        Plant plant = null;
        try {
            plant = ProxyAppServer.getInstance().getPlantMgr()
                    .genericLoad(webUser.getPlant().getID(), Plant.class);
        } catch (Exception e) {
            MainServlet.logStackTrace(e);
        }

        int settingWebPortalQuitWearer;
        if (plant != null) {
            settingWebPortalQuitWearer = (int) ProxyAppServer.getInstance().getSettingValue(plant, "WEBPORTALQUITWEARER");
            settingAllowMoveWearer = (int) ProxyAppServer.getInstance().getSettingValue(plant, "ALLOWMOVEWEARER");
        } else {
            settingWebPortalQuitWearer = ProxyAppServer.getInstance().getIntegerSettingValue("WEBPORTALQUITWEARER");
            settingAllowMoveWearer = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWMOVEWEARER");
        }

        // With WEBPORTALQUITWEARER = 2 the user may choose to release lockers on quit, with 0
        // release is preset on, and any other value leaves both flags false.
        form.setAllowWebPortalReleaseLockerAtQuitWearer(settingWebPortalQuitWearer == 2);
        form.setWebPortalReleaseLockerAtQuitWearer(settingWebPortalQuitWearer == 0);

        // Stays false when there is no saved employment (ID <= 0) or the server call fails;
        // removeEmployment reads the resulting flag.
        boolean existsUniqueOrNonUniqueForWE = false;
        try {
            if (form.getCurrentWearerEmployment() != null && form.getCurrentWearerEmployment().getID() > 0) {
                existsUniqueOrNonUniqueForWE = ProxyAppServer.getInstance().getGarmentMgr()
                        .existsUniqueOrNonUniqueItemForWearerEmployment(form.getCurrentWearerEmployment().getID());
            }
        } catch (Exception e) {
            MainServlet.logStackTrace(e);
        }
        form.getCurrentWearerEmployment().setExistUniqueItemNonPool(existsUniqueOrNonUniqueForWE);

        // Edit mode 0 equals TAB_INVENTORY, so the inventory form returns to list mode whenever
        // init runs.
        addWearerInventoryAction.getAddWearerInventoryForm().setEditMode(0);

    }

    /**
     * Replaces the cost-center stub inside the employment's distribution point with the full
     * object; nothing happens unless employment, distribution point and cost center are all
     * present, and a server error becomes a "Load Wearer" message with the stub kept.
     */
    private void loadCostCenter() {
        try {
            if (form.getCurrentWearerEmployment() != null && form.getCurrentWearerEmployment().getDistributionPoint() != null
                    && form.getCurrentWearerEmployment().getDistributionPoint().getCostCenter() != null) {

                CostCenter costCenter = (CostCenter) ProxyAppServer.getInstance().getHelperMgr()
                        .genericLoad(form.getCurrentWearerEmployment().getDistributionPoint().getCostCenter().getID(),
                                CostCenter.class);

                form.getCurrentWearerEmployment().getDistributionPoint().setCostCenter(costCenter);
            }
        } catch (ServerArchipelException e) {
            WEBUtilities.handleException("Load Wearer", e, FacesContext.getCurrentInstance());
        }
    }

    /**
     * Refreshes the detailed delivery point list on the add-wearer action, then swaps the form's
     * delivery point for the list entry with the same ID so the page shows full data. With no
     * match, or no delivery point on the form, the form is left unchanged.
     */
    private void loadDeliveryPoint() {
        addWearerInformationAction.refreshDeliveryPoints();
        if (form.getDeliveryPoint() != null && getAddWearerInformationForm().getDetailedDeliveryPoints() != null) {
            for (DeliveryPoint dp : getAddWearerInformationForm().getDetailedDeliveryPoints()) {
                if (dp.getID() == form.getDeliveryPoint().getID()) {
                    form.setDeliveryPoint(dp);
                    return;
                }
            }
        }
    }

    /**
     * Same pattern as loadCostCenter: the flag stub on the wearer is replaced by the loaded flag,
     * and on a server error the stub stays and a message is added.
     */
    private void loadFlag() {
        try {
            if (form.getWearer() != null && form.getWearer().getFlag() != null) {
                Flag flag = (Flag) ProxyAppServer.getInstance().getHelperMgr()
                        .genericLoad(form.getWearer().getFlag().getID(), Flag.class);
                form.getWearer().setFlag(flag);
            }
        } catch (ServerArchipelException e) {
            WEBUtilities.handleException("Load Wearer", e, FacesContext.getCurrentInstance());
        }
    }

    /**
     * Prepares the add-wearer form for editing using the first employment (index 0), whatever
     * employment is current. quitWearerAction also calls it after a quit.
     */
    public void loadListsForEditWearer() {
        addWearerInformationAction.getAddWearerForm().setWearer(form.getWearer());
        addWearerInformationAction.getAddWearerForm().setWearerEmployment(form.getWearer().getWearerEmployments().get(0));
        addWearerInformationAction.loadListsforWearer();
        addWearerInformationAction.refreshAddWearer();
        addWearerInformationAction.refreshBudget();
    }

    /**
     * Runs three checks before showing the move view. Each failing check overwrites
     * moveEmploymentMsg, so only the last failure is reported: a pool dummy wearer on a user with
     * a single customer ends with message 3. Any message opens the moveEmploymentDlg dialog and
     * stops. Otherwise flag descriptions are prepared in the user's and plant's language, a fresh
     * WearerForm is filled for MoveWearerAction, and the details tab switches to the move view.
     */
    public void initMoveWearer() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext) context.getContext();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");

        WearerEmployment wEmp = form.getCurrentWearerEmployment();

        setMoveEmploymentMsg("");

        try {
            if (wEmp.getWearer().isDummyForPool()) {
                setMoveEmploymentMsg(Utils.translate("error.moveEmployment1"));
            }

            // A false result from checkIfExistsPendingWorkOrders blocks the move with message 2.
            boolean moveEmp = proxyAppServer.getGarmentMgr().checkIfExistsPendingWorkOrders(wEmp.getID());
            if (!moveEmp) {
                setMoveEmploymentMsg(Utils.translate("error.moveEmployment2"));
            }

            // A user linked to exactly one customer, the current one, has no other customer to
            // move to.
            if (webUser.getAllCustomers().size() == 1
                    && webUser.getAllCustomers().get(0).getCustomer().getID() == customer.getID()) {
                setMoveEmploymentMsg(Utils.translate("error.moveEmployment3"));
            }

            if (getMoveEmploymentMsg() != null && !getMoveEmploymentMsg().isEmpty()) {
                setCurrentWearerDetailsTabView(TAB_WEARER_DETAILS);
                PrimeFaces.current().executeScript("PF('moveEmploymentDlg').show()");
                return;
            }
        } catch (Exception e) {
            MainServlet.logStackTrace(e);
        }

        Plant plant = null;

        try {
            plant = proxyAppServer.getPlantMgr().genericLoad(webUser.getPlant().getID(), Plant.class);
        } catch (Exception e) {
            MainServlet.logStackTrace(e);
        }

        try {
            // Multilingual descriptions are filled for the employment flag and the wearer flag
            // separately, each only when present.
            if (wEmp.getFlag() != null) {
                WEBUtilities.prepareMLDescription(wEmp.getFlag(), webUser.getLanguage(), plant.getLanguage(), null);
                MainServlet.logInfo(" Wearer Empl Flag: " + wEmp.getFlag().getStrDescription());
            }
            if (wEmp.getWearer().getFlag() != null) {
                WEBUtilities.prepareMLDescription(wEmp.getWearer().getFlag(), webUser.getLanguage(), plant.getLanguage(),
                        null);
                MainServlet.logInfo(" Wearer Flag: " + wEmp.getWearer().getFlag().getStrDescription());
            }

            // A new WearerForm is used every time so no data from an earlier move attempt carries
            // over. The current employment is given the full wearer before setWearerAndEmployment
            // runs.
            moveWearerAction.setForm(new WearerForm());
            moveWearerAction.getForm().setCurrentWearer(form.getCurrentWearerEmployment());
            moveWearerAction.getForm().getCurrentWearer().setWearer(form.getWearer());
            moveWearerAction.getForm().setWearerAndEmployment();
            moveWearerAction.loadListForCustomers(getCustomersListForMove());
            moveWearerAction.getForm().setWearerWithMultipleEmployments(form.isWearerWithMultipleEmployments());

            // Reached only if all preparation succeeded; an exception above leaves the current
            // details view unchanged.
            setCurrentWearerDetailsTabView(TAB_WEARER_DETAILS_MOVE);

        } catch (Exception e) {
            MainServlet.logStackTrace(e);
            e.printStackTrace();
        }
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public String getPageTitleCustom() {
        return Utils.translate("prompt.inventories.wearer");
    }

    @Override
    public boolean isBackButtonVisible() {
        return true;
    }

    /**
     * Chooses the target in order: the page captured at construction, then the flash "page", then
     * the wearer search. For example, an empty previousPage and no flash value lead to
     * /pages/garment/searchWearer.
     */
    @Override
    public void navigateToPreviousPage() {
        String page = (String) Utils.getToSetFlashAttribute("page");
        if (previousPage != null && !previousPage.isEmpty()) {
            page = previousPage;
        } else if (page == null) {
            page = "/pages/garment/searchWearer";
        }
        UtilsController.navigateFromPage(page);
    }

    public WearerDetailsForm getForm() {
        return form;
    }

    /**
     * Alias of getForm and setForm; both pairs read and replace the same WearerDetailsForm.
     */
    public WearerDetailsForm getAddWearerForm() {
        return form;
    }

    public void setAddWearerForm(WearerDetailsForm val) {
        form = val;
    }

    public void setForm(WearerDetailsForm form) {
        this.form = form;
    }

    public ViewWearerInventoryForm getInventoryForm() {
        return inventoryForm;
    }

    public void setInventoryForm(ViewWearerInventoryForm inventoryForm) {
        this.inventoryForm = inventoryForm;
    }

    /**
     * True only when the session value equals 1.
     */
    public boolean isSystemSettingShowSupplierProductCodeOne() {
        return getSystemSettingShowSupplierProductCode() == 1;
    }

    /**
     * The session attribute is cast and unboxed to int, so a missing attribute ends in a
     * NullPointerException.
     */
    public int getSystemSettingShowSupplierProductCode() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();

        return (int) session.getAttribute("systemSettingShowSupplierProductCode");
    }

    /**
     * Fetches the inventories of the session customer for the current employment in the user's
     * language, sorts them by product description and replaces the list on inventoryForm. On
     * failure the old list stays and an error message is added.
     */
    public void loadWearerInventories() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");

        try {
            ArrayList<WearerInventory> inventories = (ArrayList<WearerInventory>) ProxyAppServer.getInstance()
                    .getGarmentMgr().getAllWearerInventoriesForWEB(customer.getID(),
                            form.getCurrentWearerEmployment().getID(), webUser.getLanguage().getID());

            WEBUtilities.sortCollection(inventories, "product.strDescription");
            inventoryForm.setInventories(inventories);
        } catch (Exception t) {
            MainServlet.logStackTrace(t);
            WEBUtilities.handleException("Show Wearer Inventories", t, facesContext);
        }
    }

    /**
     * Unboxes the session's "wearerGarmentsBudget" flag; a missing attribute throws
     * NullPointerException.
     */
    public boolean isWearerGarmentBudget() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();

        return (boolean) session.getAttribute("wearerGarmentsBudget");
    }

    /**
     * Requires both the session budget flag and the user's AllowCreateBudgetTransactions value of
     * exactly 1.
     */
    public boolean isAllowWearerGarmentBudgetTrans() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");

        return ((boolean) session.getAttribute("wearerGarmentsBudget")
                && (webUser.getAllowCreateBudgetTransactions() == 1));
    }

    public int getCurrentAddWearerInventoryTabView() {
        return currentAddWearerInventoryTabView;
    }

    /**
     * Delegates with forceExecute false, so the replace checks for change size and change style
     * always run.
     */
    public void setCurrentAddWearerInventoryTabView(int currentAddWearerInventoryTabView) {
        setCurrentAddWearerInventoryTabView(currentAddWearerInventoryTabView, false);
    }

    /**
     * Central switch between inventory sub-views. Add, edit, change size and change style hand
     * wearer and employment to AddWearerInventoryAction; the work-order view prepares
     * AddWearerConfirmOrderAction. Any other code, such as TAB_INVENTORY, is simply stored. The
     * field is written last, so each early return leaves the previous view shown.
     */
    public void setCurrentAddWearerInventoryTabView(int currentAddWearerInventoryTabView, boolean forceExecute) {

        if ((currentAddWearerInventoryTabView == TAB_INVENTORY_VIEW_ADDPRODUCT)
                || (currentAddWearerInventoryTabView == TAB_INVENTORY_VIEW_EDITPRODUCT)
                || (currentAddWearerInventoryTabView == TAB_INVENTORY_VIEW_CHANGESIZE)
                || (currentAddWearerInventoryTabView == TAB_INVENTORY_VIEW_CHANGESTYLE)) {
            addWearerInventoryAction.setWearer(form.getWearer());
            addWearerInventoryAction.setWearerEmployment(form.getCurrentWearerEmployment());
            addWearerInventoryAction.loadWearerInventory();
            // For every mode but add, the list holds the selected row as it appears in the grid,
            // and the selected object is then replaced by a fresh server copy before it fills the
            // edit form.
            if (currentAddWearerInventoryTabView != TAB_INVENTORY_VIEW_ADDPRODUCT) {
                addWearerInventoryAction.resetWearerInventory();
                ArrayList<WearerInventory> list = new ArrayList<WearerInventory>();
                list.add(inventoryForm.getSelectedObject());
                addWearerInventoryAction.setWearerInventoryList(list);

                try {
                    inventoryForm.setSelectedObject(ProxyAppServer.getInstance().getGarmentMgr()
                            .getWearerInventory(inventoryForm.getSelectedObject().getID()));
                } catch (ServerArchipelException e) {
                    // A load failure returns before the field is updated, so the view does not
                    // change.
                    WEBUtilities.handleException("Load Wearer Inventorie", e, FacesContext.getCurrentInstance());
                    return;
                }

                addWearerInventoryAction.populateForEditMode(inventoryForm.getSelectedObject());

            }

            // Edit mode is set to the target before the replace checks; if they fail, it is set
            // back to the view still stored in the field and the method returns. Passing
            // forceExecute true skips these checks.
            addWearerInventoryAction.getAddWearerInventoryForm().setEditMode(currentAddWearerInventoryTabView);
            if (!forceExecute
                    && (currentAddWearerInventoryTabView == TAB_INVENTORY_VIEW_CHANGESIZE
                    || currentAddWearerInventoryTabView == TAB_INVENTORY_VIEW_CHANGESTYLE)) {
                if (!addWearerInventoryAction.peformChecksForReplace()) {
                    addWearerInventoryAction.getAddWearerInventoryForm().setEditMode(this.currentAddWearerInventoryTabView);
                    return;
                }
            }

            if (currentAddWearerInventoryTabView == TAB_INVENTORY_VIEW_CHANGESIZE
                    || currentAddWearerInventoryTabView == TAB_INVENTORY_VIEW_CHANGESTYLE) {
                addWearerInventoryAction.getAddWearerInventoryForm().setShowCreateOrderButtonForEditMode(true);
            }
        } else if (currentAddWearerInventoryTabView == (TAB_INVENTORY_VIEW_WORKORDER)) {
            // Falls back to the inventory action's wearer and employment when the form has none,
            // and to the full inventory list when the action holds no list.
            Wearer wearer = form.getWearer();
            if (form.getWearer() == null) {
                wearer = addWearerInventoryAction.getWearer();
            }
            WearerEmployment we = form.getCurrentWearerEmployment();
            if (we == null) {
                we = addWearerInventoryAction.getWearerEmployment();
            }
            ArrayList<WearerInventory> wearerInventoryList = addWearerInventoryAction.getWearerInventoryList();
            if (wearerInventoryList == null) {
                wearerInventoryList = inventoryForm.getInventories();
            }
            addWearerConfirmOrderAction.setWearer(wearer);
            addWearerConfirmOrderAction.setWearerEmployment(we);
            addWearerConfirmOrderAction.setWearerInventoryList(wearerInventoryList);
            addWearerConfirmOrderAction.loadCreateWorkOrderLists();
            // A replacement (change size, change style, or edit where canChangeProductSize holds)
            // sends a two-entry list, the selected inventory first and the edited one second, to
            // both actions before buildReplaceData. Any other mode clears the replace data so an
            // earlier replacement does not carry over.
            if (addWearerInventoryAction.getAddWearerInventoryForm().getEditMode() == TAB_INVENTORY_VIEW_CHANGESIZE
                    || addWearerInventoryAction.getAddWearerInventoryForm()
                            .getEditMode() == TAB_INVENTORY_VIEW_CHANGESTYLE
                    || (addWearerInventoryAction.getAddWearerInventoryForm().getEditMode() == TAB_INVENTORY_VIEW_EDITPRODUCT
                            && addWearerInventoryAction.canChangeProductSize())) {

                ArrayList<WearerInventory> list = new ArrayList<WearerInventory>();
                list.add(inventoryForm.getSelectedObject());
                list.add(addWearerInventoryAction.getAddWearerInventoryForm().getCurrentWearerInventory());
                addWearerInventoryAction.setWearerInventoryList(list);
                addWearerConfirmOrderAction.setWearerInventoryList(list);
                addWearerConfirmOrderAction.buildReplaceData();
            } else {
                addWearerConfirmOrderAction.getAddWearerConfirmOrderForm().setReplaceData(null);
            }

            // Coming from a sub-view, product and size come from the edit form, each falling back
            // to the selected inventory's own value. Coming from the list, both are set to null.
            if (previousAddWearerInventoryTabView != TAB_INVENTORY) {
                Product selectedProduct = addWearerInventoryAction.getAddWearerInventoryForm().getSelectedProduct();
                if (selectedProduct == null) {
                    selectedProduct = inventoryForm.getSelectedObject().getProduct();
                }
                SizeDefinition selectedSize = addWearerInventoryAction.getAddWearerInventoryForm().getSelectedSizeDefinition();
                if (selectedSize == null) {
                    selectedSize = inventoryForm.getSelectedObject().getSizeDefinition();
                }
                addWearerConfirmOrderAction.getAddWearerConfirmOrderForm().setProductForGeneratingWorkOrder(selectedProduct);
                addWearerConfirmOrderAction.getAddWearerConfirmOrderForm().setSizeForGeneratingWorkOrder(selectedSize);
            } else {
                addWearerConfirmOrderAction.getAddWearerConfirmOrderForm().setProductForGeneratingWorkOrder(null);
                addWearerConfirmOrderAction.getAddWearerConfirmOrderForm().setSizeForGeneratingWorkOrder(null);
            }
        }
        this.currentAddWearerInventoryTabView = currentAddWearerInventoryTabView;
    }

    /**
     * Saves only when the inventory action's validation passes, and always without reactivation.
     */
    public void saveWearerInventoryValidation(boolean createWorkOrder) {
        this.createWorkOrder = createWorkOrder;
        if (addWearerInventoryAction.saveWearerInventoryValidation()) {
            saveWearerInventory(false);
        }
    }

    /**
     * After a successful save the displayed list is refreshed. With createWorkOrder set, the
     * work-order view opens; otherwise the action's inventory list is reset. The reset happens
     * only in the second case because the work-order view reads that list. A failed save changes
     * nothing here.
     */
    public void saveWearerInventory(boolean reactivateInventory) {
        boolean saveOK = addWearerInventoryAction.saveWearerInventory(createWorkOrder, currentAddWearerInventoryTabView,
                reactivateInventory);
        if (saveOK) {
            actionAfterSaveInventory();
        }
        if (saveOK && createWorkOrder) {
            setCurrentAddWearerInventoryTabView(TAB_INVENTORY_VIEW_WORKORDER);
        }
        if (saveOK && !createWorkOrder) {
            addWearerInventoryAction.resetWearerInventoryList();
        }
    }

    /**
     * Setting the previous view to add product makes the work-order view take product and size
     * from the edit form; when no work order is wanted, the list is only reset and the displayed
     * inventories are not refreshed.
     */
    public void actionAfterSaveInventoryAndClosePhaseOutWarning() {
        setPreviousAddWearerInventoryTabView(TAB_INVENTORY_VIEW_ADDPRODUCT);
        if (createWorkOrder) {
            actionAfterSaveInventory();
            setCurrentAddWearerInventoryTabView(TAB_INVENTORY_VIEW_WORKORDER);
        } else {
            addWearerInventoryAction.resetWearerInventoryList();
        }
    }

    /**
     * Merges the just-saved inventories into the displayed list, then reloads it from the server.
     * Saved items whose ID was not on screen are appended again if the reloaded list does not
     * contain them (by equals), and the last saved item becomes the selection. For example, saving
     * IDs 5 and 9 when only 5 was listed replaces 5 in place, appends 9 if the reload lacks it,
     * and selects 9.
     */
    public void actionAfterSaveInventory() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");
        ArrayList<WearerInventory> list = addWearerInventoryAction.getWearerInventoryList();

        ArrayList<WearerInventory> existingList = inventoryForm.getInventories();
        ArrayList<WearerInventory> newInventories = new ArrayList<WearerInventory>();

        if (existingList == null) {
            existingList = new ArrayList<WearerInventory>();
        }

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                boolean exists = false;
                for (int j = 0; j < existingList.size(); j++) {
                    // Matching is by ID, and every matching slot is overwritten with the saved
                    // instance.
                    if (list.get(i).getID() == existingList.get(j).getID()) {
                        exists = true;
                        existingList.set(j, list.get(i));
                    }
                }

                if (!exists) {
                    newInventories.add(list.get(i));
                }
            }
        }

        ArrayList<WearerInventory> inventories = null;

        try {
            inventories = (ArrayList<WearerInventory>) ProxyAppServer.getInstance().getGarmentMgr()
                    .getAllWearerInventoriesForWEB(customer.getID(), getWearerId(), webUser.getLanguage().getID());
            // On success the reloaded list replaces the merged one; on failure the merged list
            // stays and new items are appended to it below.
            inventoryForm.setInventories(inventories);
        } catch (Exception e) {
            WEBUtilities.handleException("Error loading wearer inventory", e, FacesContext.getCurrentInstance());
        }

        for (WearerInventory nw : newInventories) {
            if (!inventoryForm.getInventories().contains(nw)) {
                inventoryForm.getInventories().add(nw);
            }
        }

        // Prefers the last saved inventory as selection; with nothing saved it takes the last
        // reloaded entry, and with neither the selection is kept.
        if (list != null && !list.isEmpty()) {
            inventoryForm.setSelectedObject(list.get(list.size() - 1));
        } else if (inventories != null && !inventories.isEmpty()) {
            inventoryForm.setSelectedObject(inventories.get(inventories.size() - 1));
        }
    }

    /**
     * Returns the current employment's ID; only when there is no current employment does it use
     * the ID of the wearer held by AddWearerInventoryAction.
     */
    private long getWearerId() {
        long wearerId = -1;
        if (form.getCurrentWearerEmployment() == null) {
            wearerId = addWearerInventoryAction.getWearer().getID();
        } else {
            wearerId = form.getCurrentWearerEmployment().getID();
        }
        return wearerId;
    }

    /**
     * Asks once: while the form's question flag is set and a product for the work order exists, it
     * opens the question dialog and clears the flag, so the next call goes on to
     * generateWorkOrder.
     */
    public void saveWorkOrder() {
        if (addWearerConfirmOrderAction.getAddWearerConfirmOrderForm().isShowSaveWorkOrderQuestion()
                && addWearerConfirmOrderAction.getAddWearerConfirmOrderForm().getProductForGeneratingWorkOrder() != null) {
            PrimeFaces.current().executeScript("PF('questionWearerInventoryWorkOrderDlg').show()");
            addWearerConfirmOrderAction.getAddWearerConfirmOrderForm().setShowSaveWorkOrderQuestion(false);
        } else {
            generateWorkOrder();
        }
    }

    /**
     * After a successful search action the inventory list view is shown again, which runs the
     * setter with TAB_INVENTORY.
     */
    public void generateWorkOrder() {
        if (addWearerConfirmOrderAction.searchAction()) {
            setCurrentAddWearerInventoryTabView(TAB_INVENTORY);
        }
    }

    /**
     * After a successful save, init reloads the wearer and stays on the same employment through
     * currentSequenceNumber, then the details tab and its default sub-view are shown.
     */
    public void saveWearer() {
        if (addWearerInformationAction.saveWearer()) {
            init(currentSequenceNumber);
            setTabIndex(TAB_WEARER_DETAILS);
            setCurrentWearerDetailsTabView(TAB_WEARER_DETAILS);
        }
    }

    public AddWearerInventoryForm getAddWearerInventoryForm() {
        return addWearerInventoryAction.getAddWearerInventoryForm();
    }

    public void setAddWearerConfirmOrderForm(AddWearerConfirmOrderForm addWearerConfirmOrderForm) {
        addWearerConfirmOrderAction.setAddWearerConfirmOrderForm(addWearerConfirmOrderForm);
    }

    public AddWearerConfirmOrderForm getAddWearerConfirmOrderForm() {
        return addWearerConfirmOrderAction.getAddWearerConfirmOrderForm();
    }

    public void setAddWearerInventoryForm(AddWearerInventoryForm val) {
        addWearerInventoryAction.setAddWearerInventoryForm(val);
    }

    public int getPreviousAddWearerInventoryTabView() {
        return previousAddWearerInventoryTabView;
    }

    public void setAddWearerInformationForm(AddWearerForm val) {
        addWearerInformationAction.setAddWearerForm(val);
    }

    public AddWearerForm getAddWearerInformationForm() {
        return addWearerInformationAction.getAddWearerForm();
    }

    /**
     * Replaces the stub with the server copy by ID; on error the stub stays and a "Load Wearer"
     * message is added.
     */
    private void loadWearer() {
        try {
            form.setWearer((Wearer) ProxyAppServer.getInstance().getHelperMgr().genericLoad(form.getWearer().getID(),
                    Wearer.class));
        } catch (ServerArchipelException e) {
            WEBUtilities.handleException("Load Wearer", e, FacesContext.getCurrentInstance());
        }
    }

    /**
     * Prints the wearer report limited to this wearer's ID; any failure becomes a "Report wearers"
     * message.
     */
    public void printWearerReport() {
        FacesContext facesContext = FacesContext.getCurrentInstance();

        try {
            RptWearerAction.printWearerReport(false, null, null, null, null, 2, 0, 1, true, form.getWearer().getID());
        } catch (Exception t) {
            WEBUtilities.handleException("Report wearers", t, facesContext);
        }
    }

    public void setPreviousAddWearerInventoryTabView(int previousAddWearerInventoryTabView) {
        this.previousAddWearerInventoryTabView = previousAddWearerInventoryTabView;
    }

    public WearerGarmentsAction getWearerGarmentsAction() {
        return wearerGarmentsAction;
    }

    public void setWearerGarmentsAction(WearerGarmentsAction wearerGarmentsAction) {
        this.wearerGarmentsAction = wearerGarmentsAction;
    }

    public WearerOrdersAction getWearerOrdersAction() {
        return wearerOrdersAction;
    }

    public void setWearerOrdersAction(WearerOrdersAction wearerOrdersAction) {
        this.wearerOrdersAction = wearerOrdersAction;
    }

    /**
     * Ends the wearer. If the form's inactive date lies before the wearer's active date, an error
     * is attached to "errorMessageDate" and nothing is saved. When locker release is set, every
     * employment loses its external locker and its locker, with the delivery point taken from the
     * locker and, failing that, from the distribution point. The wearer is then updated on the
     * server, edit lists are reloaded, the user returns to the search page and the action is
     * logged.
     */
    public void quitWearerAction() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");

        try {
            Wearer wearer = form.getWearer();
            if (form.getDateInactive() != null && form.getWearer().getDateActive() != null) {
                if (ABSUtil.compareSQLDates(form.getWearer().getDateActive(), form.getDateInactive()) > 0) {
                    FacesMessage messages = Utils.getMessageFromResourceFile("error.endDateSmallerThanStartDate");
                    messages.setSeverity(FacesMessage.SEVERITY_ERROR);
                    FacesContext.getCurrentInstance().addMessage("errorMessageDate", messages);
                    return;
                }
            }

            boolean releaseLockers = form.isWebPortalReleaseLockerAtQuitWearer();
            if (releaseLockers && wearer.getWearerEmployments() != null) {
                wearer.getWearerEmployments().forEach(we -> {
                    we.setWearer(wearer);
                    // Flag 'U' and the back-reference to the wearer are set on each employment so
                    // updateWearer saves them with the wearer.
                    we.setDbFlag('U');

                    we.setExternalLocker(null);

                    if (we.getLocker() != null) {
                        we.setDeliveryPoint(we.getLocker().getDeliveryPoint());
                        we.setLocker(null);

                        // A locker without a delivery point makes the employment fall back to its
                        // distribution point's delivery point.
                        if (we.getDeliveryPoint() == null)
                            we.setDeliveryPoint(we.getDistributionPoint().getDeliveryPoint());
                    }
                });
            }

            // Set on every quit, whether or not lockers were released.
            wearer.setChangeDateInactive(true);

            proxyAppServer.getGarmentMgr().updateWearer(wearer, true, webUser.getID(), releaseLockers);

            loadListsForEditWearer();
            UtilsController.navigateFromPage("/pages/garment/searchWearer");
            Utils.logWebUserAction(WebEventType.WEARER_QUIT, wearer.getWearerNumber() + " " + wearer.getFullName());
        } catch (Exception t) {
            MainServlet.logStackTrace(t);
            WEBUtilities.handleException("Quit Wearer Action", t, facesContext);
        }

    }

    /**
     * Returns "code description" unless the session user asks for the description only; with no
     * user in the session the code form is used.
     */
    public String getProductDescription(Product product) {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();

        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        return webUser != null && webUser.isProductDescriptionOnly() ? product.getStrDescription()
                : product.getCode() + " " + product.getStrDescription();
    }

    /**
     * While the stored number is below 2, it is replaced with the first employment's own sequence
     * number. For example, a first employment numbered 3 displays "3" and leaves the field at 3,
     * which a later init(currentSequenceNumber) treats as a 1-based list index.
     */
    public String getSequenceNumber() {
        if (currentSequenceNumber < 2 && form.getWearer() != null && form.getWearer().getWearerEmployments() != null) {
            currentSequenceNumber = form.getWearer().getWearerEmployments().get(0).getSequenceNumber();
        }
        return String.valueOf(currentSequenceNumber);
    }

    public int getCurrentSequenceNumber() {
        return currentSequenceNumber;
    }

    /**
     * Only stores the number; actionNextPrevEmployment calls init afterwards to apply it.
     */
    public void setCurrentEmploymentNo(short seqNo) {
        currentSequenceNumber = seqNo;
    }

    /**
     * Ends the inventory item being edited. Dates are checked first. Then the employment's work
     * order lines are counted whenever finishing method, product and size all match the item; any
     * match opens the warningWorkOrders dialog and stops. Otherwise the item's inactive date is
     * set to the chosen end date, the action is logged and the inventory list is reloaded.
     */
    public void quitProduct() {
        ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();
        WearerInventory wi = getAddWearerInventoryForm().getCurrentWearerInventory();

        // A start date after the end date stops with an error; with no end date the check is
        // skipped.
        if ((getAddWearerInventoryForm().getEndDate() != null)
                && (ABSUtil.compareSQLDates(getAddWearerInventoryForm().getStartDate(),
                        getAddWearerInventoryForm().getEndDate()) > 0)) {
            final FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_ERROR,
                    Utils.translate("error.monthdefinition.dates"), null);
            FacesContext.getCurrentInstance().addMessage(null, message);
            return;
        }

        List<WorkOrderLine> workOrdersLines = null;

        try {
            workOrdersLines = proxyAppServer.getGarmentMgr().getWorkOrderLinesAmounts(
                    getAddWearerInventoryForm().getCurrentWearerInventory().getWearerEmployment().getID());
        } catch (Exception e) {
            MainServlet.logStackTrace(e);
            WEBUtilities.handleException("Quit Product Inventory", e, FacesContext.getCurrentInstance());
        }

        if ((workOrdersLines != null) && (!workOrdersLines.isEmpty())) {
            int qty = 0;
            WorkOrderLine wol;
            for (int j = 0; j < workOrdersLines.size(); j++) {
                wol = workOrdersLines.get(j);
                if (wol != null) {
                    qty += (((wol.getFinishingMethod().getID() == wi.getFinishingMethod().getID())
                            && (wol.getProduct().getID() == wi.getProduct().getID())
                            && (wol.getSizeDefinition().getID() == wi.getSizeDefinition().getID())) ? 1 : 0);
                }
            }

            if (qty > 0) {
                PrimeFaces.current().executeScript("PF('warningWorkOrders').show()");
                return;
            }
        }

        try {
            List<Long> list = new ArrayList<Long>(1);
            list.add(getAddWearerInventoryForm().getCurrentWearerInventory().getID());
            // An empty end date is replaced by ABSUtil.getABSMaxDate and written back into the
            // form before the update.
            if (getAddWearerInventoryForm().getEndDate() == null) {
                getAddWearerInventoryForm().setEndDate(ABSUtil.getABSMaxDate());
            }
            proxyAppServer.getGarmentMgr().updateWearerInventoriesDateInactive(list,
                    ABSUtil.fromDateToLong(new Date(getAddWearerInventoryForm().getEndDate().getTime())));

            WearerEmployment wEmp = form.getCurrentWearerEmployment();
            Utils.logWebUserAction(WebEventType.INVENTORY_QUIT,
                    wEmp.getWearer().getWearerNumber() + " " + wEmp.getWearer().getFullName() + " "
                            + getAddWearerInventoryForm().getCurrentWearerInventory().getProduct().getCode());

            loadWearerInventories();
        } catch (Exception e) {
            MainServlet.logStackTrace(e);
            WEBUtilities.handleException("Quit Product Inventory", e, FacesContext.getCurrentInstance());
        }
    }

    /**
     * Prints the inventory report for this wearer's ID only, with the current-customer selection;
     * failures become a "Report Wearer Inventory" message.
     */
    public void reportWearerInvetory() {
        FacesContext facesContext = FacesContext.getCurrentInstance();

        try {
            RptWearerInventoryAction.printWearerInventoryReport(RptGarmentOrdersAction.CUSTOMER_SELECTION_CURRENT, null, null, null, null, null, null, 2, 1,
                    form.getWearer().getID());
        } catch (Exception t) {
            WEBUtilities.handleException("Report Wearer Inventory", t, facesContext);
        }
    }

    /**
     * When the session WEARERFUNCTIONWEBPORTAL value is 0 and the employment has a wearer
     * function, the button also needs a complete inventory for that function. In every case it
     * needs a positive total still to be ordered and an active wearer. A server error disables the
     * button and adds a message.
     */
    public boolean isCreateGarmentOrderButtonEnabled() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();

        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        int systemSettingWEARERFUNCTIONWEBPORTAL = (int) session.getAttribute("WEARERFUNCTIONWEBPORTAL");

        if (systemSettingWEARERFUNCTIONWEBPORTAL == 0 && form.getWearer() != null
                && form.getCurrentWearerEmployment() != null && form.getCurrentWearerEmployment().getWearerFunction() != null) {
            try {
                WearerEmployment wearerEmp = form.getCurrentWearerEmployment();
                long wearerEmpID = wearerEmp.getID();
                long wearerFunctionID = wearerEmp.getWearerFunction().getID();

                boolean isWearerInventoryWFComplete = proxyAppServer.getGarmentMgr()
                        .isWearerInventoryWFComplete(wearerEmpID, wearerFunctionID);

                return isWearerInventoryWFComplete && getToBeOrdereTotal() > 0 && isWearerActive();
            } catch (Exception e) {
                WEBUtilities.handleException("Create garment order button", e, facesContext);

                return false;
            }
        } else {
            return getToBeOrdereTotal() > 0 && isWearerActive();
        }
    }

    /**
     * Adds up toBeOrdered over inventories that are still active today. For example, items with 2
     * (inactive tomorrow) and 3 (inactive yesterday) give 2; an empty or null list gives 0.
     */
    private int getToBeOrdereTotal() {
        int toBeOrderedTotal = 0;

        if (inventoryForm.getInventories() != null && inventoryForm.getInventories().size() > 0) {
            Date today = new Date(System.currentTimeMillis());

            for (WearerInventory wi : inventoryForm.getInventories()) {
                if (wi.getToBeOrdered() > 0 && ABSUtil.compareSQLDates(today, wi.getDateInActive()) < 0) {
                    toBeOrderedTotal += wi.getToBeOrdered();
                }
            }
        }

        return toBeOrderedTotal;
    }

    /**
     * True only when ABSUtil.compareSQLDates(today, dateInactive) returns exactly -1, whereas
     * getToBeOrdereTotal accepts any negative result; false with no wearer loaded.
     */
    public boolean isWearerActive() {
        Wearer wearer = form.getWearer();

        if (wearer == null) {
            return false;
        }

        Date today = new Date(System.currentTimeMillis());

        return ABSUtil.compareSQLDates(today, wearer.getDateInactive()) == -1;
    }

    /**
     * The reverse of the order button. When the customer uses garment functions, the session
     * setting is 0 and the employment has a function, products may be added only while that
     * function's inventory is incomplete. Otherwise only an active wearer is needed. A server
     * error disables the button.
     */
    public boolean isAddProductButtonEnabled() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();

        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        Customer customer = form.getWearer().getCustomer();
        int systemSettingWEARERFUNCTIONWEBPORTAL = (int) session.getAttribute("WEARERFUNCTIONWEBPORTAL");

        if (customer != null && customer.getCustomerInternetOptions() != null
                && customer.getCustomerInternetOptions().isGarmentsUseFunctions() && systemSettingWEARERFUNCTIONWEBPORTAL == 0
                && form.getWearer() != null && form.getCurrentWearerEmployment() != null
                && form.getCurrentWearerEmployment().getWearerFunction() != null) {
            try {
                WearerEmployment wearerEmp = form.getCurrentWearerEmployment();
                long wearerEmpID = wearerEmp.getID();
                long wearerFunctionID = wearerEmp.getWearerFunction().getID();

                boolean isWearerInventoryWFComplete = proxyAppServer.getGarmentMgr()
                        .isWearerInventoryWFComplete(wearerEmpID, wearerFunctionID);

                return !isWearerInventoryWFComplete && isWearerActive();
            } catch (Exception e) {
                WEBUtilities.handleException("Add product button", e, facesContext);

                return false;
            }
        } else {
            return isWearerActive();
        }
    }

    /**
     * Prepares a new employment for the current wearer with the lowest free sequence number and
     * loads the add-wearer lists and budget for it.
     */
    public void loadListsForAddEmployment() {
        addWearerInformationAction.getAddWearerForm().setWearer(form.getWearer());
        WearerEmployment wEmpl = new WearerEmployment();
        wEmpl.setWearer(form.getWearer());
        wEmpl.setSequenceNumber(getSequenceNumberForAddEmployment());
        addWearerInformationAction.getAddWearerForm().setWearerEmployment(wEmpl);
        addWearerInformationAction.loadListsforWearer();
        addWearerInformationAction.refreshBudget();
    }

    /**
     * Saves the employment prepared by loadListsForAddEmployment. The ID -1 marks it as new before
     * updateEmployment builds the final object. A locker is assigned to the session customer and
     * matched to an existing locker row by bank, locker number, customer and delivery point (-1
     * when none); without a locker the selected delivery point ID is used. After the server add
     * the user is sent back to the previous page.
     */
    public void addWearerEmployment() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser loggerWebUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");

        try {
            Wearer wearer = addWearerInformationAction.getAddWearerForm().getWearer();
            WearerEmployment wearerEmp = addWearerInformationAction.getAddWearerForm().getWearerEmployment();
            wearerEmp.setWearer(wearer);
            wearerEmp.setID(-1);

            wearerEmp = addWearerInformationAction.updateEmployment();

            if (wearerEmp.getLocker() != null) {
                wearerEmp.getLocker().setCustomer(customer);
            } else {
                wearerEmp.setDeliveryPoint(
                        new DeliveryPoint(addWearerInformationAction.getAddWearerForm().getSelectedDeliveryPointID()));
            }

            if (wearerEmp.getLocker() != null) {
                Locker loc = (Locker) ProxyAppServer.getInstance().getGarmentMgr().getLocker(wearerEmp.getLocker().getBank(),
                        wearerEmp.getLocker().getLocker(), customer.getID(),
                        wearerEmp.getDeliveryPoint() != null ? wearerEmp.getDeliveryPoint().getID() : -1);
                // With no existing locker found, the locker keeps the ID it already has.
                if (loc != null)
                    wearerEmp.getLocker().setID(loc.getID());
            }

            // The budget change date is stamped with today only when garment budgets are enabled
            // in the session.
            if (isWearerGarmentBudget()) {
                wearerEmp.setGarmentsBudgetChangeDate(new Date(System.currentTimeMillis()));
            }

            wearerEmp.setWebUserID(loggerWebUser.getID());

            long id = ProxyAppServer.getInstance().getGarmentMgr().addWearerEmployment(wearerEmp);

            MainServlet.logInfo("Wearer Empoyment added successfully, EMP ID : " + id);
            Utils.logWebUserAction(WebEventType.EMPLOYMENT_ADD,
                    wearerEmp.getWearer().getWearerNumber() + " " + wearerEmp.getWearer().getFullName());

            navigateToPreviousPage();
        } catch (LockerAlreadyExistsException le) {
            WEBUtilities.handleException(Utils.translate("error.wearer.lockerexists"), le, FacesContext.getCurrentInstance());
        } catch (Throwable thr) {
            thr.printStackTrace();
            WEBUtilities.handleException("Display wearers", thr, FacesContext.getCurrentInstance());
        }
    }

    /**
     * Returns the lowest number from 1 to 5 that no employment uses. For example, numbers 1, 2 and
     * 4 in use give 3; if all five are taken, the initial 1 is returned.
     */
    private short getSequenceNumberForAddEmployment() {
        short sequenceNumber = 1;

        for (short i = 1; i < 6; i++) {
            boolean seqNoFound = false;
            for (WearerEmployment we : form.getWearer().getWearerEmployments()) {
                if (we.getSequenceNumber() == i) {
                    seqNoFound = true;
                }
            }
            if (!seqNoFound) {
                sequenceNumber = i;
                break;
            }
        }
        return sequenceNumber;
    }

    public String getMoveEmploymentMsg() {
        return moveEmploymentMsg;
    }

    public void setMoveEmploymentMsg(String moveEmploymentMsg) {
        this.moveEmploymentMsg = moveEmploymentMsg;
    }

    /**
     * True when tabIndex equals the details tab or any details sub-view code (1, 111, 112 or 113).
     */
    public boolean shouldDetailsTabBeVisible() {
        return getTabIndex() == TAB_WEARER_DETAILS || getTabIndex() == TAB_WEARER_DETAILS_ADD
                || getTabIndex() == TAB_WEARER_DETAILS_MOVE || getTabIndex() == TAB_WEARER_DETAILS_ADDEMPLOYMENT;
    }

    public int getCurrentWearerDetailsTabView() {
        return currentWearerDetailsTabView;
    }

    public void setCurrentWearerDetailsTabView(int currentWearerDetailsTabView) {
        this.currentWearerDetailsTabView = currentWearerDetailsTabView;
    }

    /**
     * Shown only for a non-read-only user whose own AllowMoveWearer value and the plant's
     * ALLOWMOVEWEARER setting are both 1, and when at least one target customer exists. Each call
     * queries the server for that customer list; no user in the session hides the button.
     */
    public boolean showMoveWearerButton() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");

        if (webUser == null) {
            return false;
        }

        int webUserAllowMoveWearer = webUser.getAllowMoveWearer();
        boolean webUserReadOnly = webUser.isReadOnly();
        boolean webUserHasAllowMove = webUserAllowMoveWearer == 1 ? true : false;
        boolean systemSetAllowMoveWearer = settingAllowMoveWearer == 1 ? true : false;
        ArrayList<Customer> customers = getCustomersListForMove();
        int numberOfCustomers = customers != null ? customers.size() : 0;

        return !webUserReadOnly && systemSetAllowMoveWearer && webUserHasAllowMove && numberOfCustomers > 0;
    }

    /**
     * Asks the customer manager for customers the current one can move to for this user; on
     * failure it logs and returns null, which showMoveWearerButton counts as zero customers.
     */
    private ArrayList<Customer> getCustomersListForMove() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext) context.getContext();
        Customer oldCustomer = (Customer) session.getAttribute("customer");
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");

        try {
            return proxyAppServer.getCustomerMgr().loadCustomersForMoveWearerEmployment(oldCustomer.getID(), webUser.getID());
        } catch (Exception e) {
            MainServlet.logStackTrace(e);
            return null;
        }
    }

    /**
     * Blocks removal of a wearer's only employment. With several employments, it blocks users
     * whose wearer access is 1 when unique non-pool items exist, and any employment the server
     * refuses or that still has garments in circulation. Otherwise the employment is deleted, the
     * action is logged and the user returns to the search page. Errors become a "Remove
     * employment" message.
     */
    public void removeEmployment() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext) context.getContext();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");

        WearerEmployment wearerEmployment = form.getCurrentWearerEmployment();

        try {
            if (wearerEmployment.getWearer() != null && form.getWearer() != null) {

                if (form.getWearer().getWearerEmployments().size() == 1) {
                    FacesMessage messages = Utils.getMessageFromResourceFile("error.deleteEmployment1");
                    messages.setSeverity(FacesMessage.SEVERITY_ERROR);
                    FacesContext.getCurrentInstance().addMessage(null, messages);

                    return;
                } else if (form.getWearer().getWearerEmployments().size() > 1) {
                    if (webUser.getWearerAccess() == 1 && wearerEmployment.isExistUniqueItemNonPool()) {
                        FacesMessage messages = Utils.getMessageFromResourceFile("error.generalErr");
                        messages.setSeverity(FacesMessage.SEVERITY_ERROR);
                        FacesContext.getCurrentInstance().addMessage(null, messages);

                        return;
                    }

                    boolean deleteWearerEmploymentPermitted = proxyAppServer.getGarmentMgr()
                            .checkIfDeleteWearerEmployment(wearerEmployment.getID());

                    if (!deleteWearerEmploymentPermitted || existGarmentsInCirculation()) {
                        FacesMessage messages = Utils.getMessageFromResourceFile("error.deleteEmployment2");
                        messages.setSeverity(FacesMessage.SEVERITY_ERROR);
                        FacesContext.getCurrentInstance().addMessage(null, messages);

                        return;
                    }
                }
            }

            proxyAppServer.getGarmentMgr().deleteWearerEmployment(wearerEmployment.getID());
            Utils.logWebUserAction(WebEventType.EMPLOYMENT_REMOVE,
                    wearerEmployment.getWearer().getWearerNumber() + " " + wearerEmployment.getWearer().getFullName());

            UtilsController.navigateFromPage("/pages/garment/searchWearer");

            MainServlet.logInfo("Wearer Empoyment removed successfully, employee id: " + wearerEmployment.getID());
        } catch (Exception ex) {
            WEBUtilities.handleException("Remove employment", ex, FacesContext.getCurrentInstance());
        }
    }

    /**
     * True as soon as any displayed inventory has a circulation count above zero; only the list
     * already on inventoryForm is checked, not the server.
     */
    public boolean existGarmentsInCirculation() {
        for (WearerInventory wi : inventoryForm.getInventories()) {
            if (wi.getCircInventory() > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stores the chosen 1-based sequence number, lets init select that employment, then reloads
     * the employment-dependent tabs.
     */
    public void actionNextPrevEmployment(short seqNo) {
        setCurrentEmploymentNo(seqNo);
        init(currentSequenceNumber);

        refreshTabsForWearerEmployment();
    }

    /**
     * Sets the inventory view straight to the list without going through the setter, then reloads
     * inventories, garments and orders for the current employment's ID.
     */
    public void refreshTabsForWearerEmployment() {
        currentAddWearerInventoryTabView = TAB_INVENTORY;
        loadWearerInventories();
        wearerGarmentsAction.initializeGarments(form.getCurrentWearerEmployment().getID());
        wearerOrdersAction.initializeOrders(form.getCurrentWearerEmployment().getID());
    }

    /**
     * Since && binds tighter than ||, switching employment is disabled only while a sub-view is
     * open on the inventory or details tab. For example, tab 0 with view 104 gives false, while
     * tab 2 always gives true.
     */
    public boolean areNextAndPrevEmplEnabled() {
        if (getTabIndex() == TAB_INVENTORY && currentAddWearerInventoryTabView != TAB_INVENTORY
                || getTabIndex() == TAB_WEARER_DETAILS && currentWearerDetailsTabView != TAB_WEARER_DETAILS) {
            return false;
        }

        return true;
    }
}
