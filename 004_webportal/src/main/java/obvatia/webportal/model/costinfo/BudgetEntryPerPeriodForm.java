/*
 * Backs a view-scoped JSF page that shows one customer's budgets for a year as thirteen numbered
 * periods. Construction reads the quarter and year passed through the flash scope, and the spinner
 * action reloads with whatever values the form already holds. prepareBudgetAction fetches budgets
 * in the period layout from the application-server proxy. It widens any budget still stored as
 * twelve values to thirteen, then copies all thirteen into the array the table binds to. Any
 * failure goes to WEBUtilities.handleException.
 */
package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.BudgetPerYearCustomer;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.NoDataFoundException;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Iterator;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
public class BudgetEntryPerPeriodForm extends AbstractBudgetEntryForm {

	@PostConstruct
	@Override
	public void init() {
		setFormType(FORM_TYPE_PERIOD);
		Integer quarterI = (Integer) Faces.getFlashAttribute("quarter");
		Integer yearI = (Integer) Faces.getFlashAttribute("year");
		prepareBudgetAction(quarterI, yearI);
	}

	@Override
	public void prepareBudgetActionSpinner() {
		// Nulls leave the bound quarter and year in place, so the reload reflects the spinner's
		// current values.
		prepareBudgetAction(null, null);
	}
	
	@Override
	public void prepareBudgetAction(Integer quarterI, Integer yearI) {		

		// Resetting the table drops its cached row state, so the reloaded budgets display fresh.
		if (dataTable != null)
			dataTable.resetValue();

		Faces.setFlashAttribute("quarter", null);
		Faces.setFlashAttribute("year", null);

		if (quarterI != null) {
			setQuarter(quarterI);
		}

		if (yearI != null) {
			setYear(yearI);
		}

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		FacesContext facesContext = FacesContext.getCurrentInstance();

		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer) session.getAttribute("customer");

		setPrintReportIcon(true);

		try {

			ArrayList<BudgetPerYearCustomer> budgets = null;

			budgets = proxyAppServer.getCustomerMgr().getAllMonthlyBudgetsPerYearCustomer(
					getYear(), customer.getID(), webUser.getID(), true);

			// widen 12-month budgets to 13 periods
			for (int i = 0; i < budgets.size(); i++) {
				// A twelve-value budget gets a thirteenth slot, which starts at 0 from the new int
				// array. Budgets that already hold thirteen values are left untouched.
				if (budgets.get(i).getBudget().length == 12) {
					int[] budget = new int[13];
					System.arraycopy(budgets.get(i).getBudget(), 0, budget, 0, 12);
					budgets.get(i).setBudget(budget);
					
					// The old flags are copied over their own length, and index 12 is marked so
					// the new period counts as changed and gets stored.
					boolean[] updateFlags = new boolean[13];
					updateFlags[12] = true;
					System.arraycopy(budgets.get(i).getUpdateFlags(), 0, updateFlags, 0,
							budgets.get(i).getUpdateFlags().length);

					budgets.get(i).setUpdateFlags(updateFlags);
					budgets.get(i).setUpdateFlags(12, true);
				}
			}

			setBudgets(budgets);

			if (budgets == null)
				throw new NoDataFoundException("", "");

			Iterator<BudgetPerYearCustomer> it = budgets.iterator();
			int first = 1;
			setColumns(new ArrayList<String>(13));

			// Columns are labelled "1" to "13" rather than with month names.
			for (int i = 0; i < 13; i++) {
				getColumns().add(String.valueOf(i + 1));
			}

			while (it.hasNext()) {
				BudgetPerYearCustomer pd = it.next();
				int start = first - 1;

				pd.setBudgetWeb(new Integer[13]);
				int last = 11;
		
				for (int i = 0; i <= last; i++)
					pd.getBudgetWeb()[i] = pd.getBudget(start + i);

				// The thirteenth slot is filled outside the loop; with start at 0 it takes
				// getBudget(12), the value the widening step added.
				pd.getBudgetWeb()[12] = pd.getBudget(start + 12);
			}

		} catch (Throwable t) {
			WEBUtilities.handleException("Retrieve budget", t, facesContext);
		}
		
	}

	
	@Override
	public String getExportFilename() {
		return "BudgetEntryPerPeriod";
	}

	@Override
	public String getExportTitle() {
		return Utils.translate("prompt.budgetform.titleperiod");
	}
}
