/*
 * Backs a view-scoped JSF page that lists how one customer's months map to start and end dates for
 * a year. On construction it takes a year passed through the flash scope under YEAR, then calls
 * refreshForm. refreshForm fetches the customer's months from the application-server proxy and
 * keeps the raw list. It also builds MonthDates rows that pair each month number with its locale
 * month name and dates. The year field drives every fetch, so changing it requires another
 * refreshForm call.
 */
package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerMonth;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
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
public class MonthDefinitionForm extends GenericForm<CustomerMonth> {

	/**
	 * Flash key another page sets to open this form on a given year.
	 */
	public static final String YEAR = "MonthDefinitionForm.YEAR";
	
	/**
	 * Defaults to the year that ABSUtil.getYearNumberOfWeek gives for the current time.
	 */
	private int year = ABSUtil.getYearNumberOfWeek(new Date(System.currentTimeMillis()));
	/**
	 * Display rows built from customerMonthList, which are replaced as a whole on each successful
	 * refresh.
	 */
	private ArrayList<MonthDates> monthDateInfo = new ArrayList<MonthDates>();
	
	private ArrayList<CustomerMonth> customerMonthList;

	public ArrayList<CustomerMonth> getCustomerMonthList() {
		return customerMonthList;
	}

	public void setCustomerMonthList(ArrayList<CustomerMonth> customerMonthList) {
		this.customerMonthList = customerMonthList;
	}
	
	@PostConstruct
	public void init(){
		Integer year = (Integer) Faces.getFlashAttribute(MonthDefinitionForm.YEAR);
		
		// Without a flash value the default or previously set year stays in effect.
		if (year != null)
			setYear(year);
		
		refreshForm();
	}

	public void refreshForm() {
		// Resetting the table clears its cached state before the new rows are bound.
		if (dataTable != null)
			dataTable.resetValue();

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();		
		FacesContext facesContext = FacesContext.getCurrentInstance();
		Locale locale = (Locale) session.getAttribute("webUserLocale");
		
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer) session.getAttribute("customer");
		int year = getYear();
		ArrayList<CustomerMonth> months = null;

		try {
			// On failure the error is logged and reported, and the early return leaves both lists
			// as they were.
			months = proxyAppServer.getCustomerMgr().getMonthsPerYear(customer.getID(), year);
		} catch (Exception e) {
			Logger.log("", e);
			WEBUtilities.handleException("Error retrieving months!", e, facesContext);
			return;
		}

		// A null result becomes an empty list, so the page shows no rows instead of failing on
		// iteration.
		if (months == null)
			months = new ArrayList<CustomerMonth>();
		customerMonthList = months;

		DateFormatSymbols dfs = new DateFormatSymbols(locale);
		// Full month names follow the session locale rather than short forms.
		String[] monthNames = dfs.getMonths();
		
		CustomerMonth cm = null;
		ArrayList<MonthDates> mdList = new ArrayList<MonthDates>();
		
		for (Iterator<CustomerMonth> it = months.iterator(); it.hasNext();) {
			cm = it.next();
			MonthDates md = new MonthDates();
			md.setMonth(cm.getMonth());
			// Month numbers are 1-based, so month 1 reads index 0, for example "January" in
			// English.
			md.setMonthName(monthNames[md.getMonth()-1]);
			md.setStartDate(cm.getStartDate());
			md.setEndDate(cm.getEndDate());
			mdList.add(md);
		}
		
		setMonthDateInfo(mdList);
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public ArrayList<MonthDates> getMonthDateInfo() {
		return monthDateInfo;
	}

	public void setMonthDateInfo(ArrayList<MonthDates> monthDateInfo) {
		this.monthDateInfo = monthDateInfo;
	}

	@Override
	public void initSearchModel() {
	}
	
	@Override
	public String getExportFilename() {
		return "MonthDefinition";
	}

	@Override
	public String getExportTitle() {
		return Utils.translate("prompt.monthdefinition.title");
	}

}
