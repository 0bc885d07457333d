/*
 * Backs a page for entering monthly Budget2 quantities either per department or per customer, with
 * the level field choosing which. Retrieve and save dispatch on that level to one of two injected
 * forms, which hold the budget rows and the month, year, budget unit and customer context. Saving
 * copies each row's web-entered quantity into its quantity, fills that context into new rows,
 * sends the whole list to the customer manager through the app-server proxy, then logs a save
 * event with year and month.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.garment.Budget2;
import obvatia.bl.garment.BudgetUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.model.costinfo.OccupationLevelEntryPerMonthCustomerForm;
import obvatia.webportal.model.costinfo.OccupationLevelEntryPerMonthDepartmentForm;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Iterator;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;

@Named
@ViewScoped
@AbsMainPage(value = "/pages/costinfo/occupationlevelentrypermonthform")
public class OccupationLevelEntryPerMonthAction extends PatientsAbstractAction {

    @Inject
    private OccupationLevelEntryPerMonthDepartmentForm occupationLevelEntryPerMonthDepartmentForm;

    @Inject
    private OccupationLevelEntryPerMonthCustomerForm occupationLevelEntryPerMonthCustomerForm;

    /**
     * 1 selects department level and any other value selects customer level; the constructor sets
     * it to 1.
     */
    private int level;
    /**
     * Options for the level selector, built by initializeLevels.
     */
    private ArrayList<SelectItem> levels;

    public OccupationLevelEntryPerMonthAction() {
        super();
        this.level = 1;
    }

    @PostConstruct
    public void postConstruct() {
        // Attention if NOT Post Construct you must call in Page
        initializeLevels();
    }

    /**
     * Returns a redirect outcome to this same page, which starts a new view with fresh state.
     */
    public String resetScreen() {
        return MainServlet.navigateRedirect("/pages/costinfo/occupationlevelentrypermonthform");
    }

    /**
     * Only the value 1 counts as department level, so 2 or any unexpected value falls through to
     * the customer branch.
     */
    public boolean isDepartmentLevel() {
        return (level == 1);
    }

    /**
     * Option values 1 and 2 line up with the check in isDepartmentLevel; the labels are translated
     * message keys.
     */
    public void initializeLevels() {
        levels = new ArrayList<SelectItem>();
        levels.add(new SelectItem(1, Utils.translate("prompt.occupationLevelPeriodform.perDepartment")));
        levels.add(new SelectItem(2, Utils.translate("prompt.occupationLevelPeriodform.perCustomer")));
    }

    /**
     * Saves only the form that matches the current level; the other form's rows are left
     * untouched.
     */
    public void saveBudget() {
        if (isDepartmentLevel()) {
            saveBudgetDepartmentLevel();
        } else {
            saveBudgetCustomerLevel();
        }
    }

    /**
     * Delegates loading to the form for the current level, so switching level needs a new
     * retrieve.
     */
    public void retriveBudget() {
        if (isDepartmentLevel()) {
            occupationLevelEntryPerMonthDepartmentForm.retrieveBudget();
        } else {
            occupationLevelEntryPerMonthCustomerForm.retrieveBudget();
        }
    }

    public void saveBudgetDepartmentLevel() {

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

        try {

            // A null list ends the method with nothing sent and nothing logged, while an empty
            // list is still sent.
            if (occupationLevelEntryPerMonthDepartmentForm.getBudgets() == null) {
                return;
            }
            Iterator<Budget2> it = occupationLevelEntryPerMonthDepartmentForm.getBudgets().iterator();
            while (it.hasNext()) {
                Budget2 b = it.next();
                // Each row's web-entered value replaces its stored quantity before the rows are
                // sent.
                b.setQuantity(b.getQuantityWeb());

                // Only new rows ('I') take month, year, budget unit and customer from the form;
                // existing rows keep their own values.
                if (b.getDbFlag() == 'I') {
                    b.setMonth(occupationLevelEntryPerMonthDepartmentForm.getMonth());
                    b.setYear(occupationLevelEntryPerMonthDepartmentForm.getYear());
                    b.setBudgetUnit(new BudgetUnit(occupationLevelEntryPerMonthDepartmentForm.getBudgetUnitID()));
                    b.setCustomer(occupationLevelEntryPerMonthDepartmentForm.getCustomer());
                }
            }

            // The full list is sent in one call, unchanged rows included.
            proxyAppServer.getCustomerMgr().updateBudget2(occupationLevelEntryPerMonthDepartmentForm.getBudgets());

            // The log detail is the year, a space, then the month.
            String str = occupationLevelEntryPerMonthDepartmentForm.getYear() + " "
                    + occupationLevelEntryPerMonthDepartmentForm.getMonth();
            Utils.logWebUserAction(WebEventType.SAVE_DATA, str);

        } catch (Throwable t) {
            WEBUtilities.handleException("Save budget", t, facesContext);
        }
    }

    /**
     * Mirrors the department save, but reads from the customer form.
     */
    public void saveBudgetCustomerLevel() {

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

        try {

            if (occupationLevelEntryPerMonthCustomerForm.getBudgets() == null) {
                return;
            }

            Iterator<Budget2> it = occupationLevelEntryPerMonthCustomerForm.getBudgets().iterator();
            while (it.hasNext()) {
                Budget2 b = it.next();
                b.setQuantity(b.getQuantityWeb());

                if (b.getDbFlag() == 'I') {
                    b.setMonth(occupationLevelEntryPerMonthCustomerForm.getMonth());
                    b.setYear(occupationLevelEntryPerMonthCustomerForm.getYear());
                    b.setBudgetUnit(new BudgetUnit(occupationLevelEntryPerMonthCustomerForm.getBudgetUnitID()));
                    b.setCustomer(occupationLevelEntryPerMonthCustomerForm.getCustomer());
                    // Clearing the department makes a new row a customer-level budget.
                    b.setDepartment(null);
                }
            }

            proxyAppServer.getCustomerMgr().updateBudget2(occupationLevelEntryPerMonthCustomerForm.getBudgets());

            String str = occupationLevelEntryPerMonthCustomerForm.getYear() + " "
                    + occupationLevelEntryPerMonthCustomerForm.getMonth();
            Utils.logWebUserAction(WebEventType.SAVE_DATA, str);

        } catch (Throwable t) {
            WEBUtilities.handleException("Save budget", t, facesContext);
        }
    }

    public OccupationLevelEntryPerMonthDepartmentForm getOccupationLevelEntryPerMonthDepartmentForm() {
        return occupationLevelEntryPerMonthDepartmentForm;
    }

    public void setOccupationLevelEntryPerMonthDepartmentForm(
            OccupationLevelEntryPerMonthDepartmentForm occupationLevelEntryPerMonthDepartmentForm) {
        this.occupationLevelEntryPerMonthDepartmentForm = occupationLevelEntryPerMonthDepartmentForm;
    }

    public OccupationLevelEntryPerMonthCustomerForm getOccupationLevelEntryPerMonthCustomerForm() {
        return occupationLevelEntryPerMonthCustomerForm;
    }

    public void setOccupationLevelEntryPerMonthCustomerForm(
            OccupationLevelEntryPerMonthCustomerForm occupationLevelEntryPerMonthCustomerForm) {
        this.occupationLevelEntryPerMonthCustomerForm = occupationLevelEntryPerMonthCustomerForm;
    }

    public int getLevel() {
        return level;
    }

    /**
     * No range check is made here; any value other than 1 is treated as customer level.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<SelectItem> getLevels() {
        return levels;
    }

    public void setLevels(ArrayList<SelectItem> levels) {
        this.levels = levels;
    }

}
