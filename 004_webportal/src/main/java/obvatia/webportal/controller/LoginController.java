package obvatia.webportal.controller;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.bl.applicationaccess.WebUserSession;
import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Flag;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsUtillityController;
import obvatia.webportal.model.LoginBean;
import obvatia.webportal.model.MenuBean;
import obvatia.webportal.model.ServletInitParams;
import obvatia.webportal.model.garment.CountOrderModel;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.LicensedModuleEnum;
import obvatia.webportal.util.LicensedModuleManagement;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.UtilsSecurity;
import obvatia.webportal.util.WEBUtilities;

import java.io.IOException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.enterprise.context.SessionScoped;
import javax.faces.application.ProjectStage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Class {@code LoginController}, the controller for various operations like
 * login, logout, select customer and other functions that manipulate the
 * {@link ProxyAppServer}.
 * 
 * <p>
 * It is implemented as session scoped bean to ensure that when user login, the
 * same instance will be resused until log off.
 */
@Named
@SessionScoped
@AbsUtillityController
public class LoginController extends AbstractController {

    public static final long DEFAULT_LICENSE_CHECK_INTERVAL = 5 * 60;

    // ********************
    // Injected attributes
    // ********************
    /**
     * Injected {@link LoginBean}.
     */
    @Inject
    private LoginBean loginBean;

    /**
     * Injected {@link MenuBean} that builds the menu model for the selected
     * customer and provides the accessible pages.
     */
    @Inject
    private MenuBean menuBean;

    @Inject
    private LicensedModuleManagement licensedModuleManagement;

    private ArrayList<String> visibleDialogs;
    private String customersStillToProcess;

    private boolean userAllowChangePassword = true;
    private boolean userAllowChangeEmail = true;

    private boolean displayCaptcha;
    private int maxRetries;
    private int lockoutDuration;

    /**
     * Each parameter is parsed on its own, so a bad value falls back without affecting the other
     * one. A missing parameter gives parseInt(null) and a non-numeric value fails to parse; either
     * way the defaults of 10 retries and 5 lockout units apply.
     */
    @PostConstruct
    public void init() {
        try {
            FacesContext fc = FacesContext.getCurrentInstance();
            ExternalContext ec = fc.getExternalContext();
            String maxFailedLogins = ec.getInitParameter("maxFailedLoginsPerUser");
            maxRetries = Integer.parseInt(maxFailedLogins);
        } catch (Exception e) {
            maxRetries = 10;
        }
        try {
            FacesContext fc = FacesContext.getCurrentInstance();
            ExternalContext ec = fc.getExternalContext();
            String accountLockoutDuration = ec.getInitParameter("accountLockoutDuration");
            lockoutDuration = Integer.parseInt(accountLockoutDuration);
        } catch (Exception e) {
            lockoutDuration = 5;
        }
    }

    // *********************
    // getters and setters
    // *********************

    public boolean isUserAllowChangePassword() {
        return userAllowChangePassword;
    }

    public boolean isUserAllowChangeEmail() {
        return userAllowChangeEmail;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    /**
     * Gets the injected {@link MenuBean}.
     * 
     * @return the menuBean
     */
    public MenuBean getMenuBean() {
        return menuBean;
    }

    /**
     * Sets the injected {@link MenuBean}.
     * 
     * @param menuBean
     *            the {@code MenuBean} to set
     */
    public void setMenuBean(MenuBean menuBean) {
        this.menuBean = menuBean;
    }

    // **************************
    // Public Action/API methods
    // **************************

    private void refreshPage() {
        try {
            FacesContext context = FacesContext.getCurrentInstance();
            context.getExternalContext().getFlash().setKeepMessages(true);
            ExternalContext ec = FacesContext.getCurrentInstance().getExternalContext();
            ec.redirect(((HttpServletRequest) ec.getRequest()).getRequestURI());

        } catch (IOException ex) {
            Logger.log("", ex);
        }

    }

    /**
     * Action method to perform user login based on the user credentials encapsulated
     * in the {@link LoginBean}. It loads a {@link WEBUser} instance from the
     * application server, then populate the {@link HttpSession} session attributes
     * with the web user and customers data. If user has only one customer, then the
     * {@link #selectCustomerAction()} is called to select customer and proceed the
     * login process. Finally, it returns null to stay in login page in case of
     * failure or the redirect to the force change password, customer selection or
     * dashboard page in case of success.
     * 
     * @return null to prevent view navigation in case of failed login, otherwise
     *         the redirect outcome of the next page.
     */
    public String actionLogin() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();

        boolean solvedCaptcha = false;
        String captchaResponse = (String) FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap()
                .get("g-recaptcha-response");

        // A captcha is demanded only when an earlier attempt in this session set displayCaptcha. A
        // missing, empty or rejected response stops the login before the credentials reach the app
        // server. solvedCaptcha is passed on so the app server knows the check took place.
        if (isDisplayCaptcha()) {
            if (captchaResponse == null || "".equals(captchaResponse)
                    || !UtilsSecurity.isValidCaptchaResponse(captchaResponse)) {
                Utils.addGlobalErrorMessage("app.loginpage.InvalidCaptcha");
                refreshPage();
                return null;

            } else {
                solvedCaptcha = true;
            }
        }

        // The flag is cleared as soon as the captcha has been checked or was not required. It
        // becomes true again only in the ExhaustedResultSetException branch below, when the app
        // server asks for a captcha.
        setDisplayCaptcha(false);

        String username = loginBean.getLoginName();
        String password = loginBean.getPassword();
        // Login names are sent uppercased. The password is checked for blankness only and is
        // passed on untrimmed.
        username = (username == null ? null : username.toUpperCase());

        // A blank field returns without a redirect, and the message is shown in this response.
        if (username == null || "".equals(username.trim())) {
            Utils.addGlobalErrorMessage("error.login.userName.required");
            return null;
        }

        if (password == null || "".equals(password.trim())) {
            Utils.addGlobalErrorMessage("error.login.password.required");
            return null;
        }

        ServletContext servletContext = (ServletContext) context.getContext();
        // ServletContext attributes are shared by every session of the application, so any login
        // resets this flag for all users.
        servletContext.setAttribute("loggedOffDueToLicenseChange", false);

        WEBUser webUser = null;
        ArrayList<Customer> customers = null;
        Plant webServerPlant = (Plant) servletContext.getAttribute("web_server_plant");

        try {
            // The converted-password check runs before the lookup, so the lookup sees its result.
            ProxyAppServer.getInstance().getWebPortalMgr().checkForConvertedPassword(username, password);
            webUser = ProxyAppServer.getInstance().getWebPortalMgr().getWEBUserByLoginInfo(username, password, maxRetries,
                    solvedCaptcha, lockoutDuration);
            if (webUser != null) {

                // Only the value 1 allows the change, any other value forbids it. These fields
                // keep their last value for the lifetime of this session-scoped bean.
                userAllowChangePassword = webUser.getAllowChangePassword() == 1;
                userAllowChangeEmail = webUser.getAllowChangeEmail() == 1;
            }

            // proceed here to be reused instead on buildMenu to not make multiple call to app
            // server
            ArrayList<WebMenuGroup> webMenuGroups = ProxyAppServer.getInstance().getWebPortalMgr()
                    .getWebMenuDialogs(webUser.getID());
            // In the Development project stage, every development dialog is appended to the user's
            // own menu groups.
            if (FacesContext.getCurrentInstance().isProjectStage(ProjectStage.Development)) {
                List<WebMenuGroup> webMenuGroupsDevelopment = ProxyAppServer.getInstance().getWebPortalMgr()
                        .getAllWebDialogsForDevelopemnt();
                if (webMenuGroupsDevelopment != null) {
                    webMenuGroups.addAll(webMenuGroupsDevelopment);
                }
            }

            // The menu groups are kept in the session so that selectCustomerAction can build the
            // menu without another app server call.
            session.setAttribute("allWebMenuGroups", webMenuGroups);

            loadSystemSettings(session, webServerPlant);

            // load web user plant-depending system settings
            loadSystemSettingsForWebUserPlant(session, webUser.getPlant());

            // An inactive user gets the same message as a wrong password. The session keeps the
            // menu and settings attributes stored above.
            if (!webUser.isActive()) {
                Utils.addGlobalErrorMessage("error.login.invalid");
                return null;
            }

            // issue a new session identifier for the authenticated user, keeping the session attributes
            request.changeSessionId();

            Timestamp timestamp = new Timestamp(new Date().getTime());
            webUser.setLastinLogTimestamp(timestamp);

            // notify the app server about the login
            ProxyAppServer.getInstance().getWebPortalMgr().webUserLoggedIn(webUser.getID());

            customers = ProxyAppServer.getInstance().getWebPortalMgr().getAllCustomersForWEBPortalUser(webUser.getID(), true);
            loginBean.setCustomers(customers);

            WebUserSession wus = new WebUserSession();
            wus.setWebSessionID(session.getId());
            wus.setCustomer(null);
            wus.setWebUser(webUser);
            // The generated ID is stored as a Long (autoboxed). selectCustomerAction casts it back
            // to Long, and fails if the attribute is missing.
            long webUserSessionId = ProxyAppServer.getInstance().getWebPortalMgr().genericCreate(wus);
            session.setAttribute("webUserSessionId", webUserSessionId);

            // The plant is loaded fully by ID instead of using the one referenced by the web user.
            Plant webUserPlant = (Plant) ProxyAppServer.getInstance().getWebPortalMgr()
                    .genericLoad(webUser.getPlant().getID(), Plant.class);

            session.setAttribute("webuserPlant", webUserPlant);

            // show the repair pointer only if the flag exists and the web user is not read-only
            Flag repairPointerFlag = ProxyAppServer.getInstance().getAutoFlag(3,
                    webUserPlant.getID());

            // The repair pointer needs the flag on the web user's plant and a user who is not
            // read-only.
            if (repairPointerFlag != null && !webUser.isReadOnly()) {

                session.setAttribute("showRepairPointer", Boolean.TRUE);

            } else {

                session.setAttribute("showRepairPointer", Boolean.FALSE);
            }

            // set the license version
            if (!ProxyAppServer.getInstance().getApplicationAccessMgr().isFileLicenseMechanism()) {

                session.setAttribute("licenseVersion",
                        ProxyAppServer.getInstance().getApplicationAccessMgr().getLatestLicenseVersion());

                Logger.log("Set license version to " + (session.getAttribute("licenseVersion")));
            }

        } catch (ExhaustedResultSetException erse) {
            // The app server reports login refusals through the exception message.
            // MAXRETRIESREACHED shows the captcha with an info hint, and FAILEDLOGINNEEDSCAPTCHA
            // shows the captcha with the invalid-login error. ACCOUNTLOCKED shows the locked
            // message, and any other message is logged and treated as invalid credentials. Every
            // branch redirects with the flash kept, so the messages survive the redirect.
            if ("MAXRETRIESREACHED".equals(erse.getOriginalMessage())
                    || "FAILEDLOGINNEEDSCAPTCHA".equals(erse.getOriginalMessage())) {

                setDisplayCaptcha(true);

                if ("MAXRETRIESREACHED".equals(erse.getOriginalMessage())) {
                    Utils.addGlobalInfoMessage("app.loginpage.SolveCaptcha");
                }
                if ("FAILEDLOGINNEEDSCAPTCHA".equals(erse.getOriginalMessage())) {
                    Utils.addGlobalErrorMessage("error.login.invalid");
                }

                refreshPage();
                return null;

            } else if ("ACCOUNTLOCKED".equals(erse.getOriginalMessage())) {

                Utils.addGlobalErrorMessage("error.login.accountlocked");
                refreshPage();
                return null;
            } else {
                Logger.log("", erse);
                Utils.addGlobalErrorMessage("error.login.invalid");
                refreshPage();
                return null;
            }

        } catch (Exception ex) {
            Logger.log("", ex);
            Utils.addGlobalErrorMessage("error.appserver.fatalerror");
            return null;
        }

        Logger.log("USER : " + webUser.getLoginName() + ", ID : " + webUser.getID() + " has logged in successfully.");

        // save webuser to session
        session.setAttribute("webuser", webUser);
        session.setAttribute("customers", customers);

        ProxyAppServer.getInstance().setSystemSettingList();
        
        // welcome messages of the web user and of the plant

        String welcomeMessageWebUser = webUser.getWelcomeMessage();
        // A null message becomes a single space, so the split and the page always receive a value.
        // For example, "Hi\nThere" gives ["Hi", "There"] and null gives [" "]. Only "\n" splits,
        // so a "\r\n" line ending leaves a trailing "\r" on each line. The plant message is stored
        // unsplit.
        if (welcomeMessageWebUser == null) {
            welcomeMessageWebUser = " ";
        }

        String welcomeMessagePlant = (String) ProxyAppServer.getInstance().getSettingValueNoMsg(webUser.getPlant(),
                "MSG_INTERNET_LOGIN");
        if (welcomeMessagePlant == null) {
            welcomeMessagePlant = " ";
        }

        List<String> welcomeMessageWebUserLines = Arrays.asList(welcomeMessageWebUser.split("\\n"));

        session.setAttribute("welcomeMessageWebUser", welcomeMessageWebUserLines);
        session.setAttribute("welcomeMessagePlant", welcomeMessagePlant);

        // save URL for delivery policy pdf to session
        try {
            // The old value is removed first, so a URL left from an earlier login in this session
            // does not remain when Delivery.pdf is absent.
            session.removeAttribute("deliverypolicy");

            URL url = servletContext.getResource("/config/Delivery.pdf");

            if (url != null) {
                String file = url.getFile();
                // The first occurrence of the server name followed by "/" is cut from the resource
                // path, and the URL is rebuilt for the request's host and port over http.
                // replaceFirst treats the server name as a regular expression.
                file = file.replaceFirst(request.getServerName() + "/", "");

                url = new URL("http", request.getServerName(), request.getServerPort(), file);
                session.setAttribute("deliverypolicy", url.toString());

                // if file with language title exists, then use it
                URL url1 = servletContext.getResource(
                        "/config/Delivery_" + webUser.getLanguage().getCode().substring(0, 2).toLowerCase() + ".pdf");
                if (url1 != null) {
                    file = url1.getFile();
                    file = file.replaceFirst(request.getServerName() + "/", "");
                    url1 = new URL("http", request.getServerName(), request.getServerPort(), file);
                    session.setAttribute("deliverypolicy", url1.toString());
                }
            }
        } catch (Exception ex) {
            Logger.log("", ex);
        }

        // English applies when the web user has no language.
        Locale webUserLocale = Locale.ENGLISH;

        if (webUser.getLanguage() != null) {
            webUserLocale = webUser.getLanguage().getLocale();
        }
        session.setAttribute("webUserLocale", webUserLocale);

        Logger.log("************************************************");
        Logger.log("session " + session.getId());
        Logger.log("web user locale " + webUserLocale);
        Logger.log("date pattern " + UtilsController.getDatePatternForCurrentLocale());
        Logger.log("date " + ABSUtil.getCurrentDateTimeToString());
        Logger.log("************************************************");

        Utils.logWebUserAction(WebEventType.LOGON, null);

        // redirect to force change password page if web user need to change his/her password next login
        String page = null;
        // The forced password change takes priority. No customer is selected in that case, even
        // when the user has only one.
        if (webUser.isChangePasswordNextLogin()) {
            Logger.log("Web user needs to change his/her password! Redirect to force change password web page.");
            page = "/forcechangepassword";
        } else {
            // select customer now if web user has only one customer
            if (customers.size() == 1) {
                selectCustomerAction();
                page = (session.getAttribute("customer") != null ? "/dashboard" : "/customerselection");
            } else {
                page = "/customerselection";
            }
        }
        return MainServlet.navigateRedirect(page);
    }

    /**
     * Action method to store the selected customer of the currently logged in web
     * user in the session. It is called after the customer selection or from
     * {@link #actionLogin()} when the web user has only one customer. It builds the
     * menu model for the customer, reads some system settings and stores the values
     * in the session to be used in different application pages, then navigates to
     * the dashboard page.
     */
    public void selectCustomerAction() {

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();

        // Search and detail state belongs to the previously selected customer and is dropped
        // before another one is chosen.
        if (session.getAttribute("SearchWearer") != null) {
            session.removeAttribute("SearchWearer");
        }
        if (session.getAttribute("SearchGarments") != null) {
            session.removeAttribute("SearchGarments");
        }
        if (session.getAttribute("SearchWorkOrder") != null) {
            session.removeAttribute("SearchWorkOrder");
        }
        if (session.getAttribute("WearerDetail") != null) {
            session.removeAttribute("WearerDetail");
        }

        ArrayList<Customer> customers = (ArrayList<Customer>) session.getAttribute("customers");
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        // Without a logged-in web user in the session, nothing is selected and no message is
        // shown.
        if (webUser == null) {
            return;
        }

        boolean error = false;
        long customerID = -1;

        try {
            // with a single customer it is taken directly, otherwise the selected one is used
            String customer = (customers.size() == 1 ? String.valueOf(customers.get(0).getID())
                    : String.valueOf(loginBean.getSelectedObject().getID()));

            if (customer != null) {
                customerID = Long.parseLong(customer);
            }
        } catch (Throwable thr) {
            error = true;
        }

        // An ID of -1 counts as no selection. It falls back to the only customer if there is one,
        // otherwise it is an error.
        if (!error && customerID == -1) {

            if (customers.size() == 1) {

                customerID = customers.get(0).getID();

            } else {
                error = true;
            }
        }

        // Only customers from the list loaded for this web user at login are accepted. Any other
        // ID taken from the selection sets error, and no customer is loaded.
        if (!error) {
            Iterator<Customer> it = customers.iterator();
            boolean found = false;
            while (it.hasNext() && !found) {
                Customer customer = it.next();
                found = (customer.getID() == customerID);
            }

            if (!found) {
                error = true;
            }
        }

        if (!error) {
            try {

                Customer customer = ProxyAppServer.getInstance().getWebPortalMgr()
                        .loadCustomerForWebLogin(customerID);

                session.setAttribute("customer", customer);

                Utils.logWebUserAction(WebEventType.SELECT_CUSTOMER, customer.getNumber() + " " + customer.getName());

                Plant plant = customer.getDefaultBU().getPlant();
                session.setAttribute("plant", plant);

                Locale customerLocale = customer.getLanguage().getLocale();
                Logger.log("customer locale=" + customerLocale);

                session.setAttribute("customerlocale", customerLocale);

                if (ServletInitParams.getInstance().isAutoCreateCustomInformationFolders()) {
                    ShowDocumentsAction.autoCreateDocumentsFolderStructure(
                            ServletInitParams.getInstance().getDocumentFilePath(), customer.getNumber(),
                            webUser.isLaundryRepresent(), webUser.getLoginName());
                }

                List<CustomerInvoiceAppendix> custInvoiceAppendixes = ProxyAppServer.getInstance().getWebPortalMgr()
                        .loadAllCustomerInvoiceAppendixes(customer.getID());
                session.setAttribute("CUSTOMER_INVOICE_APPENDIXES", custInvoiceAppendixes);

                ArrayList<Day> countDays = ProxyAppServer.getInstance().getWebPortalMgr()
                        .getAllCountDaysForCustomer(customer.getID());

                session.setAttribute("countordermodel", new CountOrderModel(countDays));

                ArrayList<Department> departments = ProxyAppServer.getInstance().getWebPortalMgr()
                        .getAllDepartmentsPerWEBCustomer(webUser.getID(), customer.getID());
                session.setAttribute("departments", departments);

                // contains whether a logged in user has the right for all departments or not
                session.setAttribute("allDepartments", !ProxyAppServer.getInstance().getCustomerMgr()
                        .hasWEBUserDepartments(webUser.getID(), customer.getID()));

                session.setAttribute("usepatientdaysweekly", Boolean.FALSE);
                session.setAttribute("usebudgetweekly", Boolean.FALSE);
                session.setAttribute("usemonthdefinition", Boolean.FALSE);

                // This call must store the "budgetcontrol", "budgetcontrolrealloc" and
                // "wearerGarmentsBudget" attributes read below. A missing one unboxes from null,
                // throws, and ends in the error path that removes the customer again.
                licensedModuleManagement.storeLicensedModuleInfoIntoSessionAttributes(plant,
                        new ArrayList<>(Arrays.asList(LicensedModuleEnum.BUDGETCONTROL,
                                LicensedModuleEnum.BUDGETCONTROLREALLOCATE,
                                LicensedModuleEnum.WEBWEARERPRICESREPORT, LicensedModuleEnum.WEBLINENASSISTANTWEEKREPORT,
                                LicensedModuleEnum.WEARERGARMENTSBUDGET, LicensedModuleEnum.POINTOFSALE,
                                LicensedModuleEnum.CREDITCARDINTERFACE)),

                        true, false);

                boolean useBudgetControl = ((Boolean) session.getAttribute("budgetcontrol"));
                boolean useBudgetControlReallocate = ((Boolean) session.getAttribute("budgetcontrolrealloc"));

                if (useBudgetControl) {

                    // Both weekly flags follow the invoice frequency ID; for example, 99 gives
                    // true and 100 gives false. The reallocation month definition is considered
                    // only when budget control is off.
                    session.setAttribute("usepatientdaysweekly", customer.getInvoiceFrequency().getID() < 100);
                    session.setAttribute("usebudgetweekly", customer.getInvoiceFrequency().getID() < 100);
                } else if (useBudgetControlReallocate) {
                    session.setAttribute("usemonthdefinition", Boolean.TRUE);
                }

                // sort the departments by number
                WEBUtilities.sortCollection(departments, "number");

                // The attribute was set at login. If it is missing or not a Long, this throws and
                // the selection fails.
                long sessionNumber = ((Long) session.getAttribute("webUserSessionId")).longValue();
                ProxyAppServer.getInstance().getCustomerMgr().webUserCustomerSelected(sessionNumber, customer.getID());

                // build the menu model
                ArrayList<WebMenuGroup> webMenuGroups = (ArrayList<WebMenuGroup>) session
                        .getAttribute("allWebMenuGroups");
                // The list is kept both in this bean and in the session. tryToLogoffAction reads
                // the session copy.
                visibleDialogs = menuBean.buildMenuModel(webMenuGroups, customer);
                session.setAttribute("visibleDialogs", visibleDialogs);

                session.setAttribute("accessiblePages", menuBean.getAccessiblePages());

                boolean useWearerGarmentBudget = false;

                // The licence value read here was stored under the same key by the
                // storeLicensedModuleInfoIntoSessionAttributes call above. It is then overwritten
                // with the combined result, so afterwards the attribute holds true only when the
                // customer flag and the licence are both set. The read must stay before the write.
                if (customer.isWearerGarmentsBudget()) {

                    useWearerGarmentBudget = ((Boolean) session.getAttribute("wearerGarmentsBudget"));
                }

                session.setAttribute("wearerGarmentsBudget", useWearerGarmentBudget);

                // store some system settings to be used in different pages within user session
                // scope

                int systemSettingMinMaxQtyToDeliver = ((Integer) ProxyAppServer.getInstance()
                        .getSettingValue(plant, "MINMAXQTYTODELIVER")).intValue();
                session.setAttribute("MINMAXQTYTODELIVER", systemSettingMinMaxQtyToDeliver);

                int systemSettingMaxOrderQtyWebPda = ((Integer) ProxyAppServer.getInstance()
                        .getSettingValue(plant, "MAXORDERQTYWEBPDA")).intValue();
                session.setAttribute("MAXORDERQTYWEBPDA", systemSettingMaxOrderQtyWebPda);

                int systemSettingWebMaxOrderWarning = ((Integer) ProxyAppServer.getInstance()
                        .getSettingValue(plant, "WEBMAXORDERWARNING")).intValue();
                session.setAttribute("WEBMAXORDERWARNING", systemSettingWebMaxOrderWarning);

                // The monthly usage setting is read only with one of the budget control modules,
                // otherwise it is 0.
                int ssWEBPRODUCTSMONTHLYUSAGE = 0;
                if (useBudgetControl || useBudgetControlReallocate) {
                    ssWEBPRODUCTSMONTHLYUSAGE = ((Integer) ProxyAppServer.getInstance()
                            .getSettingValue(plant, "WEBPRODUCTSMONTHLYUSAGE")).intValue();
                }

                session.setAttribute("webproductsmonthlyusage", ssWEBPRODUCTSMONTHLYUSAGE);

                String LATEWEBORDERERRORMSG = (String) ProxyAppServer.getInstance().getSettingValue(plant,
                        "LATEWEBORDERERRORMSG");
                String LATEWEBORDERWARNING = (String) ProxyAppServer.getInstance().getSettingValue(plant,
                        "LATEWEBORDERWARNING");
                session.setAttribute("lateWebOrderErrorMsg", LATEWEBORDERERRORMSG);
                session.setAttribute("lateWebOrderWarning", LATEWEBORDERWARNING);

                int systemSettingStockCountSkipOrder = ((Integer) ProxyAppServer.getInstance()
                        .getSettingValue(plant, "STOCKCOUNTSKIPORDER")).intValue();
                session.setAttribute("STOCKCOUNTSKIPORDER", systemSettingStockCountSkipOrder);

                int ssEmblemTemplateAccess = ((Integer) ProxyAppServer.getInstance().getSettingValue(plant,
                        "EMBLEMTEMPLATEACCESS")).intValue();
                session.setAttribute("EMBLEMTEMPLATEACCESS", ssEmblemTemplateAccess);

                // The setting counts as fixed when it does not come from the default value.
                boolean isSSEmblemTemplateAccessFixed = !(ProxyAppServer.getInstance()
                        .isSettingUsedAsDefault("EMBLEMTEMPLATEACCESS"));

                session.setAttribute("SSEMBLEMTEMPLATEACCESSFIXED", isSSEmblemTemplateAccessFixed);

            } catch (Exception ex) {
                Logger.log("select Customer", ex);
                error = true;
            }
        }

        // On any failure the customer attribute is removed, so actionLogin sends the user to
        // /customerselection instead of /dashboard. No navigation happens from here.
        if (error) {
            session.removeAttribute("customer");
            Utils.addGlobalErrorMessage("error.appserver.fatalerror");
            return;
        }

        // When called from actionLogin, that method still returns its own redirect outcome
        // afterwards.
        UtilsController.navigateFromPage("/dashboard");

    }

    /**
     * Private helper method to load some system settings value for web user plant
     * and save them in the user session.
     * 
     * @param session      the http user session
     * @param plantOfWebUser the plant of the currently logged in web user
     */
    private void loadSystemSettingsForWebUserPlant(HttpSession session, Plant plantOfWebUser) {
        String webPortalEmail = (String) ProxyAppServer.getInstance().getSettingValueNoMsg(plantOfWebUser,
                "WEBPORTALEMAIL");
        // The address is stored only when it is non-blank and passes the e-mail check, otherwise
        // the attribute is removed.
        if (webPortalEmail != null && webPortalEmail.trim().length() > 0 && ABSUtil.isValidEmail(webPortalEmail)) {

            session.setAttribute("WEBPORTALEMAIL", webPortalEmail);

        } else {

            session.setAttribute("WEBPORTALEMAIL", null);
        }

        // for usage in the whole WEB session
        licensedModuleManagement.storeLicensedModuleInfoIntoSessionAttributes(plantOfWebUser,
                new ArrayList<>(Arrays.asList(LicensedModuleEnum.WEBSCANRESIDENTIAL, LicensedModuleEnum.BUDGETCONTROL,
                        LicensedModuleEnum.POINTOFSALE, LicensedModuleEnum.WEARERWEB,
                        LicensedModuleEnum.RESIDENTDELNOTE)),

                false, false);

        // These int settings unbox, so a null value throws into actionLogin's general catch. The
        // Integer-typed ones below may hold null.
        int systemSettingWEARERFUNCTIONWEBPORTAL = ((Integer) ProxyAppServer.getInstance()
                .getSettingValue(plantOfWebUser, "WEARERFUNCTIONWEBPORTAL")).intValue();
        session.setAttribute("WEARERFUNCTIONWEBPORTAL", systemSettingWEARERFUNCTIONWEBPORTAL);

        // This copies the licence value that the call above stored under "budgetcontrol" for the
        // web user's plant. selectCustomerAction later overwrites "budgetcontrol" for the
        // customer's plant, but this copy keeps the web user's value.
        session.setAttribute("useBudgetControl", session.getAttribute("budgetcontrol"));

        int systemSettingDELOBSOLETEINTERNETORDERS = ((Integer) ProxyAppServer.getInstance()
                .getSettingValue(plantOfWebUser, "DELOBSOLETEINTERNETORDERS")).intValue();
        session.setAttribute("DELOBSOLETEINTERNETORDERS", systemSettingDELOBSOLETEINTERNETORDERS);

        // automatically confirm
        int systemSettingAUTOCONFIRMWEBORDER = ((Integer) ProxyAppServer.getInstance()
                .getSettingValue(plantOfWebUser, "AUTOCONFIRMWEBORDER")).intValue();
        session.setAttribute("AUTOCONFIRMWEBORDER", systemSettingAUTOCONFIRMWEBORDER);

        Integer systemSettingForChangesWeekRelatedtoMax = (Integer) ProxyAppServer.getInstance()
                .getSettingValue(plantOfWebUser, "CHANGESWEEKRELATEDTOMAX");
        session.setAttribute("systemSettingForChangesWeekRelatedtoMax", systemSettingForChangesWeekRelatedtoMax);

        Integer systemSettingCHGMAXEDITABLEONWEB = (Integer) ProxyAppServer.getInstance()
                .getSettingValue(plantOfWebUser, "CHGMAXEDITABLEONWEB");
        session.setAttribute("systemSettingCHGMAXEDITABLEONWEB", systemSettingCHGMAXEDITABLEONWEB);
    }

    /**
     * Private helper method to set boolean system setting value in the user session.
     * A {@code null} setting value is stored as {@code false}.
     * 
     * @param session the http user session
     * @param plant   the plant for which retrieving the system setting value
     * @param settingName the system setting name of the boolean type
     */
    private void setBooleanAttribute(HttpSession session, Plant plant, String settingName) {
        // The session attribute name equals the setting name. A missing value is stored as false.
        Boolean b = (Boolean) ProxyAppServer.getInstance().getSettingValueNoMsg(plant, settingName);
        if (b == null) {
            b = Boolean.FALSE;
        }
        session.setAttribute(settingName, b);
    }

    /**
     * Loads the system settings value for a given plant and save them in the
     * session.
     * 
     * @param session the http user session
     * @param plant     the plant for which retrieving the system setting values
     */
    private void loadSystemSettings(HttpSession session, Plant plant) {
        licensedModuleManagement.storeLicensedModuleInfoIntoSessionAttributes(plant,
                new ArrayList<>(Arrays.asList(LicensedModuleEnum.BUDGETCONTROLREALLOCATE,
                        LicensedModuleEnum.WEBWEARERPRICESREPORT, LicensedModuleEnum.WEBLINENASSISTANTWEEKREPORT,
                        LicensedModuleEnum.ONETIMECHARGE)),

                false, false);

        setBooleanAttribute(session, plant, "SHOWGARMENTFREEOFCHARGE");
        setBooleanAttribute(session, plant, "SHOWGARMENTGRADE");
        setBooleanAttribute(session, plant, "SHOWGARMENTISSUEDATE");
        setBooleanAttribute(session, plant, "SHOWGARMENTREPAIRSISSUE");
        setBooleanAttribute(session, plant, "SHOWGARMENTREPAIRSTOTAL");
        setBooleanAttribute(session, plant, "SHOWGARMENTREWASHESISSUE");
        setBooleanAttribute(session, plant, "SHOWGARMENTREWASHESTOTAL");
        setBooleanAttribute(session, plant, "SHOWGARMENTSTAY");
        setBooleanAttribute(session, plant, "SHOWGARMENTWASHESISSUE");
        setBooleanAttribute(session, plant, "SHOWGARMENTWASHESTOTAL");
        setBooleanAttribute(session, plant, "SHOWGARMENTWEEKSUSEISSUE");
        setBooleanAttribute(session, plant, "SHOWGARMENTWEEKSUSETOTAL");
        setBooleanAttribute(session, plant, "SHOWWEBORDERTOTALS");
        setBooleanAttribute(session, plant, "SHOWARINFOONWEB");
        setBooleanAttribute(session, plant, "OVERRULESSTANDARDDELIVERY");
        setBooleanAttribute(session, plant, "DISPLAYSTREET2");
        setBooleanAttribute(session, plant, "BANKINSTITUTION");
        setBooleanAttribute(session, plant, "ALLOWCHANGEQTYDEFAULTINV");
        setBooleanAttribute(session, plant, "SHOWCOUNTDEADLINESTOCUST");
        setBooleanAttribute(session, plant, "NEWWEBAPPLICATION");

        // This tells whether OVERRULESSTANDARDDELIVERY still holds its default, in addition to its
        // value stored above.
        boolean isDefaultSystemSettingOverRulsStandardDelivery = ProxyAppServer.getInstance()
                .isSettingUsedAsDefaultNoMsg(plant, "OVERRULESSTANDARDDELIVERY");
        session.setAttribute("isDefaultSystemSettingOverRulsStandardDelivery",
                isDefaultSystemSettingOverRulsStandardDelivery);

        Integer systemSettingALLOWLATEWEBORDERS = (Integer) ProxyAppServer.getInstance()
                .getSettingValue(plant, "ALLOWLATEWEBORDERS");
        session.setAttribute("systemSettingALLOWLATEWEBORDERS", systemSettingALLOWLATEWEBORDERS);

        Integer systemSettingShowFabric = (Integer) ProxyAppServer.getInstance().getSettingValue(plant, "SHOWFABRIC");
        session.setAttribute("systemSettingShowFabric", systemSettingShowFabric);

        Integer systemSettingShowProductRemark = (Integer) ProxyAppServer.getInstance().getSettingValue(plant,
                "SHOWPRODUCTREMARK");
        session.setAttribute("systemSettingShowProductRemark", systemSettingShowProductRemark);

        Integer systemSettingShowSupplierProductCode = (Integer) ProxyAppServer.getInstance().getSettingValue(plant,
                "SHOWSUPPLIERPRODUCTCODE");
        session.setAttribute("systemSettingShowSupplierProductCode", systemSettingShowSupplierProductCode);

        String LATEWEBORDERERRORMSG = (String) ProxyAppServer.getInstance().getSettingValue(plant,
                "LATEWEBORDERERRORMSG");
        String LATEWEBORDERWARNING = (String) ProxyAppServer.getInstance().getSettingValue(plant, "LATEWEBORDERWARNING");
        session.setAttribute("systemSettingLATEWEBORDERERRORMSG", LATEWEBORDERERRORMSG);
        session.setAttribute("systemSettingLATEWEBORDERWARNING", LATEWEBORDERWARNING);

        int systemSettingSHOWEXPECTEDFULFILLMENT = ProxyAppServer.getInstance()
                .getIntegerSettingValue("SHOWEXPECTEDFULFILLMENT");
        session.setAttribute("SHOWEXPECTEDFULFILLMENT", systemSettingSHOWEXPECTEDFULFILLMENT);

        int systemSettingREPAIRFRONTBACKCOLOR = ProxyAppServer.getInstance()
                .getIntegerSettingValue("REPAIRFRONTBACKCOLOR");
        session.setAttribute("REPAIRFRONTBACKCOLOR", systemSettingREPAIRFRONTBACKCOLOR);

        Integer systemSettingWEARERINVPHASEDOUTPRODUCT = (Integer) ProxyAppServer.getInstance()
                .getSettingValue(plant, "WEARERINVPHASEDOUTPRODUCT");
        session.setAttribute("systemSettingWEARERINVPHASEDOUTPRODUCT", systemSettingWEARERINVPHASEDOUTPRODUCT);

        Integer systemSettingALLOWWEBORDERPASTDEADLINE = (Integer) ProxyAppServer.getInstance()
                .getSettingValue(plant, "ALLOWWEBORDERPASTDEADLINE");
        session.setAttribute("ALLOWWEBORDERPASTDEADLINE", systemSettingALLOWWEBORDERPASTDEADLINE);

        String BIPASSWORD = (String) ProxyAppServer.getInstance().getSettingValue(plant, "BIPASSWORD");
        session.setAttribute("BIPASSWORD", BIPASSWORD);

        String BIROOTPATH = (String) ProxyAppServer.getInstance().getSettingValue(plant, "BIROOTPATH");
        session.setAttribute("BIROOTPATH", BIROOTPATH);

        String BISERVERNAME = (String) ProxyAppServer.getInstance().getSettingValue(plant, "BISERVERNAME");
        session.setAttribute("BISERVERNAME", BISERVERNAME);

        String BIUSERNAME = (String) ProxyAppServer.getInstance().getSettingValue(plant, "BIUSERNAME");
        session.setAttribute("BIUSERNAME", BIUSERNAME);

        int BISERVERPORT = ProxyAppServer.getInstance().getIntegerSettingValue("BISERVERPORT");
        session.setAttribute("BISERVERPORT", BISERVERPORT);

        boolean BIVIASECUREHTTP = ProxyAppServer.getInstance().getBooleanSettingValue("BIVIASECUREHTTP");
        session.setAttribute("BIVIASECUREHTTP", BIVIASECUREHTTP);

        // selectCustomerAction overwrites this key with the value for the customer's plant.
        int STOCKCOUNTSKIPORDER = ProxyAppServer.getInstance().getIntegerSettingValue("STOCKCOUNTSKIPORDER");
        session.setAttribute("STOCKCOUNTSKIPORDER", STOCKCOUNTSKIPORDER);
    }

    /**
     * Delegates to {@link #tryToLogoffAction()}.
     * 
     * @param evt The invoked action event.
     */
    public void tryToLogoffAction(ActionEvent evt) throws Exception {
        tryToLogoffAction();
    }

    /**
     * Collects the customers of the logged in web user that still have counted
     * internet or web orders that are not confirmed and stores them, separated by
     * a comma, in {@code customersStillToProcess}.
     * 
     * @throws Exception if log off is not possible
     */
    public void tryToLogoffAction() throws Exception {
        /** APPSERVER Proxy */
        ProxyAppServer proxyAppServer = null;

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext) context.getContext();

        // The value stays null when there is no web user or nothing is pending.
        customersStillToProcess = null;

        if (servletContext.getAttribute("KEY_PROXYAPPSERVER") != null) {
            proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        }

        WEBUser webUser = (WEBUser) session.getAttribute("webuser");

        ArrayList<String> visibleDialogs = (ArrayList<String>) session.getAttribute("visibleDialogs");

        if (webUser != null) {

            ArrayList<String> unconfirmedInternetOrdersCustomers = null;
            ArrayList<String> unconfirmedWebOrdersCustomers = null;

            // A null dialog list, for example before any customer is selected or after
            // changeCustomer, queries both order types. A failed query navigates to the error
            // page, but the method carries on with a null result.
            if (visibleDialogs == null || visibleDialogs.contains("WebStockCountOrder")) {

                try {

                    unconfirmedInternetOrdersCustomers = proxyAppServer.getStockCountingMgr()
                            .getCountedInternetOrderCustomersForLogOff(webUser.getID());

                } catch (Exception ex) {
                    // something went seriously wrong -> get out of here NOW!
                    UtilsController.navigateFromPage("/error/error");
                }

            }

            if (visibleDialogs == null || visibleDialogs.contains("WebOrderByDate")) {

                try {
                    unconfirmedWebOrdersCustomers = proxyAppServer.getStockCountingMgr()
                            .getCountedWebOrderCustomersForLogOff(webUser.getID());

                } catch (Exception ex) {
                    // something went seriously wrong -> get out of here NOW!
                    UtilsController.navigateFromPage("/error/error");
                }
            }

            if ((unconfirmedInternetOrdersCustomers != null && !unconfirmedInternetOrdersCustomers.isEmpty())
                    || (unconfirmedWebOrdersCustomers != null && !unconfirmedWebOrdersCustomers.isEmpty())) {
                // The HashSet gives no defined order, so the customer order in the text can change
                // between calls. For example, ["A", "B"] and ["B", "C"] give "A, B, C" in some
                // order.
                Set<String> unique = new HashSet<String>();
                // combine both lists into a set so each customer appears only once

                if (unconfirmedInternetOrdersCustomers != null && !unconfirmedInternetOrdersCustomers.isEmpty()) {
                    unique.addAll(unconfirmedInternetOrdersCustomers);
                }
                if (unconfirmedWebOrdersCustomers != null && !unconfirmedWebOrdersCustomers.isEmpty()) {
                    unique.addAll(unconfirmedWebOrdersCustomers);
                }

                Iterator<String> it = unique.iterator();

                StringBuffer customers = new StringBuffer("");

                while (it.hasNext()) {
                    customers.append(it.next() + ", ");
                }

                // cut the trailing comma and space
                customersStillToProcess = customers.toString().substring(0, customers.length() - 2);

            }
        }
    }

    /**
     * Action method to log off the user from the application. It cleans up the
     * web session on the application server, reports the log off of the web user,
     * invalidates the HttpSession and returns the navigation to {@code /login}
     * page.
     * 
     * @return the identifier of the {@code login} page to log out and to stay in
     *         log in page.
     */
    public String logoffAction() {
        return logoffAction(false);
    }

    /**
     * Action method to log off the user from the application. It cleans up the
     * web session on the application server, reports the log off of the web user,
     * invalidates the HttpSession and returns the navigation to {@code /login}
     * page.
     * 
     * @param loggedOffDueToLicenseChange whether the user is logged out due to
     *                                    license change.
     * 
     * @return the identifier of the {@code login} page to log out and to stay in
     *         log in page.
     */
    public String logoffAction(boolean loggedOffDueToLicenseChange) {
        /** APPSERVER Proxy */
        ProxyAppServer proxyAppServer = null;

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext.getCurrentInstance();
        if (servletContext.getAttribute("KEY_PROXYAPPSERVER") != null) {
            proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        }

        // The customer is removed and LOGOFF is logged while the session is still valid.
        session.removeAttribute("customer");
        session.removeAttribute("isWearerEmployementCalledFromGarmentOrder");
        Utils.logWebUserAction(WebEventType.LOGOFF, null);

        // clean up the web session on the app server
        try {
            // The session ID is read again for the app server cleanup. A cleanup failure is only
            // logged, and the log off continues.
            session.removeAttribute("webUserSessionId");
            if (session.getId() != null) {

                proxyAppServer.getCustomerMgr().cleanUpWEBSession(session.getId(), true);

            }

        } catch (Exception ex) {
            Logger.log("", ex);
        }

        // The web user is read before invalidation because the session cannot be read afterwards.
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");

        if (webUser != null) {
            try {
                proxyAppServer.getCustomerMgr().webUserLoggedOff(webUser.getID());
            } catch (Exception e) {
                // anyway log off exception does not really matter!
                Logger.log("", e);
            }

            Logger.log("USER : " + webUser.getLoginName() + " (" + request.getRemoteHost()
                    + ")  has logged out successfully. " + session.getId());
        }

        invalidateSession(session);
        Utils.addGlobalInfoMessage("error.login.loggoff");

        // The flash keeps the log off message across the redirect to /login.
        context.getFlash().setKeepMessages(true);

        if (loggedOffDueToLicenseChange) {
            // The flag is set application-wide after the session has been invalidated. It stays
            // true until the next login by any user resets it in actionLogin.
            servletContext.setAttribute("loggedOffDueToLicenseChange", true);
        }

        return MainServlet.navigateRedirect("/login");
    }

    private void invalidateSession(HttpSession session) {
        removeSessionAttributesAtLogOff(session);
        session.invalidate();
    }

    /**
     * Every attribute is removed one by one before invalidation. Each removal is reported to the
     * attribute's listeners.
     */
    private void removeSessionAttributesAtLogOff(HttpSession session) {
        Enumeration<String> sessionAtr = session.getAttributeNames();

        while (sessionAtr.hasMoreElements()) {
            session.removeAttribute(sessionAtr.nextElement());
        }
    }

    /**
     * Action method to navigate the user form any other page to the web customer
     * selection page. It is mainly called when the user already has more than one
     * customer and wants to change customer.
     * 
     * @return the identifier of the customer selection page.
     */
    public String changeCustomer() {

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();

        session.removeAttribute("customer");

        // clear the visible dialog to recreate them properly
        // on the next call of
        // the selectCustomer method called from the customer selection

        visibleDialogs = null;
        // Setting null removes the attribute, so the next selectCustomerAction rebuilds the menu.
        // Until then, tryToLogoffAction checks both order types.
        session.setAttribute("visibleDialogs", visibleDialogs);

        return MainServlet.navigateRedirect("/customerselection");
    }

    /**
     * Gets the customers that are still to process, determined anew by
     * {@link #tryToLogoffAction()}.
     * 
     * @return a list of customers string separated by a comma.
     */
    public String getCustomersStillToProcess() throws Exception {
        // Every call to the getter queries the app server again.
        tryToLogoffAction();
        return customersStillToProcess;
    }

    /**
     * Sets the customers that are still to process.
     * 
     * @param customersStillToProcess The customers that are still to process.
     */
    public void setCustomersStillToProcess(String customersStillToProcess) {
        this.customersStillToProcess = customersStillToProcess;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Returns the "Change Email Address" title if the current page is
     * {@code /pages/changeemail} and {@code null} for other page.
     */
    @Override
    public String getPageTitle() {
        if (getCurrentPage().equals("/pages/changeemail")) {
            return Utils.translate("app.changeemail.changeEmailAddress");
        }
        return null;
    }

    /**
     * Checks whether the user was logged out due to a license change.
     *
     * @return whether the user was logged out due to a license change.
     */
    public boolean isLoggedOffDueToLicenseChange() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletContext = (ServletContext) context.getContext();

        // An absent attribute counts as false. The value is shared by all sessions, not kept per
        // user.
        return servletContext.getAttribute("loggedOffDueToLicenseChange") != null
                && (boolean) servletContext.getAttribute("loggedOffDueToLicenseChange");
    }

    public boolean isDisplayCaptcha() {
        return displayCaptcha;
    }

    public void setDisplayCaptcha(boolean displayCaptcha) {
        this.displayCaptcha = displayCaptcha;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }
}
