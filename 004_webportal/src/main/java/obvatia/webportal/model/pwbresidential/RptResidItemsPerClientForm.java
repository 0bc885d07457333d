/*
 * Backing bean that holds the choices for a residential items-per-client report and fills the
 * lists that the view picks from. When a view is built, postConstructInit reads the web user, the
 * customer and the allDepartments flag from the HTTP session. It then resets the scalar options to
 * their defaults and loads five pick lists through the ProxyAppServer managers: departments,
 * products, finishing methods, stays and flags. Each loader turns a null server result into an
 * empty list before calling PickListModel.initialize. The other members are accessors that the JSF
 * page binds to.
 */
package obvatia.webportal.model.pwbresidential;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.Stay;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * ViewScoped keeps one instance per JSF view, so the picks and options survive postbacks until the
 * user leaves the view.
 */
@Named(value = "rptResidItemsPerClientForm")
@ViewScoped
public class RptResidItemsPerClientForm extends AbstractBean implements IRptResidItemsPerClientForm {

    private PickListModel<Stay> stayPickListModel = new PickListModel<>();

    private PickListModel<Flag> flagPickListModel = new PickListModel<>();

    /**
     * The default 3 matches the value of the first entry in statusList, and initStatusSelection
     * sets the same default.
     */
    @SaveProperty
    private int status = 3;

    private List<SelectItem> statusList = new ArrayList<>();

    /**
     * The default 0 matches the value of the first entry in levelList.
     */
    @SaveProperty
    private int level = 0;

    private List<SelectItem> levelList = new ArrayList<>();

    private PickListModel<Department> departmentPickListModel = new PickListModel<>();

    private PickListModel<Product> productPickListModel = new PickListModel<>();

    private PickListModel<FinishingMethod> finishingMethodPickListModel = new PickListModel<>();

    /**
     * Unlike the option flags below, this field has no SaveProperty annotation, and
     * postConstructInit clears it to null.
     */
    private Date lastScannedDateBefore = null;

    @SaveProperty
    private boolean printLastInscanDate = false;

    @SaveProperty
    private boolean showLastInscanDate = false;

    @SaveProperty
    private boolean pageBreakPerClient = true;

    @SaveProperty
    private boolean printSelections = true;

    /**
     * Creates a new instance of RptResidItemsPerClientForm
     */
    public RptResidItemsPerClientForm() {
    }

    /**
     * This runs once per view after the bean is constructed. The session must already hold
     * webuser, customer and allDepartments, because the boolean cast unboxes the allDepartments
     * attribute directly.
     */
    @PostConstruct
    public void postConstructInit() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        final FacesContext facesContext = FacesContext.getCurrentInstance();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");
        boolean allDepartments = (boolean) session.getAttribute("allDepartments");

        // Defaults are set before any server call, so they are in place even if a lookup fails. An
        // exception from any init call skips the calls after it, and those models keep the state
        // they were given when the fields were declared.
        try {
            setLastScannedDateBefore(null);
            initStatusSelection();
            initLevelSelection();
            setPrintLastInscanDate(false);
            setShowLastInscanDate(webUser.isShowResidentialInscanDate());
            setPageBreakPerClient(true);
            setPrintSelections(true);

            // initDepartments catches and reports its own server errors, so a department failure
            // does not stop products, finishing methods, stays or flags from loading.
            initDepartments(customer.getID(), webUser.getID(), allDepartments, facesContext);
            initProducts(customer.getID(), webUser.getLanguage().getID());
            // Finishing methods are loaded once here with the fixed product argument -1. Nothing
            // in this class reloads them when products are chosen.
            initFinishingMethods(customer.getID(), -1l, webUser.getLanguage().getID());
            initStays(webUser.getLanguage().getID());
            initFlags(webUser.getLanguage().getID());
        } catch (Exception t) {
            // The label tells WEBUtilities.handleException which form failed, and it reports the
            // error through the current FacesContext.
            final String location = "Report Residual Items per Client form";
            WEBUtilities.handleException(location, t, facesContext);
        }
    }

    /**
     * This resets the choice to 3 and rebuilds the options with labels in the user's language.
     * "All" carries value 3 and comes first, so choosing the Unassigned label stores 2 in status.
     */
    public void initStatusSelection() {
        status = 3;

        statusList = new ArrayList<>();
        statusList.add(new SelectItem(3, Utils.translate("rptResidItemsPerClient.status.All")));
        statusList.add(new SelectItem(1, Utils.translate("rptResidItemsPerClient.status.InCirculation")));
        statusList.add(new SelectItem(2, Utils.translate("rptResidItemsPerClient.status.Unassigned")));
    }

    /**
     * This resets level to 0 and rebuilds the three options with values 0, 1 and 2 in display
     * order.
     */
    public void initLevelSelection() {
        level = 0;

        levelList = new ArrayList<>();
        levelList.add(new SelectItem(0, Utils.translate("rptResidItemsPerClient.level.IdCodeWithoutFlags")));
        levelList.add(new SelectItem(1, Utils.translate("rptResidItemsPerClient.level.IdCodeWithFlags")));
        levelList.add(new SelectItem(2, Utils.translate("rptResidItemsPerClient.level.Product")));
    }

    /**
     * The SelectionCriteria holds two conditions, one on stayType and one on the user's language.
     * The managers' genericGetAll returns Stay objects that match them.
     */
    public void initStays(long webUserLanguageId) throws Exception {
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("stayType", 1, 5, 9);
        sc.addCondition("webUserLanguageId", 1, webUserLanguageId, 9);

        ArrayList<Stay> stays = ProxyAppServer.getInstance().getGarmentMgr().genericGetAll(sc, Stay.class);

        if (stays == null) {
            stays = new ArrayList<>();
        }

        stayPickListModel.initialize(stays);
    }

    public void initFlags(long webUserLanguageId) throws Exception {
        // Flags come from a dedicated manager call with fixed first and last arguments and the
        // user's language. A null result becomes an empty list so initialize always receives a
        // list.
        ArrayList<Flag> flags = ProxyAppServer.getInstance().getGarmentMgr().getAllFlagsForWeb(4, webUserLanguageId, false);

        if (flags == null) {
            flags = new ArrayList<>();
        }

        flagPickListModel.initialize(flags);
    }

    /**
     * When allDepartments is true, -1 is passed in place of the user id. For example, user 42 with
     * allDepartments false passes 42. On any exception the error is reported and the pick list is
     * initialized with an empty list instead.
     */
    public void initDepartments(long customerId, long webUserId, boolean allDepartments, final FacesContext facesContext) throws ServerArchipelException {
        long webUserIdToPass = allDepartments ? -1l : webUserId;

        ArrayList<Department> departments;
        try {
            departments = ProxyAppServer.getInstance().getCustomerMgr().getAllDepartmentsForPwbWeb(customerId, webUserIdToPass);
        } catch (Exception e) {
            departments = new ArrayList<>();
            final String location = "Report Residual Items per Client init departments";
            WEBUtilities.handleException(location, e, facesContext);
        }

        departmentPickListModel.initialize(departments);
    }

    /**
     * These are the residential products for this customer, with names in the user's language.
     * Null becomes an empty list before the model is initialized.
     */
    public void initProducts(long customerId, long webUserLanguageId) throws Exception {
        ArrayList<Product> prods = ProxyAppServer.getInstance().getProductMgr().getAllResidentialProductsForPwbWeb(customerId, webUserLanguageId);

        if (prods == null) {
            prods = new ArrayList<>();
        }

        productPickListModel.initialize(prods);
    }

    /**
     * The productId is passed straight to the manager. postConstructInit calls this method with
     * -1.
     */
    public void initFinishingMethods(long customerId, long productId, long webUserLanguageId) throws Exception {
        ArrayList<FinishingMethod> finMethods = ProxyAppServer.getInstance().getProductMgr().getAllFinishingMethodsForPwbWeb(customerId, productId, webUserLanguageId);

        if (finMethods == null) {
            finMethods = new ArrayList<>();
        }

        finishingMethodPickListModel.initialize(finMethods);
    }

    /**
     * Each pick-list setter replaces the whole model. Any items loaded by the init methods are
     * then lost unless the new model is initialized again.
     */
    public PickListModel<Stay> getStayPickListModel() {
        return stayPickListModel;
    }

    public void setStayPickListModel(PickListModel<Stay> stayPickListModel) {
        this.stayPickListModel = stayPickListModel;
    }

    public PickListModel<Flag> getFlagPickListModel() {
        return flagPickListModel;
    }

    public void setFlagPickListModel(PickListModel<Flag> flagPickListModel) {
        this.flagPickListModel = flagPickListModel;
    }

    /**
     * status holds the value of the chosen statusList entry: 3, 1 or 2.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<SelectItem> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<SelectItem> statusList) {
        this.statusList = statusList;
    }

    /**
     * level holds the value of the chosen levelList entry: 0, 1 or 2.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<SelectItem> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<SelectItem> levelList) {
        this.levelList = levelList;
    }

    public Date getLastScannedDateBefore() {
        return lastScannedDateBefore;
    }

    public void setLastScannedDateBefore(Date lastScannedDateBefore) {
        this.lastScannedDateBefore = lastScannedDateBefore;
    }

    /**
     * The print option always starts false, whereas showLastInscanDate is copied from the web user
     * during postConstructInit.
     */
    public boolean isPrintLastInscanDate() {
        return printLastInscanDate;
    }

    public void setPrintLastInscanDate(boolean printLastInscanDate) {
        this.printLastInscanDate = printLastInscanDate;
    }

    /**
     * This option is set to true at field declaration and again in postConstructInit.
     */
    public boolean isPageBreakPerClient() {
        return pageBreakPerClient;
    }

    public void setPageBreakPerClient(boolean pageBreakPerClient) {
        this.pageBreakPerClient = pageBreakPerClient;
    }

    public boolean isPrintSelections() {
        return printSelections;
    }

    public void setPrintSelections(boolean printSelections) {
        this.printSelections = printSelections;
    }

    public PickListModel<Department> getDepartmentPickListModel() {
        return departmentPickListModel;
    }

    public void setDepartmentPickListModel(PickListModel<Department> departmentPickListModel) {
        this.departmentPickListModel = departmentPickListModel;
    }

    public PickListModel<Product> getProductPickListModel() {
        return productPickListModel;
    }

    public void setProductPickListModel(PickListModel<Product> productPickListModel) {
        this.productPickListModel = productPickListModel;
    }

    public PickListModel<FinishingMethod> getFinishingMethodPickListModel() {
        return finishingMethodPickListModel;
    }

    public void setFinishingMethodPickListModel(PickListModel<FinishingMethod> finishingMethodPickListModel) {
        this.finishingMethodPickListModel = finishingMethodPickListModel;
    }

    /**
     * The initial value comes from WEBUser.isShowResidentialInscanDate, so it can differ per user,
     * unlike the other option flags, which have fixed defaults.
     */
    public boolean isShowLastInscanDate() {
        return showLastInscanDate;
    }

    public void setShowLastInscanDate(boolean showLastInscanDate) {
        this.showLastInscanDate = showLastInscanDate;
    }
}
