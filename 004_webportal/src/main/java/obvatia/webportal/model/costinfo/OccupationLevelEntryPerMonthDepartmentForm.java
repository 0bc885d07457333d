/*
 * Backs a view-scoped JSF page that shows monthly budget occupation for the session's customer,
 * broken down by department. After construction, init runs retrieveBudget, which refreshes the
 * data on each later call. It reads session user, customer and locale, and lets flash-scoped
 * month, year and budget unit override the current selection. It then fills the twelve month
 * columns and the budget unit choices, and loads the budgets sorted by department number. Any
 * exception is routed to WEBUtilities.handleException.
 */
package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Budget2;
import obvatia.bl.garment.BudgetUnit;
import obvatia.exceptions.NoDataFoundException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Iterator;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
public class OccupationLevelEntryPerMonthDepartmentForm extends OccupationLevelEntryPerMonthForm {



    @PostConstruct
    public void init () {
        retrieveBudget();
    }

    @Override
    public void retrieveBudget () {
        // With no bound dataTable this is the initial load. On later calls the table's cached
        // value is reset so it re-reads the new list.
        boolean firstRetrieve = true;
        if (dataTable != null) {
            firstRetrieve = false;
            dataTable.resetValue();
        }
        ExternalContext context =
            FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request =
            (HttpServletRequest)context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext)context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();

        WEBUser webUser = (WEBUser)session.getAttribute("webuser");
        ProxyAppServer proxyAppServer =
            (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
        Customer customer =
            (Customer)session.getAttribute("customer");
        java.util.Locale locale =
            (java.util.Locale)session.getAttribute("webUserLocale");
        try {
            Integer monthI = (Integer)Faces.getFlashAttribute("month");
            Integer yearI = (Integer)Faces.getFlashAttribute("year");
            Long budgetUnitI = (Long)Faces.getFlashAttribute("budgetunit");
            // Month and year change only when a flash attribute was supplied; otherwise the form's
            // current values are used in the query.
            if (monthI != null) {
                setMonth(monthI);
            }
            if (yearI != null) {
                setYear(yearI);
            }
            ArrayList<Budget2> budgets = null;
            java.text.DateFormatSymbols dfs =
                new java.text.DateFormatSymbols(locale);
            String [] monthNames = dfs.getShortMonths();
            setColumns(new ArrayList<>(12));
            // Column values run 1 to 12 with locale-specific short month names; for example, i =
            // 11 yields value 12 labelled monthNames[11].
            for (int i = 0; i < 12; i++) {
                getColumns().add(new SelectItem(i + 1, monthNames[i]));
            }

            SelectionCriteria sc =
                new SelectionCriteria();
            sc.addCondition("CBU.CUSTOMER_ID", 1, customer.getID(),
                            9);
            ArrayList<BudgetUnit> budgetUnit =
                ProxyAppServer.getInstance().getGarmentMgr().getAllBudgetUnitsForCombo(sc);
            ArrayList<SelectItem> budgetUnitList = new ArrayList<SelectItem>();
            Iterator<BudgetUnit> it2 = budgetUnit.iterator();
            while (it2.hasNext()) {
                BudgetUnit bu = it2.next();
                // Only units that have a description in the customer's language become selectable.
                if (bu.getDescription(customer.getLanguage()) != null)
                    budgetUnitList.add(new SelectItem(bu.getID(),
                                                      bu.getDescription(customer.getLanguage()).getDescription()));
            }
            setBudgetUnitList(budgetUnitList);

            // Defaulting to the first unit happens only on the first load, so refreshes keep the
            // user's choice. A flashed budget unit, set afterwards, takes precedence.
            if (firstRetrieve && getBudgetUnitList() != null &&
                getBudgetUnitList().size() > 0) {
                setBudgetUnitID((Long)getBudgetUnitList().get(0).getValue());
            }
            if (budgetUnitI != null) {
                setBudgetUnitID(budgetUnitI);

            }

            setCustomer(customer);
            // Same query as the customer form except the sixth argument is true. It depends on the
            // year, month and budget unit ID resolved above.
            budgets =
                    proxyAppServer.getCustomerMgr().getAllBudgetsPerYearCustomers(getYear(),
                                                                             customer.getID(), getMonth(),
                                                                             webUser.getID(), getBudgetUnitID(), true,
                                                                             false);
            // Orders the rows by the nested department.number property before they are stored for
            // display.
            WEBUtilities.sortCollection(budgets, "department.number");
            setBudgets(budgets);
            // A null result becomes NoDataFoundException so it is reported like any other failure
            // caught below, such as a null session customer, user or locale.
            if (budgets == null) {
                throw new NoDataFoundException("", "");
            }
        } catch (Throwable t) {
            WEBUtilities.handleException("Retrieve budget", t, facesContext);
        }
    }

    /**
     * Export base name, distinct from the customer-level form's name.
     */
    @Override public String getExportFilename() {
        return "OccupationLevelEntryPerMonthDL";
    }
}
