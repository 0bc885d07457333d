package obvatia.webportal.util;

/**
 * The licensed modules the web portal checks. Each module has the code under which the application server's
 * module lists name it, and the session attribute in which the portal keeps whether the module is licensed.
 */
public enum LicensedModuleEnum {

	BUDGETCONTROL("BUDGETCONTROL", Constants.KEY_BUDGET_CONTROL),
	BUDGETCONTROLREALLOCATE("BUDGETCONTROLREALLOCATE", Constants.KEY_BUDGET_CONTROL_REALLOC),
	WEBWEARERPRICESREPORT("WEBWEARERPRICESREPORT", Constants.KEY_WEB_WEARER_PRICES_REPORT),
	WEBLINENASSISTANTWEEKREPORT("WEBLINENASSISTANTWEEKREPORT", Constants.KEY_WEB_LINEN_ASSISTANT_WEEK_REPORT),
	WEARERGARMENTSBUDGET("WEARERGARMENTSBUDGET", Constants.KEY_WEARER_GARMENTS_BUDGET),
	POINTOFSALE("POINTOFSALE", Constants.KEY_POINT_OF_SALE),
	CREDITCARDINTERFACE("CREDITCARDINTERFACE", Constants.KEY_CREDITCARDINTERFACE_MODULE),
	WEBSCANRESIDENTIAL("WEBSCANRESIDENTIAL", Constants.KEY_WEBSCANRESIDENTIAL),
	WEARERWEB("WEARERWEB", Constants.KEY_WEARER_WEB),
	RESIDENTDELNOTE("RESIDENTDELNOTE", Constants.KEY_RESIDENT_DEL_NOTE),
	ONETIMECHARGE("ONETIMECHARGE", Constants.KEY_ONE_TIME_CHARGE_MODULE);

	private final String moduleCode;
	private final String sessionAttribute;

	LicensedModuleEnum(String moduleCode, String sessionAttribute) {
		this.moduleCode = moduleCode;
		this.sessionAttribute = sessionAttribute;
	}

	/**
	 * @return the code of the module in the licence's module lists
	 */
	public String getModuleCode() {
		return moduleCode;
	}

	/**
	 * @return the session attribute that holds whether the module is licensed (a Boolean)
	 */
	public String getSessionAttribute() {
		return sessionAttribute;
	}
}
