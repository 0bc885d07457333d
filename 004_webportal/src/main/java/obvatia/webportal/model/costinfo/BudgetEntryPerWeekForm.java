/*
 * Backs a view-scoped JSF page that shows one customer's weekly budgets for a chosen slice of a
 * year. Construction and the spinner action both run prepareBudgetAction, which applies any
 * quarter and year passed through the flash scope. It then loads every week of the year from the
 * application-server proxy and builds columns for the form's first-to-last week range. Each
 * budget's array for the table gets thirteen or fourteen values taken from that range. Failures
 * are handed to WEBUtilities.
 */
package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.BudgetPerYearCustomer;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.NoDataFoundException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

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
public class BudgetEntryPerWeekForm extends AbstractBudgetEntryForm {

	@PostConstruct
	@Override
	public void init() {
		setFormType(FORM_TYPE_WEEK);
		Integer quarterI = (Integer) Faces.getFlashAttribute("quarter");
		Integer yearI = (Integer) Faces.getFlashAttribute("year");
		prepareBudgetAction(quarterI, yearI);
	}

	@Override
	public void prepareBudgetActionSpinner() {
		prepareBudgetAction(null, null);
	}
	
	@Override
	public void prepareBudgetAction(Integer quarterI, Integer yearI) {
		if (dataTable != null)
			dataTable.resetValue();

		// Clearing the flash keys stops the handed-over quarter and year from being applied again
		// on a later request.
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
		Locale locale = (Locale) session.getAttribute("webUserLocale");

		setPrintReportIcon(true);

		try {

			ArrayList<BudgetPerYearCustomer> budgets = null;
			
			// Weeks 1 through ABSUtil.getWeeksInYear for the year and session locale are
			// requested, so the later slicing can index any week in range.
			budgets = proxyAppServer.getCustomerMgr().getAllWeeklyBudgetsPerYearCustomer(getYear(), customer.getID(), 1,
					ABSUtil.getWeeksInYear(getYear(), locale), webUser.getID());

			setBudgets(budgets);

			if (budgets == null)
				throw new NoDataFoundException("", "");

			Iterator<BudgetPerYearCustomer> it = budgets.iterator();
			int first = 1;
			int last = 12;

			// The starting 1 and 12 are replaced by the week range held on the form, which narrows
			// the table to that slice.
			first = getFirstWeek();
			last = getLastWeek();

			// A span above 12 means at least 14 weeks. For example, first 1 and last 14 give 13,
			// so 14 columns are allocated; otherwise 13 are allocated.
			if ((last - first) > (12))
				setColumns(new ArrayList<String>(14));
			else
				setColumns(new ArrayList<String>(13));

			for (int j = first; j <= last; j++) {
				getColumns().add(Utils.translate("prompt.budgetform.week") + ' ' + j);
			}

			while (it.hasNext()) {
				BudgetPerYearCustomer pd = it.next();
				// start turns week numbers into budget indexes; for example, first week 14 gives
				// start 13, so slot 0 holds getBudget(13).
				int start = first - 1;
				if ((last - first) > (12))
					pd.setBudgetWeb(new Integer[14]);
				else
					pd.setBudgetWeb(new Integer[13]);

				// Thirteen slots are always filled, and slot 13 is filled only when the span needs
				// a fourteenth column.
				for (int i = 0; i <= 11; i++)
					pd.getBudgetWeb()[i] = pd.getBudget(start + i);

				pd.getBudgetWeb()[12] = pd.getBudget(start + 12);

				if ((last - first) > (12)) {
					pd.getBudgetWeb()[13] = pd.getBudget(start + 13);
				}

			}

		} catch (Throwable t) {
			WEBUtilities.handleException("Retrieve budget", t, facesContext);
		}
	}

	
	@Override
	public String getExportFilename() {
		return "BudgetEntryPerWeek";
	}

	@Override
	public String getExportTitle() {
		return Utils.translate("prompt.budgetform.titleweek");
	}
}
