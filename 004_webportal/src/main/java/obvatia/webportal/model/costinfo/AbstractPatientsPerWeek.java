/*
 * A view-scoped JSF bean base that shows per-week patient counts or patient days for the customer
 * held in the session, and prints them as a quarterly report. On construction it reads the
 * optional year and week passed as flash attributes. It then builds 52 or 53 week columns and
 * fetches the year's data through the application server proxy. printReport maps the current week
 * to a quarter and sends it, with the customer, year, language and the days and adjust flags, to a
 * report engine. The days and adjust flags also choose the export file name and title.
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

import java.util.ArrayList;
import java.util.Date;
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
public abstract class AbstractPatientsPerWeek extends AbstractPatientsForm {

	/**
	 * Only printReport changes this, so it stays 1 until a report is printed.
	 */
	private int quarter = 1;

	private ArrayList<SelectItem> columns;
	

	private ArrayList<PatientDay> patientDay;

	/**
	 * Defaults to the current week, computed when the bean is created. A "week" flash attribute
	 * replaces it.
	 */
	private int weekNumber = ABSUtil.getWeekNumber(new Date(System.currentTimeMillis()));

	@PostConstruct
	public void preparePatientDaysAction() {
		setPrintReportIcon(true);
		// Flash attributes are null when the previous view set none, so the defaults for year and
		// week stay.
		Integer weekNo = (Integer) Faces.getFlashAttribute("week");
		Integer yearI = (Integer) Faces.getFlashAttribute("year");

		if (yearI != null) {
			setYear(yearI);
		}
		if (weekNo != null){
			setWeekNumber(weekNo);
		}

		// Must run after year and week are set, because the data query and the column count depend
		// on them.
		initPatientDays();
	}

	/**
	 * Loads the patient days per week of the year for the current customer
	 * and builds the week columns.
	 */
	public void initPatientDays() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		FacesContext facesContext = FacesContext.getCurrentInstance();

		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

		Customer customer = (Customer) session.getAttribute("customer");

		Locale locale = (Locale) session.getAttribute("webUserLocale");

		try {
			// The capacity and the loop bound use the same test. For example, a 53-week year gives
			// items with values 1 to 53 and labels "1" to "53".
			setColumns(new ArrayList<SelectItem>(isShowWeek53(locale) ? 53 : 52));
			for (int i = 0; i < (isShowWeek53(locale) ? 53 : 52); i++) {
				getColumns().add(new SelectItem( i + 1, String.valueOf(i + 1)));
			}

			ArrayList<PatientDay> patientDay = null;

			patientDay = proxyAppServer.getCustomerMgr().getAllPatientDaysPerYearCustomerWeb(getYear(),
					customer.getID(), true, getWeekNumber(),
					0, webUser.getID(), true, isAdjust(), 0, false, isDays(), locale);

			// A null result is turned into an exception so it reaches handleException, and the
			// patientDay field is left unchanged.
			if (patientDay == null)
				throw new NoDataFoundException("", "");

			setPatientDay(patientDay);

		} catch (Throwable t) {
			// Catches Throwable, including errors, and reports it through the faces context
			// without rethrowing.
			WEBUtilities.handleException("Retrieve patient days", t, facesContext);
		}
	}

	public boolean isShowWeek53(Locale locale) {
		return 53 == ABSUtil.getWeeksInYear(getYear(), locale);
	}

	public String printReport() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		FacesContext facesContext = FacesContext.getCurrentInstance();

		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		Customer customer = (Customer) session.getAttribute("customer");
		// The weeks-in-year parameter below uses the session attribute "customerlocale", while the
		// columns use "webUserLocale".
		Locale userLocale = (Locale) session.getAttribute("customerlocale");

		try {
			ReportEngineNew ren = new ReportEngineNew("PatientAndPatientDays.rpt");
			// The week decides the quarter: weeks 1–13 give 1, 14–27 give 2, 28–41 give 3, and 42
			// or above give 4. For example, week 27 gives quarter 2, and a week of 0 or less gives
			// 1.
			if (getWeekNumber() <= 13) {
				setQuarter(1);
			} else if (getWeekNumber() > 13 && getWeekNumber() <= 27) {
				setQuarter(2);
			} else if (getWeekNumber() > 27 && getWeekNumber() <= 41) {
				setQuarter(3);
			} else if (getWeekNumber() > 41) {
				setQuarter(4);
			}
			ren.setParameter("{?PARAM_CUSTOMER_ID}", String.valueOf(customer.getID()));
			ren.setParameter("{?PARAM_YEAR}", String.valueOf(getYear()));
			ren.setParameter("{?PARAM_WEEKS_IN_YEAR}", String.valueOf(ABSUtil.getWeeksInYear(getYear(), userLocale)));
			ren.setParameter("{?PARAM_QUARTER}", String.valueOf(getQuarter()));
			ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(webUser.getLanguage().getCode()));
			ren.setParameter("{?PARAM_DAYS}", String.valueOf(isDays()));
			ren.setParameter("{?PARAM_ADJUSTED}", String.valueOf(isAdjust()));
			ren.setParameter("{?PARAM_WEBUSER_ID}", String.valueOf(webUser.getID()));
			ReportUtils.printReport(ren);

		} catch (Exception t) {
			Logger.log("", t);
			WEBUtilities.handleException("Patient Days Entry", t, facesContext);
		}
		// Returning null keeps JSF on the current view.
		return null;
	}

	public void setQuarter(int quarter) {
		this.quarter = quarter;
	}

	public int getQuarter() {
		return quarter;
	}

	public ArrayList<SelectItem> getColumns() {
		return columns;
	}

	public void setColumns(ArrayList<SelectItem> columns) {
		this.columns = columns;
	}

	public ArrayList<PatientDay> getPatientDay() {
		return patientDay;
	}

	public void setPatientDay(ArrayList<PatientDay> patientDays) {
		this.patientDay = patientDays;
	}

	@Override
	public void initSearchModel() {
	}

	@Override
	public String getExportFilename() {
		// With days set, adjust picks the adjusted or plain days name. Without days, adjust is
		// ignored and the patients name is used.
		if (isDays()) {
			if (isAdjust())
				return "AdjustedPatientDayEntryPerWeek";
			else
				return "PatientDayEntryPerWeek";
		} else
			return "PatientsEntryPerWeek";
	}

	@Override
	public String getExportTitle() {
		if (isDays()) {
			if (isAdjust())
				return Utils.translate("prompt.patientdaysform.titleweekadjust");
			else
				return Utils.translate("prompt.patientdaysform.titleweek");
		} else
			return Utils.translate("prompt.patientsform.titleweek");
	}

	public int getWeekNumber() {
		return weekNumber;
	}

	public void setWeekNumber(int weekNumber) {
		this.weekNumber = weekNumber;
	}

}
