/*
 * Serves as an application-scoped JSF helper bean that pages use for locale-dependent date and
 * time patterns, PrimeFaces grid settings and filters, version display, and session-held system
 * settings. Nearly every method reads the current FacesContext, so calls must happen on a thread
 * that is serving a JSF request. Values come from three places: the servlet context (version,
 * dbcode), the HTTP session (customers, accessible pages, system settings, plant), and
 * ServletInitParams (rows per page). The static checkPageAccessibility is the access gate for
 * controllers: it matches the controller's AbsMainPage value against the session's accessible
 * pages.
 */
package obvatia.webportal.controller;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.WebAccessibilityException;
import obvatia.util.ABSUtil;
import obvatia.util.ExceptionHandler;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.annotations.AbsUtillityController;
import obvatia.webportal.controller.billing.CardPaymentAction;
import obvatia.webportal.controller.billing.CardPaymentError;
import obvatia.webportal.converter.DateFormatConverter;
import obvatia.webportal.model.ServletInitParams;
import obvatia.webportal.util.ABSRowsPerPageDropdownRenderer;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.enterprise.context.ApplicationScoped;
import javax.faces.application.ProjectStage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.primefaces.renderkit.DataRenderer;

/**
 * Holds no fields, so the one application-wide instance shares no per-user state; all per-user
 * data is read from the current request's session on each call.
 */
@Named
@ApplicationScoped
@AbsUtillityController
public class UtilsController extends AbstractController {

	/**
	 * Derives the pattern from the locale that DateFormatConverter resolves for the current
	 * request, so the same call can return different patterns for different users.
	 */
	public static String getDatePatternForCurrentLocale() {
		String pattern = WEBUtilities.getDateFormat(DateFormatConverter.getLocale(FacesContext.getCurrentInstance())).toPattern();
		return pattern;
	}

	public static String getTimePatternForCurrentLocale() {
		String pattern = WEBUtilities.getTimeFormat(DateFormatConverter.getLocale(FacesContext.getCurrentInstance())).toPattern();
		return pattern;
	}

	public String getDatePattern() {
		return getDatePatternForCurrentLocale();
	}

	public String getTimePattern() {
		return getTimePatternForCurrentLocale();
	}
	
	public String getDateTimePattern() {
		return WEBUtilities.getDateTimeFormat(DateFormatConverter.getLocale(FacesContext.getCurrentInstance())).toPattern();
	}

	/**
	 * Besides answering the question, this getter swaps PrimeFaces' static paginator element,
	 * which affects every DataTable rendered afterwards in the application. Callers therefore
	 * depend on it being evaluated before a paginator renders.
	 */
	public boolean isAtLeastTwelveCustomers() {
    	// replace the default rows-per-page dropdown renderer with the custom one
    	DataRenderer.removePaginatorElement("{RowsPerPageDropdown}");
    	DataRenderer.addPaginatorElement("{RowsPerPageDropdown}", new ABSRowsPerPageDropdownRenderer());
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        ArrayList<Customer> customers = (ArrayList<Customer>) session.getAttribute("customers");
		// Strictly more than twelve is required: a list of 12 customers gives false and 13 gives
		// true; a missing session list also gives false.
		return customers != null && customers.size() > 12;
    }

	public boolean isDevelopmentMode() {
		return isDevelopmentEnvironment();
	}

	/**
	 * Both conditions must hold: the JSF project stage is Development and the servlet context
	 * attribute "dbcode" equals CustomerCode.ABS's code.
	 */
	public static boolean isDevelopmentEnvironment() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return fc.isProjectStage(ProjectStage.Development)
			&& CustomerCode.ABS.getCode().equals(((ServletContext) fc.getExternalContext().getContext()).getAttribute("dbcode"));
	}

	public long getFilterDelay() {
		return 1000L;
	}

	public String getFilterMatchMode() {
		return "contains";
	}

	/**
	 * Takes the first entry of the comma-separated rows-per-page setting as the default page size.
	 * For example, "25,50,100" gives 25, "40" gives 40, and an empty value keeps the default of
	 * 10.
	 */
	public int getGridRows() {
		int rows = 10;
		try {
			try {
				String webXmlProps = ServletInitParams.getInstance().getRowsPerPageForGrids();
				if(!webXmlProps.isEmpty()){
					if(webXmlProps.contains(",")){
						String[] result = webXmlProps.split(",");
						 rows = Integer.parseInt(result[0]);
					}else{
						rows = Integer.parseInt(webXmlProps);
					}
				}
				return rows;
			} catch(Exception ex) {
				// A non-numeric entry or a null setting ends up here; the failure is only logged
				// and the default of 10 is still returned.
				ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
				return rows;
			}
		} catch(Throwable e) {
			// Catches anything the logging call itself throws, including Errors, so page rendering
			// always gets a number.
			return rows;
		}
	}

	/**
	 * Returns the raw setting, such as "25,50,100", for the rows-per-page dropdown; getGridRows
	 * uses only its first entry.
	 */
	public String getRowsPerPage() {
		return ServletInitParams.getInstance().getRowsPerPageForGrids();
	}

	/**
     *
     * @return String Returns the paginator template
     */
    public String getPaginatorTemplate() {
        return "{CurrentPageReport}  {FirstPageLink} {PreviousPageLink} {PageLinks} {NextPageLink} {LastPageLink} {RowsPerPageDropdown}";
    }

    public String getCurrentPageReportTemplate(){
    	// With lbl.of translated as "of", PrimeFaces renders this as "(3 of 10)".
    	return "(" + "{currentPage} " + Utils.translate("lbl.of") + " {totalPages})";
    }
    
    public String getBIIFrameStyle(){
    	return "border: 0;" + "width:100%; " + "height: " + Constants.BI_CONTENT_HEIGHT + "px;";
    }

	/**
	 * Matches the shape of a PrimeFaces filterFunction. A null filter keeps every row, and any
	 * value that is not a Timestamp is filtered out. Both sides are turned into java.sql.Date and
	 * passed to ABSUtil.compareSQLDates, and the row is kept only when that returns 0.
	 */
	public boolean filterTimestampColumnByDate(Object current, Object filterValue, Locale loc) {
		if (filterValue == null) {
			return true;
		}

		Timestamp objDateTime = null;
		if (current instanceof Timestamp) {
			objDateTime = (Timestamp) current;
		}
		if (objDateTime == null) {
			return false;
		}

		Date uDate = (Date) filterValue;
		java.sql.Date filterDate = new java.sql.Date(uDate.getTime());
		java.sql.Date objectDate = new java.sql.Date(objDateTime.getTime());
		return 0 == ABSUtil.compareSQLDates(filterDate, objectDate);
	}

	/**
	 * Works like filterTimestampColumnByDate, except that the cell value must already be a
	 * java.sql.Date. The filter value is cast to java.util.Date, so any other type throws
	 * ClassCastException.
	 */
	public boolean filterDateColumnByDate(Object current, Object filterValue, Locale loc) {
		if (filterValue == null) {
			return true;
		}

		java.sql.Date objDateTime = null;
		if (current instanceof java.sql.Date) {
			objDateTime = (java.sql.Date) current;
		}
		if (objDateTime == null) {
			return false;
		}

		Date uDate = (Date) filterValue;
		java.sql.Date filterDate = new java.sql.Date(uDate.getTime());
		java.sql.Date objectDate = objDateTime;
		return 0 == ABSUtil.compareSQLDates(filterDate, objectDate);
	}
	/**
	 * Navigate to another page
	 * 
	 * @param webPage
	 */
	public static void navigateFromPage(String webPage) {
		// Builds the target as context path + page + ".xhtml", so "/orders" under context "/app"
		// redirects to "/app/orders.xhtml". Redirect failures are logged and not rethrown.
		try {
			HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
			FacesContext.getCurrentInstance().getExternalContext().redirect(request.getContextPath() + webPage + ".xhtml");
		} catch (Exception e) {
			Logger.log("", e);
		}
	}

	public String getVersion() {
		String version = null;
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext) context.getContext();

		version = (String) servletContext.getAttribute("versionFull");

		return version;
	}
	
	/**
	 * Flags the version as red when the servlet context has no "versionFull" value, or when any
	 * "invalidVersionFound" message has been stored.
	 */
	public boolean isVersionRed(){
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext) context.getContext();		
		String invalidVersionMsg = (String)servletContext.getAttribute("invalidVersionFound");
		return getVersion() == null || invalidVersionMsg != null;
	}
	
	/**
	 * Picks a JVM locale whose language matches the request and for which the application's
	 * message bundle actually resolves to that language. This avoids returning a locale whose
	 * bundle lookup falls back to another language. If no match is found, the raw request locale
	 * is returned.
	 */
	public Locale getRequestLocale() {
		Locale requestLocale = FacesContext.getCurrentInstance().getExternalContext().getRequestLocale();
		Locale[] locales = Locale.getAvailableLocales();

		for (Locale l : locales) {
			if (l.getLanguage().equalsIgnoreCase(requestLocale.getLanguage())) {
				try {
					ResourceBundle bundle = ResourceBundle.getBundle(
							FacesContext.getCurrentInstance().getApplication().getMessageBundle(), l);
					if (bundle != null) {
						// ResourceBundle.getBundle may return a fallback bundle, so its own
						// locale's language is checked before accepting this candidate.
						if(bundle.getLocale().getLanguage().equals(requestLocale.getLanguage())){
							return l;
						}
					}
				} catch (MissingResourceException e) {
					continue;
				}
			}

		}
		return requestLocale;
	}
	public String getEmailPattern(){
		return "(^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$)?";
	}
	
	/**
	 * The caller passes its controller class. If the class has no AbsMainPage annotation, the
	 * direct superclass is checked. Access is granted when any key in the session's
	 * "accessiblePages" map contains the page value as a substring; for example, page "orders"
	 * matches key "/pages/orders.xhtml". Otherwise a WebAccessibilityException is handed to
	 * WEBUtilities.handleException, unless the class is exempt.
	 */
	public static void checkPageAccessibility(Class<? extends AbstractController> clazz){

		AbsMainPage mainPage = clazz.getAnnotation(AbsMainPage.class);
		if(mainPage == null) {
			mainPage = clazz.getSuperclass().getAnnotation(AbsMainPage.class);
		}

        boolean isAccessible = false;
        
        if(mainPage != null) {
		    String page = mainPage.value();
		    
		    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
	        HttpServletRequest request = (HttpServletRequest) context.getRequest();
	        HttpSession session = request.getSession();
	        HashMap<String, String> accessiblePages = (HashMap<String, String>) session.getAttribute("accessiblePages");
	        if(accessiblePages != null) {
		        for (String p : accessiblePages.keySet()) {
		        	if(p.contains(page)) {
		        		isAccessible = true;			
		        		break;
		        	}
		        }
	        }
        }
        
        // A class without an AbsMainPage annotation, or a session without accessiblePages, is
        // denied here unless isExceptionClass exempts it.
        if(!isAccessible && !isExceptionClass(clazz)){
        	WEBUtilities.handleException("", new WebAccessibilityException(), FacesContext.getCurrentInstance());
        }
	}
	
	/**
	 * Exempts the login, card payment, and password and email change controllers. Each is tested
	 * with isAssignableFrom against both the class and its direct superclass.
	 */
	private static boolean isExceptionClass(Class<? extends AbstractController> clazz){
		return clazz.isAssignableFrom(LoginController.class) || clazz.getSuperclass().isAssignableFrom(LoginController.class) ||
				clazz.isAssignableFrom(CardPaymentAction.class) || clazz.getSuperclass().isAssignableFrom(CardPaymentAction.class) || 
				clazz.isAssignableFrom(CardPaymentError.class) || clazz.getSuperclass().isAssignableFrom(CardPaymentError.class) || 
				clazz.isAssignableFrom(ForceChangePasswordController.class) || clazz.getSuperclass().isAssignableFrom(ForceChangePasswordController.class) || 
				clazz.isAssignableFrom(ChangePasswordController.class) || clazz.getSuperclass().isAssignableFrom(ChangePasswordController.class) || 
				clazz.isAssignableFrom(ChangeEmailController.class) || clazz.getSuperclass().isAssignableFrom(ChangeEmailController.class);
	}
	
	public boolean isSystemSettingShowFabricOne() {
		return getSystemSettingShowFabric() == 1;
	}
	
	public int getSystemSettingShowFabric() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
		// The session attribute must already be set: the cast to Integer followed by unboxing
		// throws NullPointerException when it is absent.
		return (Integer)session.getAttribute("systemSettingShowFabric");
	}
	
	public boolean isSystemSettingShowProductRemarkOne() {
		return getSystemSettingShowProductRemarkOne() == 1;
	}
	
	public int getSystemSettingShowProductRemarkOne() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
		return (Integer)session.getAttribute("systemSettingShowProductRemark");
	}
	
	
	public boolean isSystemSettingShowCountDeadlinesToCust() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
		// Casting straight to boolean unboxes the value, so the session must hold a Boolean under
		// this key.
		return (boolean)session.getAttribute("SHOWCOUNTDEADLINESTOCUST");
	}
	
	/**
	 * True only when the SHOWCOUNTDEADLINESTOCUST flag is set and ALLOWWEBORDERPASTDEADLINE equals
	 * 2; both attributes must be present in the session.
	 */
	public boolean isAllowWeborderPastDeadlineWithinGracePeriod() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
		boolean sscdc = (boolean)session.getAttribute("SHOWCOUNTDEADLINESTOCUST");
		int sswopd = (int) session.getAttribute("ALLOWWEBORDERPASTDEADLINE");
		return sscdc && sswopd == 2;
	}
	
	public boolean isDateABSMaxDate(Date date) {
		return ABSUtil.compareSQLDates(ABSUtil.getABSMaxDate(), date) == 0;
	}
	
	/**
	 * Decides by day first: a count date after today is never past, and one before today always
	 * is. Only on the same day does the deadline time get compared with the current time in the
	 * time zone of the session's "webuserPlant". For example, a 10:00 deadline checked at 10:30
	 * plant time gives true. A null deadline means no deadline, so the result is false.
	 */
	public static boolean isOrderingDeadlineTimeInThePast(Time orderingDeadlineTime, java.sql.Date countDate) {
		if(orderingDeadlineTime == null) {
			return false;
		}
		// Both checks build "today" from the server clock separately, so the two calls can
		// straddle midnight.
		if(ABSUtil.compareSQLDates(countDate, new java.sql.Date(System.currentTimeMillis())) > 0) {
			return false;
		}
		if(ABSUtil.compareSQLDates(countDate, new java.sql.Date(System.currentTimeMillis())) < 0) {
			return true;
		}
			
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        String plantTimeZone = ((Plant) session.getAttribute("webuserPlant")).getTimezone();
        
        LocalDateTime zonedDateTime = LocalDateTime.now(ZoneId.of(plantTimeZone));
		// ZoneId.of throws if the plant's time zone string is null or not a valid zone ID.
		int result = ABSUtil.compareTimes(orderingDeadlineTime, Time.valueOf(zonedDateTime.toLocalTime()));
		return result < 0;
	}
	
	public boolean isSystemSettingStockCountSkipOrders() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
		// This cast unboxes directly, so a missing STOCKCOUNTSKIPORDER attribute throws
		// NullPointerException instead of returning false.
		int ssStockCountSkipOrder = (int) session.getAttribute("STOCKCOUNTSKIPORDER");
		return ssStockCountSkipOrder == 1;
	} 
	
	public Object getValueOrDefault(Object o1, Object o2) {
		return o1 != null ? o1 : o2;
	}
	
	/**
	 * Returns the ID of the plant's language, or -1 when the user, the plant or the language is
	 * null; callers can treat -1 as "no language".
	 */
	public static long getLanguageForWebUserPlant(WEBUser webUser) {
	    if(webUser != null && webUser.getPlant() != null && webUser.getPlant().getLanguage() != null)
        {
            return webUser.getPlant().getLanguage().getID();
        }else {
            return -1;
        }
    }
}
