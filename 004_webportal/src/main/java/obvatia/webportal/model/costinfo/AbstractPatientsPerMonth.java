/*
 * Loads a customer's patient or patient-day figures for one year and shows them in twelve month
 * columns, and prints the matching report. On construction preparePatientDaysAction applies any
 * month and year passed as flash attributes, then initPatientDays builds the month headers and
 * fetches the rows through the proxy app server's customer manager. Fetch and print failures go to
 * WEBUtilities.handleException. The export filename and title change with the days and adjust
 * flags.
 */
package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.PatientDay;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.NoDataFoundException;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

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
public abstract class AbstractPatientsPerMonth extends AbstractPatientsForm {

	/**
	 * Each item's value is the month number, 1 to 12, and its label is the locale's short month
	 * name.
	 */
	private ArrayList<SelectItem> columns;

	private ArrayList<PatientDay> patientDay;

	public ArrayList<SelectItem> getColumns() {
		return columns;
	}

	public void setColumns(ArrayList<SelectItem> columns) {
		this.columns = columns;
	}

	@PostConstruct
	public void preparePatientDaysAction() {

		setPrintReportIcon(true);

		// Flash values set by the previous request; a missing one leaves the bean's current month
		// or year in place.
		Integer monthI = (Integer)Faces.getFlashAttribute("month");
		Integer yearI = (Integer)Faces.getFlashAttribute("year");

		if (monthI != null) {
			setMonth(monthI);
		}

		if (yearI != null) {
			setYear(yearI);
		}

		initPatientDays();
	}

	public void initPatientDays() {

    	ExternalContext context =  FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest)context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext)context.getContext();

		FacesContext facesContext = FacesContext.getCurrentInstance();
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer)session.getAttribute("customer");
		Locale locale = (Locale)session.getAttribute("webUserLocale");

		try{
			DateFormatSymbols dfs = new DateFormatSymbols(locale);
	        String[] monthNames = dfs.getShortMonths();
	        // The headers are built before the fetch, so they are present even when the fetch
	        // fails.
	        setColumns(new ArrayList<SelectItem>(12));


	        for (int i = 0; i < 12; i++) {
	        	// For i = 0 the item has value 1 and the locale's short name for January as its
	        	// label.
	        	getColumns().add(new SelectItem(Integer.valueOf(i+1), monthNames[i]));
			}

			ArrayList<PatientDay> patientDay = null;

			// The year, customer, user, adjust flag, month, days flag and locale come from this
			// bean and the session; the remaining arguments are fixed values.
			patientDay = proxyAppServer.getCustomerMgr().getAllPatientDaysPerYearCustomerWeb(
					getYear(), 
					customer.getID(),
					false,
					0,
					0,
					webUser.getID(),
					true,
					isAdjust(),
					getMonth(),
					false,
					isDays(),
					locale);

			if(patientDay == null){
				// Caught below, so patientDay keeps whatever list it held before.
				throw new NoDataFoundException("", "");
			}

			setPatientDay(patientDay);

        }catch(Throwable t){
    		WEBUtilities.handleException("Retrieve patient days", t, facesContext);
        }
	}

	public ArrayList<PatientDay> getPatientDay() {
		return patientDay;
	}

	public void setPatientDay(ArrayList<PatientDay> patientDay) {
		this.patientDay = patientDay;
	}

	public String printReport() {
		ExternalContext context =  FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest)context.getRequest();
        HttpSession session = request.getSession();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");
		Customer customer = (Customer)session.getAttribute("customer");

		try {
			// The week count passed to the report comes from the "customerlocale" session
			// attribute, not from "webUserLocale" as in initPatientDays.
			Locale userLocale = (Locale)session.getAttribute("customerlocale");
			ReportEngineNew ren = new ReportEngineNew("PatientAndPatientDays.rpt");
			ren.setParameter("{?PARAM_CUSTOMER_ID}",String.valueOf(customer.getID()));
			ren.setParameter("{?PARAM_YEAR}",  String.valueOf(getYear()));
			ren.setParameter("{?PARAM_WEEKS_IN_YEAR}",  String.valueOf(ABSUtil.getWeeksInYear(getYear(), userLocale)));
			// The report always gets quarter -1 here; no quarter is chosen on this page.
			ren.setParameter("{?PARAM_QUARTER}", "-1");
			ren.setParameter("{?PARAM_LANGUAGECODE}",  String.valueOf(webUser.getLanguage().getCode()));
			ren.setParameter("{?PARAM_DAYS}", String.valueOf(isDays()));
			ren.setParameter("{?PARAM_ADJUSTED}", String.valueOf(isAdjust()));
			ren.setParameter("{?PARAM_WEBUSER_ID}", String.valueOf(webUser.getID()));

			ReportUtils.printReport(ren);

        }catch (Exception t){
         	Logger.log("", t);
         	WEBUtilities.handleException("Patient Days Entry", t, facesContext);
        }

		// A null outcome keeps JSF on the current view.
		return null;
	}

	@Override
	public void initSearchModel() {
	}

	@Override
	public String getExportFilename() {
		// Adjustment changes the name only when days are shown; the patients export has a single
		// name.
		if(isDays()){
			if(isAdjust()){
				return "AdjustedPatientDayEntryPerMonth";
			}
			else{
				return "PatientDayEntryPerMonth";
			}
		}
		else{
			return "PatientsEntryPerMonth";
		}
	}

	@Override
	public String getExportTitle() {
		if(isDays()){
			if(isAdjust()){
				return Utils.translate("prompt.patientdaysform.titleadjust");
			}
			else{
				return Utils.translate("prompt.patientdaysform.title");
			}
		}
		else{
			return Utils.translate("prompt.patientsform.title");
		}
	}
}
