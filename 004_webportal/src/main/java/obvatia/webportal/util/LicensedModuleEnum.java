package obvatia.webportal.util;

public class LicensedModuleEnum {

	public static final int BUDGETCONTROL = 1;
	public static final int BUDGETCONTROLREALLOCATE = 2;
	public static final int WEBWEARERPRICESREPORT = 3;
	public static final int WEBLINENASSISTANTWEEKREPORT = 4;
	public static final int WEARERGARMENTSBUDGET = 5;
	public static final int POINTOFSALE = 6;
	public static final int CREDITCARDINTERFACE = 7;
	public static final int WEBSCANRESIDENTIAL = 8;
	public static final int WEARERWEB = 9;
	public static final int RESIDENTDELNOTE = 10;
	public static final int ONETIMECHARGE = 11;
}
