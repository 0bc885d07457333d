/*
 * Shared constants: two report sizing numbers, a debug level and a long list of string keys used
 * to name stored attributes. A key is matched by its exact string value, not by its field name, so
 * the value is what must agree wherever an attribute is stored and read. Utils reads several of
 * these keys from the HTTP session: the web user, customer, session number, last dialog id and
 * locale. What the other keys hold is decided by the code that uses them.
 */
package obvatia.webportal.util;

public class Constants {

	//--------------------REPORT SETTINGS-------------------------	
	public static int				NO_RECORDS_REPORT			= 1000;
	/**
	 * This field and NO_RECORDS_REPORT above are not final. Any code can reassign them at run
	 * time, and the change is seen by every user of the class in this class loader, not per
	 * session.
	 */
	public static int				BI_CONTENT_HEIGHT			= 10000;
	//-------------------- SesionVar Keys
	public static final String		KEY_SELECTED_OBJECT			= "selectedObject";
	/**
	 * The static final String keys are compile-time constants, so classes that use them carry a
	 * copy of the value; after changing a value, recompile every user. This value spells out the
	 * field name itself, unlike most keys here, which has no effect on lookup.
	 */
	public static final String		KEY_PROXYAPPSERVER			= "KEY_PROXYAPPSERVER";
	public static final String		KEY_INVALIDVERSION			= "invalidVersionFound";
	public static final String		KEY_VERSION					= "version";
	public static final String		KEY_VERSION_FULL			= "versionFull";
	public static final String		KEY_COMMUNICATION_OK		= "communication_with_ABS_server_is_ok";
	public static final String		KEY_CURRENT_BUSINESSUNIT	= "businessUnit";
	public static final String		KEY_WEB_SERVER_PLANT		= "web_server_plant";
	public static final String		KEY_DATABASE_CODE			= "dbcode";
	public static final String		KEY_WORKSTATION				= "workstation";
	public static final String		KEY_WEB_WEARER_PRICES_REPORT = "WEBWEARERPRICESREPORT";
	public static final String		KEY_WEB_LINEN_ASSISTANT_WEEK_REPORT	="WEBLINENASSISTANTWEEKREPORT";
	public static final String		KEY_CREDITCARDINTERFACE_MODULE="CREDITCARDINTERFACE";
	public static final String		KEY_ONE_TIME_CHARGE_MODULE="ONETIMECHARGE";
	public static final String		KEY_SHOWEXPECTEDFULFILLMENT ="SHOWEXPECTEDFULFILLMENT";
	public static final String		KEY_REPAIRFRONTBACKCOLOR ="REPAIRFRONTBACKCOLOR";
	public static final String		KEY_DELOBSOLETEINTERNETORDERS="DELOBSOLETEINTERNETORDERS";
	public static final String		KEY_AUTOCONFIRMWEBORDER="AUTOCONFIRMWEBORDER";
	public static final String		KEY_ALLOWWEBORDERPASTDEADLINE="ALLOWWEBORDERPASTDEADLINE";
	public static final String  	KEY_LICENSE_VERSION="licenseVersion";
	public static final String  	KEY_LOGGED_OFF_DUE_TO_LICENSE_CHANGE="loggedOffDueToLicenseChange";
	
	
	//webuser and customer
	public static final String		KEY_WEBUSER					= "webuser";
	/**
	 * KEY_WEBUSER just above holds the session's WEBUser. getMonthName and currentWebUserLanguage
	 * in Utils look it up with the literal "webuser", so its value has to stay equal to that text.
	 * This key holds a java.util.Locale that getPrevious24Months reads; if it is absent, a null
	 * locale is passed on.
	 */
	public static final String		KEY_CURRENT_LOCALE			= "webUserLocale";
	/**
	 * Read as a Customer during event logging. A missing customer is allowed and yields an event
	 * with no customer attached.
	 */
	public static final String		KEY_CUSTOMER				= "customer";
	public static final String		KEY_CUSTOMER_WEARER			= "customerWearer";
	public static final String		KEY_CUSTOMERS				= "customers";
	public static final String		KEY_FLAGS					= "flags";
	/**
	 * Must hold a java.lang.Long. When it is absent, logWebUserAction records nothing.
	 */
	public static final String 		KEY_WEBUSERSESSION_ID		= "webUserSessionId";
	
	//menus and dialogs
	public static final String		LAST_WEBMENUDIALOG_ID		= "lastWebUserDialogId";
	/**
	 * LAST_WEBMENUDIALOG_ID above is expected to hold a String of digits. logWebUserAction parses
	 * it and treats a missing or non-numeric value as -1, so no dialog is attached to the event.
	 */
	public static final String		LAST_WEBMENUDIALOG_CODE		= "lastWebUserDialogCode";
	public static final String 		LAST_BI_URL					= "lastBiUrl";
	public static final String		KEY_ALL_WEBMENUGROUPS		= "allWebMenuGroups";
	
	
	//plant
	public static final String KEY_PLANT = "plant";
	public static final String KEY_SHOW_REPAIR_POINTER = "showRepairPointer";

	//messages
	public static final String KEY_WEB_USER_MSG_LOGIN = "welcomeMessageWebUser";
	public static final String KEY_PLANT_MSG_LOGIN = "welcomeMessagePlant";
	//delivery policy
	public static final String KEY_DELIVERY_POLICY = "deliverypolicy";
	//locale
	public static final String KEY_CUSTOMER_LOCALE = "customerlocale";
	//Count order model
	public static final String KEY_COUNTORDER_MODEL = "countordermodel";
	//invoice appendix
	public static final String KEY_CUSTOMER_INVOICE_APPENDIXES="CUSTOMER_INVOICE_APPENDIXES";
	//department list 
	public static final String KEY_DEPARTMENTS = "departments";
	//selected department
	public static final String KEY_STOCK_SELECTED_DEPARTMENTS = "selectedDepartment";
	//department list 
	public static final String KEY_STOCK_DEPARTMENTS = "stockdepartments";
	//stock id 
	public static final String KEY_STOCKID = "stockID";
	//countday
	public static final String KEY_COUNTDAY = "countDay";
	//order
	public static final String KEY_ORDER = "order";
	//selected stock linen line
	public static final String KEY_SELECTED_STOCKLINE = "selectedStockLine";
	/**
	 * KEY_ALL_DEPARTMENTS, KEY_DEPARTMENTS and KEY_STOCK_DEPARTMENTS have distinct values
	 * ("allDepartments", "departments", "stockdepartments"). If two of them shared a value, the
	 * lists would overwrite each other in the same attribute map.
	 */
	public static final String KEY_ALL_DEPARTMENTS = "allDepartments";
	//visible dialogs
	public static final String KEY_VISIBLE_DIALOGS = "visibleDialogs";
	//Company Short Name
	public static final String KEY_COMPANYSHORTNAME = "COMPANYNAME";
	//Accessible Pages
	public static final String KEY_ACCESSIBLE_PAGES = "accessiblePages";
	//Auth key
	public static final String KEY_AUTH_KEY = "authKey";
	//budget control realloc
	public static final String KEY_BUDGET_CONTROL_REALLOC = "budgetcontrolrealloc";
	public static final String KEY_PATIENT_DAYS_WEEKLY = "usepatientdaysweekly"; 
	public static final String KEY_BUDGET_WEEKLY = "usebudgetweekly";
	public static final String KEY_MONTH_DEFINITION = "usemonthdefinition";
	public static final String KEY_BUDGET_CONTROL = "budgetcontrol";
	public static final String KEY_WEARER_GARMENTS_BUDGET = "wearerGarmentsBudget";
	public static final String KEY_WEBPRODUCTSMONTHLYUSAGE= "webproductsmonthlyusage";
	//Late order warnings
	public static final String KEY_LATE_WEBORDER_ERROR_MSG = "lateWebOrderErrorMsg";
	public static final String KEY_LATE_WEBORDER_WARNING = "lateWebOrderWarning";
	//other
	public static final String KEY_RESIDENT_DEL_NOTE="residentialDeliveryNote";
	public static final String KEY_POINT_OF_SALE="pointOfSale";
	public static final String KEY_WEARER_WEB="wearerWeb";
	//budgetcontrolOrder
	public static final String KEY_USE_BUDGET_CONTROL = "useBudgetControl";
	//MinMaxQtyToDeliver
	public static final String KEY_MINMAXQTYTODELIVER="MINMAXQTYTODELIVER";
	//stdinventories
	public static final String KEY_STANDARDINVENTORIES="stdinventories";
	//webmaxorderwarning
	public static final String KEY_WEBMAXORDERWARNING="WEBMAXORDERWARNING";
	//scanresidential
	public static final String KEY_WEBSCANRESIDENTIAL="WEBSCANRESIDENTIAL";
	//wearerfunctionwebportal
	public static final String KEY_WEARERFUNCTIONWEBPORTAL="WEARERFUNCTIONWEBPORTAL";
	//current wearer
	public static final String KEY_WEARER = "wearer";
	/**
	 * Separate from KEY_WEARER ("wearer") and KEY_CUSTOMER_WEARER ("customerWearer"). All three
	 * names differ, so each can hold its own attribute.
	 */
	public static final String KEY_WEARER_EMPLOYMENT = "wearerEmployment";
	//maxorderqtywebpda
	public static final String KEY_MAXORDERQTYWEBPDA="MAXORDERQTYWEBPDA";
	//stockcountskiporder
	public static final String KEY_STOCKCOUNTSKIPORDER="STOCKCOUNTSKIPORDER";
	//days for update
	public static final String KEY_PATIENT_DAYS="days";
	//back button
	public static final String  BACK_BUTTON="back_button" ;
	public static final String  KEY_CARD_PAY_CONTROL="eBiz_card_pay_control_key";
	
	

	public static final String KEY_WEBUSER_PLANT				= "webuserPlant";
	//-------------------------------------------------
	//debug level
	public final static int			DEBUG = 1;
	/**
	 * DEBUG above is a final int and is inlined the same way as the keys. This key's value again
	 * repeats its field name.
	 */
	public static final String KEY_ISWEARERPORTAL = "KEY_ISWEARERPORTAL";
	//emblem template access
	public static final String KEY_EMBLEMTEMPLATEACCESS = "EMBLEMTEMPLATEACCESS";	
	public static final String KEY_SS_EMBLEMTEMPLATEACCESS_FIXED = "SSEMBLEMTEMPLATEACCESSFIXED";

}
