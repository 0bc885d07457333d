/*
 * A view-scoped JSF bean that lets a user load and save budget quantities for one month and year,
 * either per department (level 1) or per customer (level 2). The level field decides which of the
 * two injected form beans receives the retrieve and save calls. Saving first copies each budget's
 * web-entered quantity into its stored quantity. It then fills period, budget unit and customer
 * from the form on rows flagged 'I', and sends the whole list to the application server proxy held
 * in the servlet context. A successful save is logged; failures go to a shared exception handler
 * instead of being thrown.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.garment.Budget2;
import obvatia.bl.garment.BudgetUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.model.costinfo.OccupationLevelEntryPerPeriodCustomerForm;
import obvatia.webportal.model.costinfo.OccupationLevelEntryPerPeriodDepartmentForm;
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
@AbsMainPage(value = "/pages/costinfo/occupationlevelentryperperiodform")
public class OccupationLevelEntryPerPeriodAction extends PatientsAbstractAction {
    @Inject
    private OccupationLevelEntryPerPeriodDepartmentForm occupationLevelEntryPerPeriodDepartmentForm;

    @Inject
    private OccupationLevelEntryPerPeriodCustomerForm occupationLevelEntryPerPeriodCustomerForm;

    /**
     * Exposed to the page only through its getter and setter; no method in this class fills it.
     */
    private ArrayList<SelectItem> budgetUnitList;

    /**
     * Only the value 1 selects the department form; any other value, such as 2 or 0, selects the
     * customer form.
     */
    private int level;
    /**
     * Options for the level selector, built in initializeLevels; it stays null until that runs.
     */
    private ArrayList<SelectItem> levels;

    public OccupationLevelEntryPerPeriodAction() {
        super();
        // Department level is the default until the page sets another level.
        this.level = 1;
    }

    @PostConstruct
    public void postConstruct() {
        // Attention if NOT Post Construct you must call in Page
        initializeLevels();
    }

    /**
     * A strict equality check, so a level of 3 would also be treated as customer level.
     */
    public boolean isDepartmentLevel() {
        return (level == 1);
    }

    /**
     * Builds a fresh list on each call, so repeated calls do not duplicate entries. The item
     * values 1 and 2 must match the check in isDepartmentLevel.
     */
    public void initializeLevels() {
        levels = new ArrayList<SelectItem>();
        levels.add(new SelectItem(1, Utils.translate("prompt.occupationLevelPeriodform.perDepartment")));
        levels.add(new SelectItem(2, Utils.translate("prompt.occupationLevelPeriodform.perCustomer")));
    }

    public void saveBudget() {
        if (isDepartmentLevel()) {
            saveBudgetDepartmentLevel();
        } else {
            saveBudgetCustomerLevel();
        }
    }

    /**
     * Loading is left to the form of the current level. A form whose budgets list is null is
     * skipped by the save methods.
     */
    public void retriveBudget() {
        if (isDepartmentLevel()) {
            occupationLevelEntryPerPeriodDepartmentForm.retrieveBudget();
        } else {
            occupationLevelEntryPerPeriodCustomerForm.retrieveBudget();
        }
    }

    public void saveBudgetDepartmentLevel() {

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        // Looked up on every save rather than cached, so the proxy in the servlet context at call
        // time is used.
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

        try {

            // A null list means nothing is saved or logged, but an empty list is still sent to
            // updateBudget2 and logged.
            if (occupationLevelEntryPerPeriodDepartmentForm.getBudgets() == null) {
                return;
            }
            Iterator<Budget2> it = occupationLevelEntryPerPeriodDepartmentForm.getBudgets().iterator();
            while (it.hasNext()) {
                Budget2 b = it.next();
                // Done for every row, new or existing, so stored quantities always reflect what
                // was typed on the page.
                b.setQuantity(b.getQuantityWeb());

                // Only rows flagged 'I' take the period, unit and customer from the form. Other
                // rows keep the values they were loaded with.
                if (b.getDbFlag() == 'I') {
                    b.setMonth(occupationLevelEntryPerPeriodDepartmentForm.getMonth());
                    b.setYear(occupationLevelEntryPerPeriodDepartmentForm.getYear());
                    b.setBudgetUnit(new BudgetUnit(occupationLevelEntryPerPeriodDepartmentForm.getBudgetUnitID()));
                    b.setCustomer(occupationLevelEntryPerPeriodDepartmentForm.getCustomer());
                }
            }

            // The full list is sent, including rows the user did not change.
            proxyAppServer.getCustomerMgr().updateBudget2(occupationLevelEntryPerPeriodDepartmentForm.getBudgets());

            // The log text is the year and month joined by a space. It is written only after
            // updateBudget2 returns without an error.
            String str = occupationLevelEntryPerPeriodDepartmentForm.getYear() + " "
                    + occupationLevelEntryPerPeriodDepartmentForm.getMonth();
            Utils.logWebUserAction(WebEventType.SAVE_DATA, str);

        } catch (Throwable t) {
            // Any Throwable, including one from updateBudget2, is passed to the handler together
            // with the faces context, so the caller never sees it.
            WEBUtilities.handleException("Save budget", t, facesContext);
        }
    }

    /**
     * Mirrors the department-level save and differs only in clearing the department on new rows.
     */
    public void saveBudgetCustomerLevel() {

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

        try {

            if (occupationLevelEntryPerPeriodCustomerForm.getBudgets() == null) {
                return;
            }

            Iterator<Budget2> it = occupationLevelEntryPerPeriodCustomerForm.getBudgets().iterator();
            while (it.hasNext()) {
                Budget2 b = it.next();
                b.setQuantity(b.getQuantityWeb());

                if (b.getDbFlag() == 'I') {
                    b.setMonth(occupationLevelEntryPerPeriodCustomerForm.getMonth());
                    b.setYear(occupationLevelEntryPerPeriodCustomerForm.getYear());
                    b.setBudgetUnit(new BudgetUnit(occupationLevelEntryPerPeriodCustomerForm.getBudgetUnitID()));
                    b.setCustomer(occupationLevelEntryPerPeriodCustomerForm.getCustomer());
                    // New customer-level rows are tied only to a customer, so any department they
                    // carried is dropped before saving.
                    b.setDepartment(null);
                }
            }

            proxyAppServer.getCustomerMgr().updateBudget2(occupationLevelEntryPerPeriodCustomerForm.getBudgets());

            String str = occupationLevelEntryPerPeriodCustomerForm.getYear() + " "
                    + occupationLevelEntryPerPeriodCustomerForm.getMonth();
            Utils.logWebUserAction(WebEventType.SAVE_DATA, str);

        } catch (Throwable t) {
            WEBUtilities.handleException("Save budget", t, facesContext);
        }
    }

    public ArrayList<SelectItem> getBudgetUnitList() {
        return budgetUnitList;
    }

    public void setBudgetUnitList(ArrayList<SelectItem> budgetUnitList) {
        this.budgetUnitList = budgetUnitList;
    }

    public OccupationLevelEntryPerPeriodDepartmentForm getOccupationLevelEntryPerPeriodDepartmentForm() {
        return occupationLevelEntryPerPeriodDepartmentForm;
    }

    public void setOccupationLevelEntryPerPeriodDepartmentForm(
            OccupationLevelEntryPerPeriodDepartmentForm occupationLevelEntryPerPeriodDepartmentForm) {
        this.occupationLevelEntryPerPeriodDepartmentForm = occupationLevelEntryPerPeriodDepartmentForm;
    }

    public OccupationLevelEntryPerPeriodCustomerForm getOccupationLevelEntryPerPeriodCustomerForm() {
        return occupationLevelEntryPerPeriodCustomerForm;
    }

    public void setOccupationLevelEntryPerPeriodCustomerForm(
            OccupationLevelEntryPerPeriodCustomerForm occupationLevelEntryPerPeriodCustomerForm) {
        this.occupationLevelEntryPerPeriodCustomerForm = occupationLevelEntryPerPeriodCustomerForm;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Changing the level switches which form the next retrieve or save call uses. The other form's
     * data is not cleared.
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
