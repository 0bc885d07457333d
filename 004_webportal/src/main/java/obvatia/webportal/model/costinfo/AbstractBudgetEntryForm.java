/*
 * Loads a customer's yearly budgets and lays them out as editable columns: twelve months, thirteen
 * periods, or the 13 or 14 weeks of one quarter, chosen by formType. prepareBudgetAction fetches
 * the rows through the proxy app server's customer manager, builds the column headers, then copies
 * the slice of each row's budget array that those columns cover into its budgetWeb array.
 * getFirstWeek and getLastWeek turn the quarter into a week range, and isThirteenColumns and
 * isFourteenColumns report the resulting width. printReport prints the same year's budgets through
 * the report engine.
 */
package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.BudgetPerYearCustomer;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.NoDataFoundException;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

/**
 * Backing bean for budget form -> presents to the user its data to be edited
* => also prepares the data to be used in the columns
 */
public abstract class AbstractBudgetEntryForm extends GenericForm<BudgetPerYearCustomer>
{
	/**
	 * Starts at the value ABSUtil.getYearNumberOfWeek returns for the current moment, until
	 * setYear or prepareBudgetAction replaces it.
	 */
	private int year = ABSUtil.getYearNumberOfWeek(new Date(System.currentTimeMillis()));
	/**
	 * Only the weekly layout reads the quarter, through getFirstWeek and getLastWeek.
	 */
	private int quarter = 1;

	public final static int	FORM_TYPE_MONTH = 0;
	public final static int	FORM_TYPE_WEEK = 1;
	public final static int	FORM_TYPE_PERIOD = 2;

	/**
	 * Defaults to 0, FORM_TYPE_MONTH, until setFormType is called; a value outside the three
	 * constants fetches nothing and ends in NoDataFoundException.
	 */
	private int	formType;

	private ArrayList<BudgetPerYearCustomer> budgets;
	private ArrayList<String> columns;

	@PostConstruct
	public void init() {

	}

	/**
	 * Passing nulls keeps the current quarter and year and only reloads the data.
	 */
	public void prepareBudgetActionSpinner(){
		prepareBudgetAction(null, null);
	}

	public void prepareBudgetAction(Integer quarterI, Integer yearI) {

		// Clears the table component's kept state so it does not carry values over from the
		// previous data set.
		if (dataTable != null){
			dataTable.resetValue();
		}
		Faces.setFlashAttribute("quarter", null);
		Faces.setFlashAttribute("year", null);

		if (quarterI != null) {
			setQuarter(quarterI);
		}

		if (yearI != null) {
			setYear(yearI);
		}

		ExternalContext context =  FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest)context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext)context.getContext();

		FacesContext facesContext = FacesContext.getCurrentInstance();
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer)session.getAttribute("customer");
		Locale locale = (Locale)session.getAttribute("webUserLocale");

		setPrintReportIcon(true);


		try{
			ArrayList<BudgetPerYearCustomer> budgets = null;
		
			if(formType == FORM_TYPE_WEEK){
				// The weekly fetch asks for every week from 1 to the year's week count, and the
				// quarter is sliced out further down.
				budgets = proxyAppServer.getCustomerMgr().getAllWeeklyBudgetsPerYearCustomer(getYear(), customer.getID(), 1, ABSUtil.getWeeksInYear(getYear(), locale), webUser.getID());
			}
			else if(formType == FORM_TYPE_MONTH) {
				budgets = proxyAppServer.getCustomerMgr().getAllMonthlyBudgetsPerYearCustomer(getYear(), customer.getID(), webUser.getID(), false);
			}else if(formType == FORM_TYPE_PERIOD){
				budgets = proxyAppServer.getCustomerMgr().getAllMonthlyBudgetsPerYearCustomer(getYear(), customer.getID(), webUser.getID(), true);
			}
			
			// periods need a 13th slot; widen 12-slot arrays
			if(formType == FORM_TYPE_PERIOD && budgets != null){
				for(int i=0; i<budgets.size(); i++){
					
					if(budgets.get(i).getBudget().length == 12){
						int[] budget = new int[13];
						System.arraycopy(budgets.get(i).getBudget(), 0, budget, 0, budgets.get(i).getBudget().length);
						
						budgets.get(i).setBudget(budget);
						
						boolean[] updateFlags = new boolean[13];
						
						updateFlags[12] = true;
						
						// The copy covers only indices 0 to 11 of a 12-flag source, so the true
						// set at index 12 survives.
						System.arraycopy(budgets.get(i).getUpdateFlags(), 0, updateFlags, 0, budgets.get(i).getUpdateFlags().length);
						
						budgets.get(i).setUpdateFlags(updateFlags);
						
						budgets.get(i).setUpdateFlags(12, true);
					}
				}
			}
			
			// Stored before the null check, so a failed fetch also clears the previously shown
			// rows.
			setBudgets(budgets);

			if( budgets == null){
				// Caught below and reported through WEBUtilities.handleException.
				throw new NoDataFoundException("", "");
			}

			DateFormatSymbols dfs = new DateFormatSymbols(locale);
	        String[] monthNames = dfs.getShortMonths();

	        Iterator<BudgetPerYearCustomer> it = budgets.iterator();

	        // Month and period layouts keep first at 1, so start is 0 and the copy begins at index
	        // 0.
	        int first = 1;
	        int last = 12;

	        if(formType == FORM_TYPE_WEEK){
	        	first = getFirstWeek();
	        	last = getLastWeek();
	        }


	        if(formType == FORM_TYPE_WEEK){
		        // Only a 53-week year's fourth quarter spans 14 weeks: first 40, last 53, 53 - 40
		        // = 13 > 12; a normal quarter gives 12 and 13 columns.
		        if((last - first) > 12){
		        	setColumns(new ArrayList<String>(14));
		        }else{
		        	setColumns(new ArrayList<String>(13));
		        }

		        for (int j = first; j <= last; j++) {
		           	getColumns().add("Wk " + j);
				}
	        }else if(formType == FORM_TYPE_MONTH){
	        	setColumns(new ArrayList<String>(12));

		        for (int i = 0; i < 12; i++) {
		        	// Only the first 12 short month names are taken from the locale's symbols.
		        	getColumns().add(monthNames[i]);
				}
	        }else if(formType == FORM_TYPE_PERIOD){
	        	setColumns(new ArrayList<String>(13));

		        for (int i = 0; i < 13; i++) {
		        	getColumns().add(String.valueOf(i + 1));
				}
	        }

	        int start;

	        BudgetPerYearCustomer pd;
	        while(it.hasNext()){
	        	pd = it.next();
	        	// Zero-based index of the first shown week; for quarter 2, first is 14, so start
	        	// is 13.
	        	start = first-1;

	        	if(formType == FORM_TYPE_WEEK){
	        		if((last - first) > 12){
	        			pd.setBudgetWeb(new Integer[14]);
	        		}else{
	        			pd.setBudgetWeb(new Integer[13]);
	        		}
	        	}else if(formType == FORM_TYPE_MONTH){
	        		pd.setBudgetWeb(new Integer[12]);
	        	}else if(formType == FORM_TYPE_PERIOD){
	        		pd.setBudgetWeb(new Integer[13]);
	        	}

				// Getting all the values from the first to "12"
				for (int i = 0; i <= 11; i++) {
					// For quarter 2 this fills columns 0 to 11 with array indices 13 to 24, which
					// are weeks 14 to 25.
					pd.getBudgetWeb()[i] = pd.getBudget(start+i);
				}

				if(formType == FORM_TYPE_WEEK){
					// Week 26 for quarter 2; for a 53-week fourth quarter, start 39 puts index 51
					// here and index 52, week 53, in the fourteenth column below.
					pd.getBudgetWeb()[12] = pd.getBudget(start+12);

					if((last - first) > 12){
						pd.getBudgetWeb()[13] = pd.getBudget(start+13);
					}
				}

				 if(formType == FORM_TYPE_PERIOD){
					// The period layout's thirteenth column reads index 12, the slot added when
					// 12-slot arrays were widened above.
					pd.getBudgetWeb()[12] = pd.getBudget(start+12);
				}
	        }


		}catch(Throwable t){
        	// Also catches NoDataFoundException; the column headers built before a failure stay in
        	// place.
        	WEBUtilities.handleException("Retrieve budget", t, facesContext);
        }
	}

	//---------------------------------------------------------------------------------------------------//
	/*
	 * Getters
	 */
	//---------------------------------------------------------------------------------------------------//

	/**
	 * @return the columns
	 */
	public ArrayList<String> getColumns() {
		return columns;
	}

	/**
	 * @param columns the columns to set
	 */
	public void setColumns(ArrayList<String> columns) {
		this.columns = columns;
	}

	/**
	 * @return the budgets
	 */
	public ArrayList<BudgetPerYearCustomer> getBudgets() {
		return budgets;
	}

	/**
	 * @param budgets the budgets to set
	 */
	public void setBudgets(ArrayList<BudgetPerYearCustomer> budgets) {
		this.budgets = budgets;
	}

	public int getFirstWeek(){
		// Quarters are taken as 13-week blocks: quarter 3 starts at week 27.
		int week = (quarter - 1) * 13 + 1;
		return week;
	}

	public int getLastWeek(){
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest)context.getRequest();
        HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("webUserLocale");
		// Quarter 3 ends at week 39; quarter 4 instead ends at the year's week count for the
		// session locale, 52 or 53.
		int last = quarter * 13;

		if (quarter == 4){
			last = ABSUtil.getWeeksInYear(year, locale);
		}

		return last;
	}

	/**
	 * @param year the year to set
	 */
	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * @return the year
	 */
	public int getYear() {
		return year;
	}

	/**
	 * @param quarter the quarter to set
	 */
	public void setQuarter(int quarter) {
		this.quarter = quarter;
	}

	/**
	 * @return the quarter
	 */
	public int getQuarter() {
		return quarter;
	}

	public boolean isThirteenColumns() {
		// True for the weekly and period layouts, whose headers number 13 or 14.
		return columns != null && columns.size() > 12;
	}

	public boolean isFourteenColumns() {
		// True only for a 14-week quarter.
		return columns != null && columns.size() > 13;
	}

	@Override
	public void initSearchModel() {

	}

	@Override
	public String getExportFilename() {
		return "BudgetEntry";
	}

	@Override
	public String getExportTitle() {
		return Utils.translate("prompt.budgetform.title");
	}

	public String printReport() {
		ExternalContext context =  FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest)context.getRequest();
        HttpSession session = request.getSession();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");
		Customer customer = (Customer)session.getAttribute("customer");
		// The week count here comes from the "customerlocale" session attribute, while
		// prepareBudgetAction reads "webUserLocale".
		Locale userLocale = (Locale)session.getAttribute("customerlocale");

		try {
			ReportEngineNew ren = new ReportEngineNew("Budgets.rpt");
			ren.setParameter("{?PARAM_CUSTOMER_ID}",String.valueOf(customer.getID()));
			ren.setParameter("{?PARAM_YEAR}", String.valueOf(getYear()));
			ren.setParameter("{?PARAM_WEEKS_IN_YEAR}", String.valueOf(ABSUtil.getWeeksInYear(getYear(), userLocale)));
			
			if(formType == FORM_TYPE_WEEK){
				// The quarter goes to the report only for the weekly layout; the month and period
				// layouts send -1.
				ren.setParameter("{?PARAM_QUARTER}", String.valueOf(getQuarter()));
			}
			else{
				ren.setParameter("{?PARAM_QUARTER}", "-1");				
			}
			
			ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(webUser.getLanguage().getCode()));
			ren.setParameter("{?PARAM_PRODUCTDESC_ONLY}", String.valueOf(webUser.isProductDescriptionOnly()));

			ReportUtils.printReport(ren);

        }catch (Exception t){
        	Logger.log("", t);
         	WEBUtilities.handleException("Report Budget Entry", t, facesContext);
        }

		// A null outcome keeps JSF on the current view.
		return null;
	}

	public int getFormType() {
		return formType;
	}

	public void setFormType(int formType) {
		this.formType = formType;
	}


}
