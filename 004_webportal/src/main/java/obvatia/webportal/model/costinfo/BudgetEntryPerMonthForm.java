/*
 * Backs a view-scoped JSF page that shows one customer's budgets for a year as twelve month
 * columns. On construction it reads a year passed through the flash scope. Both that path and the
 * spinner action run prepareBudgetAction. That method loads the monthly budgets for the session
 * customer and web user from the application-server proxy and copies each budget's twelve values
 * into the array the table binds to. Failures are reported through WEBUtilities, not thrown.
 */
package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.BudgetPerYearCustomer;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.NoDataFoundException;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.text.DateFormatSymbols;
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
public class BudgetEntryPerMonthForm extends AbstractBudgetEntryForm {

	@Override
	@PostConstruct
	public void init() {
		setFormType(FORM_TYPE_MONTH);
		// The quarter is read to fit the shared signature, but this form applies only the year.
		Integer quarterI = (Integer) Faces.getFlashAttribute("quarter");
		Integer yearI = (Integer) Faces.getFlashAttribute("year");
		prepareBudgetAction(quarterI, yearI);
	}

	@Override
	public void prepareBudgetActionSpinner() {
		// Passing nulls keeps the year already set on the form, so the reload uses whatever the
		// spinner bound.
		prepareBudgetAction(null, null);
	}

	@Override
	public void prepareBudgetAction(Integer quarterI, Integer yearI) {

		if (dataTable != null)
			dataTable.resetValue();

		// Clearing both flash keys stops a later request from picking up the same handed-over
		// values again.
		Faces.setFlashAttribute("quarter", null);
		Faces.setFlashAttribute("year", null);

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

			// The final false asks for the twelve-month layout, while the period form passes true.
			budgets = proxyAppServer.getCustomerMgr().getAllMonthlyBudgetsPerYearCustomer(getYear(), customer.getID(),
					webUser.getID(), false);

			setBudgets(budgets);

			if (budgets == null)
				throw new NoDataFoundException("", "");

			DateFormatSymbols dfs = new DateFormatSymbols(locale);
			// Short month names follow the session locale, for example "Jan" for English, and the
			// array order puts January in column 0.
			String[] monthNames = dfs.getShortMonths();

			Iterator<BudgetPerYearCustomer> it = budgets.iterator();
			int first = 1;

			setColumns(new ArrayList<String>(12));

			for (int i = 0; i < 12; i++) {
				getColumns().add(monthNames[i]);

			}

			while (it.hasNext()) {
				BudgetPerYearCustomer pd = it.next();
				// first is 1, so start is 0 and web slot i holds budget index i; for example, slot
				// 11 takes getBudget(11).
				int start = first - 1;

				pd.setBudgetWeb(new Integer[12]);

				int last = 11;

				for (int i = 0; i <= last; i++)
					pd.getBudgetWeb()[i] = pd.getBudget(start + i);

			}

		} catch (Throwable t) {
			WEBUtilities.handleException("Retrieve budget", t, facesContext);
		}
	}

	@Override
	public String getExportFilename() {
		return "BudgetEntryPerMonth";
	}

	@Override
	public String getExportTitle() {
		return Utils.translate("prompt.budgetform.title");
	}
}
