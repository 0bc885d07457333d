/*
 * Runs the stock-count ordering flow across three pages: the count schedule, the departments of a
 * chosen schedule line, and the stock levels (internet order lines) of one department. Choosing a
 * schedule line runs optional deadline checks and optional two-step prompts that delete earlier
 * orders, then generates orders and loads the department list. Choosing a department loads its
 * order, sorted by count sequence and then product code, into the order-lines form. Saving sends
 * the edited order to the server, and confirming processes it, sets status texts, can send email
 * and prints a report. State is shared through the three injected forms and through session
 * attributes such as the customer, the web user, system settings, the selected stock line and the
 * current order.
 */
package obvatia.webportal.controller.linen;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DepartmentStockForWeb;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.delivery.InternetOrderLine;
import obvatia.bl.delivery.StockCountScheduleWeb;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.linen.StockCountDepartmentsForm;
import obvatia.webportal.model.linen.StockCountForm;
import obvatia.webportal.model.linen.StockCountInternetOrderLinesForm;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;
import org.primefaces.PrimeFaces;
import org.primefaces.component.datatable.DataTable;
import org.primefaces.component.inputnumber.InputNumber;

/**
 * Representation of the order action. Contains all actions available to be used
 * in the order page. Furthermore it contains all settings and flags necessary
 * for the order page to work as expected.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/linen/stockcountschedule")
public class StockCountOrderAction extends AbstractMenuItemController {

    /**
     * Context labels passed to the exception handler, so that errors from the stock-level pages
     * and from the schedule page are reported under their own label.
     */
    private static final String SHOW_STOCK_LEVELS_MESSAGE = "Show Stock Levels action";
    private static final String SHOW_COUNT_SCHEDULE_MESSAGE = "Show Count Schedule action";
    /**
     * Script that opens the deadline error dialog on the client; each deadline branch of
     * showCountDeadlineToCust runs it before returning false.
     */
    private static final String ERROR_ORDER_DEADLINE_DLG = "PF('errorOrderDeadline').show()";

    /* Fields
	 * ********************************************************************************
     */
    @Inject
    private StockCountForm form;

    /**
     * Holds the department list of the chosen schedule line, the selected department and the
     * "department_distribution" key of the next uncounted department; the navigation methods below
     * read and write it.
     */
    @Inject
    private StockCountDepartmentsForm departmentsForm;

    /**
     * Holds the currently loaded internet order and its page flags (auto confirm, mark buttons,
     * save button, next uncounted department) for the stock-levels page.
     */
    @Inject
    private StockCountInternetOrderLinesForm internetOrderLinesForm;

    /**
     * Set to false by checkOrderedQuantity whenever it opens the maximum-quantity warning dialog.
     */
    private boolean showQtyMessage;

    /**
     * These three fields are filled by checkOrderedQuantity when an entered quantity exceeds a
     * line's maximum, so the warning dialog can show the product and its limit, and
     * resetStockCountLines knows which line to correct.
     */
    private String productDescriptionMaxQty;
    private int productMaxQty;
    private InternetOrderLine internetOrderLineToBeReset;

    /**
     * Copied from the session customer when the bean is built; because the bean is view scoped,
     * the value is kept for the life of the view and decides getMinValueForInputField.
     */
    private boolean allowNegativeStockCount;
    /**
     * Gate for the save and navigation actions. checkOrderedQuantity clears it while an entered
     * quantity is above the line maximum, and it is set again once a value is accepted or reset.
     * It starts true so that actions work before any input has been checked.
     */
    private boolean validationOK = true;

    /**
     * Called by the JSF framework after this bean has been instantiated.
     */
    @PostConstruct
    public void initialize() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        // The customer must already be in the session, because isAllowNegativeStockCount is called
        // on it without a null check.
        Customer customer = (Customer) session.getAttribute("customer");

        allowNegativeStockCount = customer.isAllowNegativeStockCount();
		
		// set auto confirm helper
        setAutoConfirm();
    }

    /**
     * Accessors for the injected forms, so that pages can bind to them through this bean.
     */
    public StockCountForm getForm() {
        return form;
    }

    public void setForm(StockCountForm form) {
        this.form = form;
    }

    /* Properties
	 * *******************************************************************************
     */
    public StockCountDepartmentsForm getDepartmentsForm() {
        return departmentsForm;
    }

    public void setDepartmentsForm(StockCountDepartmentsForm departmentsForm) {
        this.departmentsForm = departmentsForm;
    }

    public StockCountInternetOrderLinesForm getInternetOrderLinesForm() {
        return internetOrderLinesForm;
    }

    public void setInternetOrderLinesForm(StockCountInternetOrderLinesForm internetOrderLinesForm) {
        this.internetOrderLinesForm = internetOrderLinesForm;
    }

    /* Action methods
	 * ********************************************************************************
     */
    public void showDepartmentsForStock() {
        // Entry point from the schedule page. It resolves the chosen schedule line and checks the
        // count deadline when the setting asks for it. Depending on DELOBSOLETEINTERNETORDERS it
        // either prompts to delete earlier orders or goes straight to generating orders, and then
        // opens the departments page.
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        Customer customer = (Customer) session.getAttribute("customer");
        FacesContext facesContext = FacesContext.getCurrentInstance();  
        WEBUser webUser = (WEBUser) request.getSession().getAttribute("webuser");

        // set selected stock id 
        long selectedLineID = form.getSelectedObject().getScheduleID();
        // The line is resolved from the selected row's schedule ID and day ID. It is stored both
        // in the form and in the session attribute "selectedStockLine", which reloadStockLevels
        // reads on later requests.
        long selectedDayID = form.getSelectedObject().getDayID();
        form.setSelectedStockLine(form.getSelectedStockCountLine(selectedLineID, selectedDayID));
        session.setAttribute("selectedStockLine", form.getSelectedStockCountLine(selectedLineID, selectedDayID));

        // The values are copied as raw request parameters. When a parameter is absent,
        // getParameter yields null, and storing null removes the session attribute.
        session.setAttribute("stockID", request.getParameter("stockID"));
        session.setAttribute("countDay", request.getParameter("countDay"));

        // no department possible, countdeadline reached        
        if (((Boolean) session.getAttribute("SHOWCOUNTDEADLINESTOCUST")).booleanValue()) {
            // The check only runs when the Boolean setting SHOWCOUNTDEADLINESTOCUST is true. A
            // false result means the deadline dialog is already open, so no departments are loaded
            // and no navigation happens.
            if (showCountDeadlineToCust(session) == false) {
                return;
            }
        }

        // system setting check: DELETE OBSOLETE INTERNET ORDERS 
        int systemsettingDELOBSOLETEINTERNETORDERS = (Integer) session.getAttribute("DELOBSOLETEINTERNETORDERS");
        // With the setting at 0, earlier orders are removed in two prompted steps. Each non-null
        // message from deleteNotConfirmedForCustomer opens a warning dialog and ends this method
        // there. Any other value skips the prompts and generates orders directly.
        if (systemsettingDELOBSOLETEINTERNETORDERS == 0) {
            try {
                // prompt first for deleting those internetorders with status='COUNTED' and doubleconfirmation-flag=FALSE
                String errorMessage = ProxyAppServer.getInstance().getStockCountingMgr().deleteNotConfirmedForCustomer(
                        customer.getID(),
                        ABSUtil.fromDateToLong(form.getSelectedStockLine().getCountDate()),
                        false,
                        false,
                        form.getSelectedStockLine().getScheduleID(),
                        webUser.getID(),
                        webUser.getLanguage().getLocale());
                // First call, flags (false, false). continueToDepartmentFromQ1 repeats this step
                // with the first flag true.
                if (errorMessage != null) {
                    departmentsForm.setError1(errorMessage);
                    PrimeFaces.current().executeScript("PF('warningQuestion1').show()");
                } else {
                    // next prompt for deleting those internetorders with status='COUNTED' and doubleconfirmation-flag=TRUE
                    errorMessage = ProxyAppServer.getInstance().getStockCountingMgr().deleteNotConfirmedForCustomer(
                            customer.getID(),
                            ABSUtil.fromDateToLong(form.getSelectedStockLine().getCountDate()),
                            false,
                            true,
                            form.getSelectedStockLine().getScheduleID(),
                            webUser.getID(),
                            webUser.getLanguage().getLocale());

                    // Second call, flags (false, true). A message here opens the second dialog;
                    // continueToDepartmentFromQ2 handles that step with flags (true, true).
                    if (errorMessage != null) {
                        departmentsForm.setError2(errorMessage);
                        PrimeFaces.current().executeScript("PF('warningQuestion2').show()");
                    } else {
                        // deleting those internetorders with status='NOT COUNTED', that is been skipped on 'SHOW DEPARTMENTS'
                        ProxyAppServer.getInstance().getStockCountingMgr().deleteNotProcessedForCustomer(customer.getID(),
                                form.getSelectedStockLine().getScheduleID(),
                                webUser.getID(),
                                ABSUtil.fromDateToLong(form.getSelectedStockLine().getCountDate())
                        );

                        // Orders are generated only after both deletion calls have run, so the
                        // department list is built from what remains on the server.
                        generateInternetOrdersAndGetDepartments();
                        UtilsController.navigateFromPage("/pages/linen/departmentsforstock");
                    }
                }
            } catch (Exception ex) {
                // Any failure during the deletions or the generation is reported under the
                // schedule label, and the page does not navigate.
                WEBUtilities.handleException(SHOW_COUNT_SCHEDULE_MESSAGE, ex, facesContext);
            }
        } else {
            generateInternetOrdersAndGetDepartments();
            UtilsController.navigateFromPage("/pages/linen/departmentsforstock");
        }
    }

    /**
     * Returns false, and opens the deadline dialog, when the deadline that applies to the selected
     * stock line has passed on its count date. ALLOWWEBORDERPASTDEADLINE 0 checks the normal
     * deadline. 2 checks the extended deadline, or the normal one when no extended deadline
     * exists. Any other value, such as 1, skips both checks and returns true. A null deadline
     * never blocks.
     */
    private boolean showCountDeadlineToCust(HttpSession session) {
        Time orderingDeadline;
        Time extendedOrderingDeadline;
        // The attribute is unboxed from Integer, so it must be present in the session.
        int systemsettingALLOWWEBORDERPASTDEADLINE = (Integer) session.getAttribute("ALLOWWEBORDERPASTDEADLINE");

        if (systemsettingALLOWWEBORDERPASTDEADLINE == 0) {
            orderingDeadline = form.getSelectedStockLine().getOrderingDeadline();
            if (orderingDeadline != null) {
                if (UtilsController.isOrderingDeadlineTimeInThePast(orderingDeadline, form.getSelectedStockLine().getCountDate())) {
                    PrimeFaces.current().executeScript(ERROR_ORDER_DEADLINE_DLG);
                    return false;
                }
            }
        }

        if (systemsettingALLOWWEBORDERPASTDEADLINE == 2) {
            extendedOrderingDeadline = form.getSelectedStockLine().getExtendedOrderingDeadline();
            // Example with setting 2: the extended deadline is null and the normal deadline has
            // passed, so the dialog opens and false is returned. If the extended deadline were set
            // and still ahead, the normal deadline would not be looked at.
            if (extendedOrderingDeadline == null) { //noextendeddeadline, use normal deadline
                orderingDeadline = form.getSelectedStockLine().getOrderingDeadline();
                if (orderingDeadline != null) {
                    if (UtilsController.isOrderingDeadlineTimeInThePast(orderingDeadline, form.getSelectedStockLine().getCountDate())) {
                        PrimeFaces.current().executeScript(ERROR_ORDER_DEADLINE_DLG);
                        return false;
                    }
                }
            } else { //use extended deadline
                if (UtilsController.isOrderingDeadlineTimeInThePast(extendedOrderingDeadline, form.getSelectedStockLine().getCountDate())) {
                    PrimeFaces.current().executeScript(ERROR_ORDER_DEADLINE_DLG);
                    return false;
                }
            }
        }

        return true;
    }

    public void saveStockLevelsAndCloseAll() {
        // A quantity above a line maximum blocks the save and the navigation until
        // checkOrderedQuantity or resetStockCountLines sets the flag again.
        if (!isValidationOK()) {
            return;
        }

        // save with check for negative values
        if (saveStockLevels() == false) {
            return;
        }
        UtilsController.navigateFromPage("/pages/linen/stockcountschedule");
    }

    /**
     * Entry point from the departments page. It resolves the chosen department, loads its order
     * into the order-lines form and opens the stock-levels page.
     */
    public void showStockLevels() {
        if (!isValidationOK()) {
            return;
        }

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

        // set selected department
        try {
            // Throws when no row is selected; the exception lands in the catch below, so the page
            // stays.
            setSelectedDepartment();

            if (departmentsForm.getSelectedDepartment() != null) {
                // The next uncounted department is computed before calculateStockLevels, because
                // that method puts the current next value into a flash attribute before it
                // computes it again.
                calculateNextNotCountedDepartment(departmentsForm);
                calculateStockLevels(request, proxyAppServer, departmentsForm.getSelectedStockLine(), departmentsForm);
            }
            // Runs when no uncounted department follows the selected one; the save-button flag is
            // passed to the next page as a flash attribute.
            if (departmentsForm.getNextNotCountedDep() == null) {
                Faces.setFlashAttribute("setSaveButtonDisabled", String.valueOf(true));
                Faces.setFlashAttribute("setSaveButtonDisabled", String.valueOf(false));
            }
			
            // set autoconfirm helper
            setAutoConfirm();

        } catch (Exception ex) {
            // On any failure the error is reported and the method returns, so the stock-levels
            // page is opened only after a successful load.
            WEBUtilities.handleException(SHOW_STOCK_LEVELS_MESSAGE, ex, facesContext);
            return;
        }

        UtilsController.navigateFromPage("/pages/linen/showstocklevels");
    }

    /**
     * Looks up the department line that matches the department ID and distribution point ID of the
     * row selected in the departments table. The IDs pass through String and back to long without
     * a change in value. A missing selection throws a NullPointerException, which the caller
     * catches.
     */
    private void setSelectedDepartment() {
        String selectedDepIDS = null;
        String selectedDistrIDS = null;
        long selectedDepID = -1;
        long selectedDistrID = -1;
        selectedDepIDS = String.valueOf(departmentsForm.getSelectedObject().getDepartmentID());
        selectedDistrIDS = String.valueOf(departmentsForm.getSelectedObject().getDistributionPointID());
        selectedDepID = Long.parseLong(selectedDepIDS);
        selectedDistrID = Long.parseLong(selectedDistrIDS);
        departmentsForm.setSelectedDepartment(departmentsForm.getSelectedDepartmentLine(selectedDepID, selectedDistrID));
    }

    /**
     * Reloads the current department's order using the stock line and department taken from the
     * session attributes "selectedStockLine" and "selectedDepartment", not from the forms. A null
     * result leaves the previous order in place in the form and in the session.
     */
    public void reloadStockLevels() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        ServletContext servletContext = (ServletContext) context.getContext();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        HttpSession session = request.getSession();
        Customer customer = (Customer) WEBUtilities.getSessionAttribute("customer");
        WEBUser webUser = (WEBUser) WEBUtilities.getSessionAttribute("webuser");

        String tom = getTOM(customer, webUser);
        InternetOrder order;
        StockCountScheduleWeb selectedStockLine = (StockCountScheduleWeb) WEBUtilities.getSessionAttribute("selectedStockLine");
        DepartmentStockForWeb selectedDepartment = (DepartmentStockForWeb) WEBUtilities.getSessionAttribute("selectedDepartment");
        try {
            // The same lookup as calculateStockLevels: count date, customer, department,
            // distribution point, the getTOM code list, the line's delivery day determination and
            // the plant language of the user.
            order = proxyAppServer.getStockCountingMgr().getInternetOrderForDistributionPoint(
                    ABSUtil.fromDateToLong(selectedStockLine.getCountDate()),
                    customer.getID(),
                    selectedDepartment.getDepartmentID(),
                    selectedDepartment.getDistributionPointID(),
                    tom,
                    selectedStockLine.getDeliveryDayDetermination(),
                    UtilsController.getLanguageForWebUserPlant(webUser));
            if (order != null) {
                internetOrderLinesForm.setOrder(order);
                // The sort works in place on the order's own line list, so the form, the session
                // and the page all see lines ordered by count sequence and then product code.
                Collections.sort(order.getInternetOrderLines(), new InternetOrderLineComparator());
                session.setAttribute("order", order);
            }
        } catch (ServerArchipelException e) {
            // Server errors go to the handler with its last flag set to true; the method itself
            // returns normally.
            WEBUtilities.handleException(e, FacesContext.getCurrentInstance(), null, null, null, true);
        }

    }

    /**
     * Loads the selected department's order for the given stock line and makes it the current
     * order. When the order-lines form no longer reports isShowStockLevels, or no order comes
     * back, it returns to the department view: departments shown, and the selected and next
     * department cleared. Server errors are thrown to the caller.
     */
    private void calculateStockLevels(HttpServletRequest request, ProxyAppServer proxyAppServer, StockCountScheduleWeb stock, StockCountDepartmentsForm departmentsForm) throws ServerArchipelException {
        HttpSession session = request.getSession();
        Customer customer = (Customer) session.getAttribute("customer");
        WEBUser webUser = (WEBUser) request.getSession().getAttribute("webuser");

        String tom = getTOM(customer, webUser);

        InternetOrder order = proxyAppServer.getStockCountingMgr().getInternetOrderForDistributionPoint(
                ABSUtil.fromDateToLong(stock.getCountDate()),
                customer.getID(),
                departmentsForm.getSelectedDepartment().getDepartmentID(),
                departmentsForm.getSelectedDepartment().getDistributionPointID(),
                tom,
                stock.getDeliveryDayDetermination(),
                UtilsController.getLanguageForWebUserPlant(webUser));
        if (order != null) {
            internetOrderLinesForm.setOrder(order);
            Collections.sort(order.getInternetOrderLines(), new InternetOrderLineComparator());
            session.setAttribute("order", order);
            // The flash attribute receives the next key as it stood before this call;
            // calculateNextNotCountedDepartment then recomputes it from the same selected
            // department.
            Faces.setFlashAttribute("nextNotCountedDepartment", departmentsForm.getNextNotCountedDep());
            // The mark buttons depend on the newly loaded lines, so they are computed only after
            // setOrder.
            calculateMarkButtons();
            calculateNextNotCountedDepartment(departmentsForm);
            if (internetOrderLinesForm.isShowStockLevels() == true) {
                departmentsForm.setShowDepartments(false);
            } else {
                departmentsForm.setNextNotCountedDep(null);
                departmentsForm.setShowDepartments(true);
                departmentsForm.setSelectedDepartment(null);
            }
        } else {
            departmentsForm.setNextNotCountedDep(null);
            departmentsForm.setShowDepartments(true);
            departmentsForm.setSelectedDepartment(null);
        }
    }

    /**
     * Builds a comma-separated list of the codes 1, 2 and 3. A code is included only when both the
     * customer's internet options and the user's access allow it, and the codes are joined without
     * a trailing comma. Example: linen ordering with non-garment access and sales items with sales
     * access, but no garments, gives "1,3". When nothing is allowed the result is an empty string.
     */
    private String getTOM(Customer customer, WEBUser webUser) {
        String tom = "";
        if (customer.getCustomerInternetOptions().isOrderLinen()) {
            if (webUser.isAccessNonGarments()) {
                tom += "1";
            }
        }
        if (customer.getCustomerInternetOptions().isOrderGarments()) {
            if (webUser.isAccessGarments()) {
                if (tom.length() > 0) {
                    tom += ",2";
                } else {
                    tom += "2";
                }
            }
        }
        if (customer.getCustomerInternetOptions().isOrderSalesItems()) {
            if (webUser.isAccessSalesItems()) {
                if (tom.length() > 0) {
                    tom += ",3";
                } else {
                    tom += "3";
                }
            }
        }
        return tom;
    }

    /**
     * Asks the server to create the internet orders for the selected schedule line's count date
     * and to return its departments. Each department gets a status description from the message
     * bundle in the view locale; for example, status 2 reads key "internetOrderStatus_2". The
     * customer language and the plant language are both passed to the server.
     */
    public void generateInternetOrdersAndGetDepartments() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        Customer customer = (Customer) WEBUtilities.getSessionAttribute("customer");
        WEBUser webUser = (WEBUser) request.getSession().getAttribute("webuser");
        Plant plant = (Plant) WEBUtilities.getSessionAttribute("plant");
        FacesContext facesContext = FacesContext.getCurrentInstance();

        // Starts as an empty list, so a server error leaves it empty. The form then shows an empty
        // department list and the schedules are hidden.
        ArrayList<DepartmentStockForWeb> departments = new ArrayList<DepartmentStockForWeb>();
        try {
            departments = ProxyAppServer.getInstance().getStockCountingMgr().generateInternetOrdersAndGetDepartments(
                    customer.getID(),
                    form.getSelectedStockLine().getScheduleID(),
                    ABSUtil.fromDateToLong(form.getSelectedStockLine().getCountDate()),
                    webUser.getID(),
                    customer.getLanguage().getID(),
                    plant.getLanguage().getID()
            );
        } catch (ServerArchipelException e) {
            WEBUtilities.handleException("", e, facesContext);
        }
        // Only a null result from the server leaves the form, the session and the schedule
        // visibility unchanged.
        if (departments != null) {
            for (DepartmentStockForWeb dsfw : departments) {
                String statusText = Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), "internetOrderStatus_" + dsfw.getStatus(), null, FacesContext.getCurrentInstance().getViewRoot().getLocale());
                dsfw.setStatusDescription(statusText);
            }
            form.setShowStockSchedules(false);
            departmentsForm.setDepartments(departments);
            // Kept in the session as well, where the close methods refresh it for the departments
            // page.
            session.setAttribute("stockdepartments", departments);
        }
    }

    /**
     * Saves the current order's counts and reports whether the caller may continue. It returns
     * true without saving when the line quantities fail verification, when there is no order, or
     * when the order status is 3. It returns false when a negative count is blocked, when the
     * update fails, or when an exception occurs.
     */
    public boolean saveStockLevels() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = (ProxyAppServer) ((ServletContext) context.getContext()).getAttribute("KEY_PROXYAPPSERVER");
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        Customer customer = (Customer) request.getSession().getAttribute("customer");
        WEBUser webUser = (WEBUser) request.getSession().getAttribute("webuser");
        // Cleared first, so the flag is true only after a save in this call has succeeded.
        form.setLevelsSavedOK(false);

        if (!internetOrderLinesForm.verifyCurrentLineQuantities()) {
            return true;
        }

        try {
            // Status 3 is the confirmed status (see setStatusses), and a confirmed order is not
            // sent again.
            if (internetOrderLinesForm.getOrder() == null || internetOrderLinesForm.getOrder().getStatus() == 3) {
                return true;
            }
            // Negative counts are blocked unless the customer allows them; in that case
            // checkForNegativeValues has already added the error message.
            if (!customer.isAllowNegativeStockCount()) {
                if (checkForNegativeValues() == false) {
                    return false;
                }
            }

            // The order carries the saving web user into updateInternetOrdersForWeb.
            internetOrderLinesForm.getOrder().setWebUser(webUser);

            if (updateInternetOrder(proxyAppServer)) {
                // After the update, the department occupancy is stored. The cast to short keeps
                // only the low 16 bits, so an occupancy above 32767 wraps to a negative value.
                proxyAppServer.getCustomerMgr().updateOccupancy(internetOrderLinesForm.getSelectedDepartment().getDepartmentID(), (short) internetOrderLinesForm.getSelectedDepartment().getOccupancy());
                Utils.logWebUserAction(WebEventType.SAVE_DATA, internetOrderLinesForm.getSelectedDepartment().getDepartmentNumber() + " " + internetOrderLinesForm.getSelectedDepartment().getDepartmentDescription());
                // A department that was not counted (status 1) is checked against the reloaded
                // order. If the server now reports status 2, the department is marked counted here
                // and the next uncounted department is recomputed, so later steps skip it.
                if (internetOrderLinesForm.getSelectedDepartment().getStatus() == 1) {
                    InternetOrder io = (InternetOrder) proxyAppServer.getWebPortalMgr().genericLoad(internetOrderLinesForm.getOrder().getID(), InternetOrder.class);
                    if (io.getStatus() == 2) {
                        internetOrderLinesForm.getSelectedDepartment().setStatus(2);
                        internetOrderLinesForm.getSelectedDepartment().setStatusDescription(Utils.translate("internetOrderStatus_2"));
                        departmentsForm.setSelectedDepartment(internetOrderLinesForm.getSelectedDepartment());
                        calculateNextNotCountedDepartment(departmentsForm);
                    }
                }
                form.setLevelsSavedOK(true);
                // The confirmation is attached to the "savestock" client ID.
                FacesContext.getCurrentInstance().addMessage("savestock",
                        Utils.getMessageFromResourceFile("save.stockLevels.confirmation"));
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            // Exceptions that are not handled inside updateInternetOrder end up here; they are
            // reported and false is returned.
            WEBUtilities.handleException(ex, facesContext, null, null, null, true);
            return false;
        }
    }

    /**
     * Only type 1 lines are checked. The first negative quantity adds the "negativevalue" message
     * and returns false. An order with no lines, or no type 1 lines, passes.
     */
    private boolean checkForNegativeValues() {
        Iterator<InternetOrderLine> it = internetOrderLinesForm.getOrder().getInternetOrderLines().iterator();
        while (it.hasNext()) {
            InternetOrderLine iol = it.next();
            if (iol.getType() == 1) {
                if (iol.getQuantity() < 0) {
                    FacesContext.getCurrentInstance().addMessage("negativevalue",
                            Utils.getMessageFromResourceFile("error.orderform.stockcountqty"));
                    return false;

                }
            }
        }
        return true;
    }

    /**
     * A NoDataFoundException opens the cannot-save dialog and returns false. Other
     * ServerArchipelExceptions are thrown to saveStockLevels, which reports them.
     */
    private boolean updateInternetOrder(ProxyAppServer proxyAppServer) throws ServerArchipelException {
        try {
            proxyAppServer.getStockCountingMgr().updateInternetOrdersForWeb(internetOrderLinesForm.getOrder());
            return true;
        } catch (NoDataFoundException e) {
            PrimeFaces.current().executeScript("PF('errorCannotSaveStockCountQties').show()");
            return false;
        }
    }

    /**
     * Saves the current department and moves on to the next uncounted one, or back to the
     * department list when none is left. When auto confirm is on, the saved order is also
     * processed, which sets it to status 3.
     */
    public void showStockLevelsNext() {
        if (!isValidationOK()) {
            return;
        }

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        HttpSession session = request.getSession();

        int systemSettingDELOBSOLETEINTERNETORDERS = (Integer) session.getAttribute("DELOBSOLETEINTERNETORDERS");

        // Both branches save first and stop on a failed save. Only the auto-confirm branch calls
        // processCountOrders, and only after the save has succeeded.
        if (internetOrderLinesForm.isAutoConfirm()) {
            if (saveStockLevels() == false) {
                return;
            }
            processCountOrders(systemSettingDELOBSOLETEINTERNETORDERS);
        } else {
            if (saveStockLevels() == false) {
                return;
            }
        }

        try {
            if (internetOrderLinesForm.getNextNotCountedDep() != null) {

                String selectedDepIDS = null;
                String selectedDistrIDS = null;
                long selectedDepID = -1;
                long selectedDistrID = -1;
                // The key has the form set by calculateNextNotCountedDepartment: "12_3" gives
                // department 12 and distribution point 3.
                String[] depAndDistr = internetOrderLinesForm.getNextNotCountedDep().split("_");
                selectedDepIDS = depAndDistr[0];
                selectedDistrIDS = depAndDistr[1];
                selectedDepID = Long.parseLong(selectedDepIDS);
                selectedDistrID = Long.parseLong(selectedDistrIDS);
                departmentsForm.setSelectedDepartment(departmentsForm.getSelectedDepartmentLine(selectedDepID, selectedDistrID));
                // As in showStockLevels, the next key is recomputed before the load, so the flash
                // attribute in calculateStockLevels carries the department after this one.
                calculateNextNotCountedDepartment(departmentsForm);
                calculateStockLevels(request, proxyAppServer, internetOrderLinesForm.getSelectedStockLine(), departmentsForm);

            } else {
                departmentsForm.setShowDepartments(true);
            }
            // Counts the departments still in status 1. The save button is disabled while fewer
            // than two remain; for example, with one uncounted department it is disabled, and with
            // three it is enabled.
            int index = 0;
            for (int i = 0; i < departmentsForm.getDepartments().size(); i++) {
                DepartmentStockForWeb dep = departmentsForm.getDepartments().get(i);
                if (dep.getStatus() == 1) {
                    index++;
                }
            }

            internetOrderLinesForm.setSaveButtonDisabled(index < 2);

        } catch (Exception ex) {
            // Errors are reported but the method still navigates to the stock-levels page below.
            WEBUtilities.handleException(SHOW_STOCK_LEVELS_MESSAGE, ex, facesContext);
        }
        UtilsController.navigateFromPage("/pages/linen/showstocklevels");
    }

    /**
     * Saves and returns to the departments page. It refreshes the session attributes that page
     * reads (schedule ID, count day, stock line, departments) and clears the selected row, so no
     * department stays highlighted.
     */
    public void saveStockLevelsAndClose() {
        if (!isValidationOK()) {
            return;
        }

        // - save with check for negative values
        if (saveStockLevels() == false) {
            return;
        }

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();

        session.setAttribute("stockID", departmentsForm.getSelectedIDS());
        session.setAttribute("countDay", departmentsForm.getSelectedDayS());
        session.setAttribute("selectedStockLine", departmentsForm.getSelectedStockLine());
        session.setAttribute("stockdepartments", departmentsForm.getDepartments());
        departmentsForm.setSelectedObject(null);
        UtilsController.navigateFromPage("/pages/linen/departmentsforstock");
    }

    /**
     * Only navigates; the forms keep their state.
     */
    public void resetDepartmentsAndClose() {
        UtilsController.navigateFromPage("/pages/linen/stockcountschedule");
    }

    /**
     * Writes the same session attributes as saveStockLevelsAndClose but does not call
     * saveStockLevels, so edited counts are not sent to the server.
     */
    public void resetStockLevelsAndClose() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();

        session.setAttribute("stockID", departmentsForm.getSelectedIDS());
        session.setAttribute("countDay", departmentsForm.getSelectedDayS());
        session.setAttribute("selectedStockLine", departmentsForm.getSelectedStockLine());
        session.setAttribute("stockdepartments", departmentsForm.getDepartments());
        departmentsForm.setSelectedObject(null);
        UtilsController.navigateFromPage("/pages/linen/departmentsforstock");
    }

    /**
     * Finds the first department with status 1 after the selected department's position and stores
     * its "department_distribution" key in both forms. Example: statuses [2, 1, 2, 1] with the
     * selected department at index 1 give index 3. indexOf uses equals; when the selected
     * department is not in the list it returns -1, so the scan starts at index 0. When no
     * department matches, departmentsForm keeps null.
     */
    private void calculateNextNotCountedDepartment(StockCountDepartmentsForm departmentsForm) {
        // set next not counted dep
        departmentsForm.setNextNotCountedDep(null);
        ArrayList<DepartmentStockForWeb> departmentList = departmentsForm.getDepartments();
        int index = departmentList.indexOf(departmentsForm.getSelectedDepartment());
        for (int i = index + 1; i < departmentList.size(); i++) {
            DepartmentStockForWeb dep = departmentList.get(i);
            if (dep.getStatus() == 1) {
                departmentsForm.setNextNotCountedDep(dep.getDepartmentID() + "_" + dep.getDistributionPointID());
                internetOrderLinesForm.setNextNotCountedDep(dep.getDepartmentID() + "_" + dep.getDistributionPointID());
                break;
            }
        }
    }

    /**
     * Clears the counts of one department on the server and marks it not counted (status 1) in the
     * local list. The department and distribution point come from request parameters, and nothing
     * happens unless both are present. Returning null keeps the current view.
     */
    public String clearCounts() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        Customer customer = (Customer) session.getAttribute("customer");
        try {
            String selectedDepIDS = request.getParameter("department");
            String selectedDistrIDS = request.getParameter("distribution");
            if (selectedDepIDS != null && selectedDistrIDS != null) {
                long selectedDepID = Long.parseLong(request.getParameter("department"));
                long selectedDistrID = Long.parseLong(request.getParameter("distribution"));

                proxyAppServer.getStockCountingMgr().clearCountsForDepartment(customer.getID(), selectedDepID, selectedDistrID, ABSUtil.fromDateToLong(departmentsForm.getSelectedStockLine().getCountDate()));
                Iterator<DepartmentStockForWeb> it = departmentsForm.getDepartments().iterator();
                boolean found = false;
                // The loop stops at the first department that matches both IDs, so at most one
                // entry is updated.
                while (!found && it.hasNext()) {
                    DepartmentStockForWeb d = it.next();
                    if (d.getDistributionPointID() == selectedDistrID && d.getDepartmentID() == selectedDepID) {
                        d.setStatus(1);
                        d.setStatusDescription(Utils.translate("internetOrderStatus_1"));
                        found = true;
                    }
                }
            }
        } catch (NumberFormatException | ServerArchipelException ex) {
            WEBUtilities.handleException(SHOW_STOCK_LEVELS_MESSAGE, ex, facesContext);
        }
        return null;
    }

    /**
     * Works out the mark-all and mark/unmark button state from the type 2 lines. Orders without
     * type 2 lines leave the visibility flag unchanged. When both OVERRULESSTANDARDDELIVERY and
     * the default setting are on, every type 2 line is fixed before the check, so mark-all stays
     * disabled.
     */
    public void calculateMarkButtons() {
        internetOrderLinesForm.setMarkAllEnabled(false);

        List<InternetOrderLine> lines = internetOrderLinesForm.getOrder().getInternetOrderLines();
        for (int i = 0; i < lines.size(); i++) {
            InternetOrderLine line = lines.get(i);
            // Defaultwaarde true zetten op order lijnen als systemseting aangevinkt is.
            if (line.getType() == 2 && getSystemSettingOVERRULESSTANDARDDELIVERY()) {
                line.setFixedAmount(true);
            }
            // als er order instructie lijnen zijn en als een systemsetting aangevinkt is kan de
            // gebruiker de knoppen standaard op en neer zetten in het order lijnen scherm....
            if ((line.getType() == 2) && isDefaultSystemSettingOverRulsStandardDelivery()) {
                internetOrderLinesForm.setMarkUnmarkVisible(true);
                if (!line.isFixedAmount()) // als er nog order lijnen zijn in een order die niet in der standaard staan dan
                // word de knop weer geactiveerd.
                {
                    internetOrderLinesForm.setMarkAllEnabled(true);
                }
            }
            // als er geen order instructies lijnen zijn dan en de defaultsystemsetting is 
            // niet aangevinkt word de knoppen onzichtbaar in der pagina...
            if ((line.getType() == 2) && !isDefaultSystemSettingOverRulsStandardDelivery()) {
                internetOrderLinesForm.setMarkUnmarkVisible(false);
            }
        }
        // The results are also passed on as flash attributes for the next request.
        Faces.setFlashAttribute("MarkAllEnabled", internetOrderLinesForm.isMarkAllEnabled());
        Faces.setFlashAttribute("MarkUnmarkVisible", internetOrderLinesForm.isMarkUnmarkVisible());
    }

    /**
     * True disables the mark-all button. That happens for a read-only user, an order with status 3
     * or higher, the default setting turned off, or every type 2 line already fixed. Example:
     * status 2, setting on and one unfixed type 2 line gives false, so the button is enabled.
     * Without a session user it returns false.
     */
    public boolean isDisableAllFixed() {
        WEBUser webUser = getWebUser();
        if (webUser == null) {
            return false;
        }
        return webUser.isReadOnly()
                || internetOrderLinesForm.getOrder().getStatus() >= 3
                || isDefaultSystemSettingOverRulsStandardDelivery() == false
                || (isDefaultSystemSettingOverRulsStandardDelivery() && areAllFixedLinesSelected());
    }

    /**
     * Disables unmark-all under the same user, status and setting rules, and also when no type 2
     * line is fixed.
     */
    public boolean isDisableUnMarkAllFixed() {
        WEBUser webUser = getWebUser();
        return webUser.isReadOnly()
                || internetOrderLinesForm.getOrder().getStatus() >= 3
                || (isDefaultSystemSettingOverRulsStandardDelivery() == false)
                || isAtLeastOneLineFixed() == false;
    }

    /**
     * Reads "webuser" from the current session; the result may be null.
     */
    private WEBUser getWebUser() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        return webUser;
    }

    /**
     * Lines of other types are ignored; an empty list, or one without type 2 lines, gives false.
     */
    public boolean isAtLeastOneLineFixed() {
        boolean anyLineFixed = false;
        List<InternetOrderLine> lines = internetOrderLinesForm.getOrder().getInternetOrderLines();
        for (int i = 0; i < lines.size(); i++) {
            InternetOrderLine line = lines.get(i);
            if (line.getType() == 2 && line.isFixedAmount()) {
                anyLineFixed = true;
                break;
            }
        }

        return anyLineFixed;
    }

    /**
     * An empty list, or one without type 2 lines, gives true, because no type 2 line is unfixed.
     */
    public boolean areAllFixedLinesSelected() {
        boolean allLinesFixed = true;
        List<InternetOrderLine> lines = internetOrderLinesForm.getOrder().getInternetOrderLines();
        for (int i = 0; i < lines.size(); i++) {
            InternetOrderLine line = lines.get(i);
            if (line.getType() == 2 && !line.isFixedAmount()) {
                allLinesFixed = false;
                break;
            }
        }

        return allLinesFixed;
    }

    /**
     * Fixes type 2 lines only when the default setting is on, but disables mark-all in every case.
     * Returning null keeps the current view.
     */
    public String selectAllFixed() {
        List<InternetOrderLine> lines = internetOrderLinesForm.getOrder().getInternetOrderLines();
        for (int i = 0; i < lines.size(); i++) {
            InternetOrderLine line = lines.get(i);
            if (line.getType() == 2 && isDefaultSystemSettingOverRulsStandardDelivery()) {
                line.setFixedAmount(true);
            }
        }
        internetOrderLinesForm.setMarkAllEnabled(false);
        return null;
    }

    /**
     * Unlike selectAllFixed, this clears the fixed flag on lines of every type, with no setting
     * check, and enables mark-all again.
     */
    public String deselectAllFixed() {
        List<InternetOrderLine> lines = internetOrderLinesForm.getOrder().getInternetOrderLines();
        for (int i = 0; i < lines.size(); i++) {
            InternetOrderLine line = lines.get(i);
            line.setFixedAmount(false);
        }
        internetOrderLinesForm.setMarkAllEnabled(true);
        return null;
    }

    /**
     * Boolean session attribute that is unboxed directly, so it must be present.
     */
    public boolean getSystemSettingOVERRULESSTANDARDDELIVERY() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        return ((Boolean) session.getAttribute("OVERRULESSTANDARDDELIVERY")).booleanValue();
    }

    /**
     * Runs after the first warning dialog. It records the schedule ID, day and line in the
     * session, deletes not-processed orders, and deletes with flags (true, false), ignoring that
     * call's message. Only the (false, true) step decides whether the second dialog opens or the
     * departments are generated and opened.
     */
    public void continueToDepartmentFromQ1() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        WEBUser webUser = (WEBUser) request.getSession().getAttribute("webuser");

        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        Customer customer = (Customer) session.getAttribute("customer");
        session.setAttribute("stockID", String.valueOf(form.getSelectedStockLine().getScheduleID()));
        session.setAttribute("countDay", String.valueOf(form.getSelectedStockLine().getDayID()));
        session.setAttribute("selectedStockLine", form.getSelectedStockLine());
        try {
            proxyAppServer.getStockCountingMgr().deleteNotProcessedForCustomer(customer.getID(),
                    form.getSelectedStockLine().getScheduleID(),
                    webUser.getID(),
                    ABSUtil.fromDateToLong(form.getSelectedStockLine().getCountDate())
            );
            // deleting those internetorders with status='COUNTED' and doubleconfirmation-flag=FALSE
            proxyAppServer.getStockCountingMgr().deleteNotConfirmedForCustomer(
                    customer.getID(),
                    ABSUtil.fromDateToLong(form.getSelectedStockLine().getCountDate()),
                    true,
                    false,
                    form.getSelectedStockLine().getScheduleID(),
                    webUser.getID(),
                    webUser.getLanguage().getLocale());
            // deleting those internetorders with status='COUNTED' and doubleconfirmation-flag=TRUE
            String errorMessage = proxyAppServer.getStockCountingMgr().deleteNotConfirmedForCustomer(
                    customer.getID(),
                    ABSUtil.fromDateToLong(form.getSelectedStockLine().getCountDate()),
                    false,
                    true,
                    form.getSelectedStockLine().getScheduleID(),
                    webUser.getID(),
                    webUser.getLanguage().getLocale());

            if (errorMessage != null) {
                departmentsForm.setError2(errorMessage);
                PrimeFaces.current().executeScript("PF('warningQuestion2').show()");
            } else {
                generateInternetOrdersAndGetDepartments();
                UtilsController.navigateFromPage("/pages/linen/departmentsforstock");
            }
        } catch (Exception ex) {
            WEBUtilities.handleException(SHOW_COUNT_SCHEDULE_MESSAGE, ex, facesContext);
        }
    }

    /**
     * Runs after the second warning dialog. It deletes not-processed orders and those matched by
     * flags (true, true), then always generates orders and opens the departments page; no further
     * prompt follows.
     */
    public void continueToDepartmentFromQ2() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        Customer customer = (Customer) session.getAttribute("customer");
        WEBUser webUser = (WEBUser) request.getSession().getAttribute("webuser");
        session.setAttribute("stockID", String.valueOf(form.getSelectedStockLine().getScheduleID()));
        session.setAttribute("countDay", String.valueOf(form.getSelectedStockLine().getDayID()));
        session.setAttribute("selectedStockLine", form.getSelectedStockLine());

        try {
            // deleting those internetorders with status='NOT COUNTED'
            ProxyAppServer.getInstance().getStockCountingMgr().deleteNotProcessedForCustomer(customer.getID(),
                    form.getSelectedStockLine().getScheduleID(),
                    webUser.getID(),
                    ABSUtil.fromDateToLong(form.getSelectedStockLine().getCountDate())
            );
            // deleting those internetorders with status='COUNTED' and doubleconfirmation-flag=TRUE
            ProxyAppServer.getInstance().getStockCountingMgr().deleteNotConfirmedForCustomer(
                    customer.getID(),
                    ABSUtil.fromDateToLong(form.getSelectedStockLine().getCountDate()),
                    true,
                    true,
                    form.getSelectedStockLine().getScheduleID(),
                    webUser.getID(),
                    webUser.getLanguage().getLocale());
            generateInternetOrdersAndGetDepartments();
            UtilsController.navigateFromPage("/pages/linen/departmentsforstock");
        } catch (Exception ex) {
            WEBUtilities.handleException(SHOW_COUNT_SCHEDULE_MESSAGE, ex, facesContext);
        }

    }

    /**
     * Returns the view to the schedule list: schedules shown, and departments, selection and
     * current order cleared.
     */
    public void cancelFromDepartmentQuestion() {
        form.setShowStockSchedules(true);
        departmentsForm.setDepartments(null);
        departmentsForm.setSelectedDepartment(null);
        departmentsForm.setShowDepartments(false);
        internetOrderLinesForm.setOrder(null);
    }

    /**
     * Integer session attribute, unboxed directly; isSystemsettingWEBMAXORDERWARNINGValueOne tests
     * it against 1.
     */
    public int getSystemsettingWEBMAXORDERWARNING() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        return ((Integer) session.getAttribute("WEBMAXORDERWARNING")).intValue();
    }

    public boolean isDefaultSystemSettingOverRulsStandardDelivery() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        return ((Boolean) session.getAttribute("isDefaultSystemSettingOverRulsStandardDelivery")).booleanValue();
    }

    public void setShowQtyMessage(boolean showQtyMessage) {
        this.showQtyMessage = showQtyMessage;
    }

    public boolean isShowQtyMessage() {
        return showQtyMessage;
    }

    public boolean isSystemsettingWEBMAXORDERWARNINGValueOne() {
        return getSystemsettingWEBMAXORDERWARNING() == 1;
    }

    /**
     * Orders lines by count sequence, ascending, and then by product code, using String order.
     * Example: sequences 5 and 3 give 1, so the line with 3 comes first; equal sequences with
     * codes "A10" and "A2" place "A10" first. A null line takes sequence -1, so it sorts ahead of
     * lines with higher sequences. The sequence is cast to int before comparing.
     */
    private static class InternetOrderLineComparator implements Comparator<InternetOrderLine> {

        public int compare(InternetOrderLine line1, InternetOrderLine line2) {

            if (line1 == null && line2 == null) {
                return 0;
            }

            int seq1 = line1 == null ? -1 : (int) line1.getCountSequence();
            int seq2 = line2 == null ? -1 : (int) line2.getCountSequence();

            if (seq1 > seq2) {
                return 1;
            }
            if (seq1 < seq2) {
                return -1;
            }
            return line1.getProduct().getCode().compareTo(line2.getProduct().getCode());
        }
    }

    public void setProductDescriptionMaxQty(String productDescriptionMaxQty) {
        this.productDescriptionMaxQty = productDescriptionMaxQty;
    }

    public String getProductDescriptionMaxQty() {
        return productDescriptionMaxQty;
    }

    public void setProductMaxQty(int productMaxQty) {
        this.productMaxQty = productMaxQty;
    }

    public int getProductMaxQty() {
        return productMaxQty;
    }

// AbstractmenuitemControllerMethods
    // *********************************************************************************************
    @Override
    public void navigateToPreviousPage() {

        // From the departments page it clears the schedule selection and returns to the schedule.
        // From the stock-levels page it only opens the modelPanelStLevel dialog and does not
        // navigate. On any other page it does nothing.
        if (getCurrentPage().equals("/pages/linen/departmentsforstock")) {
            form.setSelectedObject(null);
            resetDepartmentsAndClose();
        } else if (getCurrentPage().equals("/pages/linen/showstocklevels")) {
            PrimeFaces.current().executeScript("PF('modelPanelStLevel').show()");
        }
    }

    @Override
    public boolean isBackButtonVisible() {

        // The back button appears only on the two sub-pages of the flow, not on the schedule page.
        if ((getCurrentPage().equals("/pages/linen/departmentsforstock")) || (getCurrentPage().equals("/pages/linen/showstocklevels"))) {
            return true;
        } else {
            return false;
        }
    }

    public InternetOrderLine getInternetOrderLineToBeReset() {
        return internetOrderLineToBeReset;
    }

    public void setInternetOrderLineToBeReset(InternetOrderLine internetOrderLineToBeReset) {
        this.internetOrderLineToBeReset = internetOrderLineToBeReset;
    }

    /**
     * Ajax listener on a quantity input. The row's line is read from the DataTable two parents
     * above the InputNumber. Validation is cleared first and set again unless the value is above a
     * positive maximum; a maximum of 0 or less means no limit. Example: maximum 50, input 60 fills
     * the dialog fields and keeps validation off; input 40 sets it again.
     */
    public void checkOrderedQuantity(AjaxBehaviorEvent event) {
        setValidationOK(false);
        InternetOrderLine internetOrderLine = (InternetOrderLine) ((DataTable) ((InputNumber) event.getSource()).getParent().getParent()).getRowData();
        if (internetOrderLine != null
                && ((InputNumber) event.getSource()).getValue() != null) {
            if (Integer.parseInt(((InputNumber) event.getSource()).getValue().toString()) > internetOrderLine.getMaxOrderQty()
                    && internetOrderLine.getMaxOrderQty() > 0) {

                showQtyMessage = false;
                // The dialog shows the product code followed by its first description.
                productDescriptionMaxQty = internetOrderLine.getProduct().getCode() + " " + internetOrderLine.getProduct().getAllDescriptions().get(0);
                productMaxQty = internetOrderLine.getMaxOrderQty();
                internetOrderLineToBeReset = internetOrderLine;
                PrimeFaces.current().executeScript("PF('modelDialogWarningErrorOrderedQty').show();");
            } else {
                setValidationOK(true);
            }
        } else {
            setValidationOK(true);
        }
    }

    /**
     * Resets the remembered line to 0 when the flag is true, otherwise to the product's
     * maxQtyToDeliver; for example, a maximum of 30 becomes "30". Validation is set again, so the
     * blocked actions can run. It requires checkOrderedQuantity to have remembered a line first.
     */
    public void resetStockCountLines(boolean minMaxQtyToDeliverValueOne) {
        internetOrderLineToBeReset.setIntegerQuantity(String.valueOf((minMaxQtyToDeliverValueOne ? 0 : internetOrderLineToBeReset.getProduct().getMaxQtyToDeliver())));
        setValidationOK(true);
    }

    @Override
    public String getPageTitle() {
        // The schedule page uses the inherited title, both sub-pages share "stock.levels.title",
        // and any other page gets an empty title.
        if (getCurrentPage().equals("/pages/linen/stockcountschedule")) {
            return super.getPageTitle();
        } else if (getCurrentPage().equals("/pages/linen/departmentsforstock")) {
            return Utils.translate("stock.levels.title");
        } else if (getCurrentPage().equals("/pages/linen/showstocklevels")) {
            return Utils.translate("stock.levels.title");
        } else {
            return "";
        }
    }

    public int getMinValueForInputField() {
        // Lower bound for the quantity inputs: -99999 when the customer allows negative counts,
        // otherwise 0.
        return allowNegativeStockCount ? -99999 : 0;
    }

    public boolean isValidationOK() {
        return validationOK;
    }

    public void setValidationOK(boolean validationOK) {
        this.validationOK = validationOK;
    }

    /**
     * Reads AUTOCONFIRMWEBORDER and the user's own setting. 1 always confirms, 2 confirms only for
     * users set to 1, and 3 confirms for user values 0 and 1. Any other combination, such as
     * setting 2 with user 0, gives false.
     */
    public void setAutoConfirm() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();

        int ssAutoConfirm = (Integer) session.getAttribute("AUTOCONFIRMWEBORDER");

        WEBUser webUser = (WEBUser) request.getSession().getAttribute("webuser");
        int userAutoConfirmWebOrders = webUser.getAutoConfirmWebOrders();

        boolean autoconfirm = ((ssAutoConfirm == 1)
                || ((ssAutoConfirm == 2) && (userAutoConfirmWebOrders == 1))
                || ((ssAutoConfirm == 3) && (userAutoConfirmWebOrders == 0))
                || ((ssAutoConfirm == 3) && (userAutoConfirmWebOrders == 1)));

        internetOrderLinesForm.setAutoConfirm(autoconfirm);
    }

    /**
     * Sets translated texts for statuses 1 to 5; orders with any other status keep their current
     * text.
     */
    public void setStatusses(List<InternetOrder> internetOrders) {
        // statusnaam toevoegen
        Iterator<InternetOrder> it = internetOrders.iterator();
        while (it.hasNext()) {
            InternetOrder io = it.next();
            switch (io.getStatus()) {
                case 1:
                    io.setStatusText(Utils.translate("internetorder.status.notcounted"));
                    break;
                case 2:
                    io.setStatusText(Utils.translate("internetorder.status.counted"));
                    break;
                case 3:
                    io.setStatusText(Utils.translate("internetorder.status.confirmed"));
                    break;
                case 4:
                    io.setStatusText(Utils.translate("internetorder.status.packinginprogress"));
                    break;
                case 5:
                    io.setStatusText(Utils.translate("internetorder.status.packingcompleted"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Saves, refreshes the departments-page session attributes, processes the current order and
     * returns to the schedule. Processing errors are caught inside processCountOrders, so the
     * navigation still happens after them.
     */
    public void confirmStockLevelsAndClose() {
        if (!isValidationOK()) {
            return;
        }

        if (saveStockLevels() == false) {
            return;
        }

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();

        session.setAttribute("stockID", departmentsForm.getSelectedIDS());
        session.setAttribute("countDay", departmentsForm.getSelectedDayS());
        session.setAttribute("selectedStockLine", departmentsForm.getSelectedStockLine());
        session.setAttribute("stockdepartments", departmentsForm.getDepartments());

        int systemSettingDELOBSOLETEINTERNETORDERS = (Integer) session.getAttribute("DELOBSOLETEINTERNETORDERS");

        processCountOrders(systemSettingDELOBSOLETEINTERNETORDERS);

        departmentsForm.setSelectedObject(null);
        UtilsController.navigateFromPage("/pages/linen/stockcountschedule");

    }

    /**
     * Processes only the current order, wrapped in a one-element list, with the "AUTOCONFIRM" mode
     * and the given DELOBSOLETEINTERNETORDERS value. The processed orders get status texts, a
     * confirmation message, optional email and a PDF report. Any failure is reported together with
     * the exception message, and the local order keeps its previous status.
     */
    public void processCountOrders(int systemSettingDELOBSOLETEINTERNETORDERS) {

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");

        if (internetOrderLinesForm.getOrder() != null) {

            try {
                ArrayList<InternetOrder> ordersToConfirm = new ArrayList<InternetOrder>();
                ordersToConfirm.add(internetOrderLinesForm.getOrder());
                // The fixed -1 IDs and the null date arguments are passed as they stand; the
                // orders to process are passed in ordersToConfirm.
                ArrayList<InternetOrder> processedOrders = proxyAppServer.getStockCountingMgr().generateAndProcessInternetOrders(
                        ABSUtil.fromDateToLong(null),
                        -1L,
                        -1L,
                        -1L,
                        null,
                        customer.getID(),
                        "AUTOCONFIRM",
                        webUser.getID(),
                        ordersToConfirm,
                        systemSettingDELOBSOLETEINTERNETORDERS);
                Utils.logWebUserAction(WebEventType.CONFIRM_STOCK_COUNT, null);

                setStatusses(processedOrders);
                FacesContext.getCurrentInstance().addMessage("errorprinting",
                        Utils.getMessageFromResourceFile("prompt.confirmcountsorders.ordersprocessed"));
                if (internetOrderLinesForm.isSendEmail()) {
                    // Email failures are caught inside sendInternetOrdersViaEmail, so the report
                    // is still printed afterwards.
                    sendInternetOrdersViaEmail(facesContext, proxyAppServer, webUser, customer, processedOrders);
                }
                RptOrderAction.printWebOrderReport(proxyAppServer, customer, processedOrders, true, true, new Date(System.currentTimeMillis()), ReportUtils.VIEW_RPT_USE_PDF, true, true);
                // The local order is marked confirmed only after the report call has returned,
                // which keeps it in step with the processed state.
                internetOrderLinesForm.getOrder().setStatus(3);
                internetOrderLinesForm.getOrder().setStatusText(Utils.translate("internetorder.status.confirmed"));
            } catch (Exception t) {
                WEBUtilities.handleException("No internet orders", t, facesContext);
                FacesContext.getCurrentInstance().addMessage("cannotPrint", new FacesMessage(t.getMessage()));
            }
        }
    }

    /**
     * Sends the processed orders by email for the customer and user, dated with the current time.
     * Failures are reported here and do not reach the caller.
     */
    private void sendInternetOrdersViaEmail(FacesContext facesContext, ProxyAppServer proxyAppServer, WEBUser webUser, Customer customer, ArrayList<InternetOrder> processedOrders) {
        try {
            proxyAppServer.getGarmentMgr().sendInternetOrderViaEmail(
                    customer,
                    processedOrders,
                    webUser.getID(),
                    (true),
                    (true),
                    ABSUtil.fromDateToLong(new Date(System.currentTimeMillis())),
                    2,
                    true,
                    true,
                    webUser.isProductDescriptionOnly()
            );
        } catch (Exception t) {
            WEBUtilities.handleException("Error when sending mail", t, facesContext);
            FacesContext.getCurrentInstance().addMessage("cannotPrint", new FacesMessage(t.getMessage()));
        }
    }

    /**
     * Skips the orders of every department checked in the department list. Each department's order
     * is fetched, with delivery day determination 0, and its ID collected. The department is
     * unchecked and shown as status 2, and then a single server call skips all collected IDs. A
     * failure part-way through leaves the earlier departments marked locally without that server
     * call.
     */
    public void skipOrders() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        ArrayList<DepartmentStockForWeb> departments = departmentsForm.getDepartments();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");

        String tom = getTOM(customer, webUser);
        InternetOrder order = null;
        ArrayList<Long> internetOrderIDs = new ArrayList<Long>();

        try {
            for (DepartmentStockForWeb dsfw : departments) {
                if (dsfw.isSelected()) {
                    order = proxyAppServer.getStockCountingMgr().getInternetOrderForDistributionPoint(
                            ABSUtil.fromDateToLong(departmentsForm.getSelectedStockLine().getCountDate()),
                            customer.getID(),
                            dsfw.getDepartmentID(),
                            dsfw.getDistributionPointID(),
                            tom,
                            0,
                            UtilsController.getLanguageForWebUserPlant(webUser));
                    // A null order throws here and lands in the catch below.
                    internetOrderIDs.add(order.getID());
                    dsfw.setSelected(false);
                    dsfw.setStatus(2);
                    String statusText = Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), "internetOrderStatus_" + dsfw.getStatus(), null, FacesContext.getCurrentInstance().getViewRoot().getLocale());
                    dsfw.setStatusDescription(statusText);
                }
            }
            proxyAppServer.getStockCountingMgr().skipOrders(internetOrderIDs, webUser.getID());
        } catch (Exception t) {
            WEBUtilities.handleException("Skip Orders", t, facesContext);
            FacesContext.getCurrentInstance().addMessage("Skip Orders", new FacesMessage(t.getMessage()));
        }
    }

    /**
     * Looks up the customer's product list entry for the product, size and finishing method and
     * returns its custom description. It returns null when the lookup fails or finds no entry.
     */
    public String getCustomDescription(Product product, SizeDefinition sizeDefinition, FinishingMethod finishingMethod) {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        HttpSession session = request.getSession();
        Customer customer = (Customer) session.getAttribute("customer");
        FacesContext facesContext = FacesContext.getCurrentInstance();

        String customDescription = null;
        ProductListPerCustomer plpc = null;
        try {
            plpc = ProxyAppServer.getInstance().getProductMgr().getProductListPerCustomerBasicInfo(ABSUtil.fromDateToLong(null), customer.getID(), product.getID(), sizeDefinition.getID(), finishingMethod.getID());
        } catch (ServerArchipelException e) {
            WEBUtilities.handleException("PLPC", e, facesContext);
        }
        if (plpc != null) {
            customDescription = plpc.getCustomDescription();
        }

        return customDescription;
    }
}
