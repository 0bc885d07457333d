/*
 * The bpa web services package uses these string result codes as public constants. General
 * outcomes are plain numeric strings. Login, scanning, return, location check type 2 and licensing
 * codes use their own prefixed families. Every value is a String, so callers must compare codes
 * with equals.
 */
package obvatia.bl.webservices.bpa;

public class ErrorCodes {

    /**
     * Success is the literal "OK", not a numeric string, so code that parses result codes as
     * integers has to test for it first.
     */
    public static final String CODE_OK 					= "OK";
    public static final String CODE_APP_VERSION_TOO_OLD = "998";
    public static final String CODE_UNEXPECTED 			= "999";
    public static final String CODE_SERVICE_UNAVAILABLE = "1000";
    public static final String CODE_WORKSTATION_WRONG 	= "1001";
    /**
     * This value differs from CODE_LOGIN_INACTIVE_SYS_USER ("1003" against "ERR_LOGIN_009"), so
     * the two never compare equal.
     */
    public static final String SYSTEM_USER_INACTIVE		= "1003";
    /**
     * The only difference from CODE_UNEXPECTED is the leading minus sign, and as strings "-999"
     * and "999" are unequal.
     */
    public static final String GENERIC_ERROR = "-999";
    
	//Login error messages
	public static final String CODE_LOGIN_EMPTY_USER = "ERR_LOGIN_001";
	public static final String CODE_INVALIDPLANT = "ERR_LOGIN_002";
	public static final String CODE_LOGIN_INVALID_SYS_USER = "ERR_LOGIN_003";
	public static final String CODE_LOGIN_ALREADY_LOGGEDIN = "ERR_LOGIN_004";
	public static final String CODE_LOGIN_LOCKEDOUT_EXCEPTION = "ERR_LOGIN_005";
	public static final String CODE_LOGIN_CHANGE_PASSWORD_EXCEPTION = "ERR_LOGIN_006";
	public static final String CODE_LOGIN_REMOTE_EXCEPTION = "ERR_LOGIN_007";
	/**
	 * CODE_TLA_NOTLICENSED in the tla package's ErrorCodes has the same value, ERR_LOGIN_008, so
	 * the string alone does not show which class produced it.
	 */
	public static final String CODE_BPA_NOTLICENSED = "ERR_LOGIN_008";
	public static final String CODE_LOGIN_INACTIVE_SYS_USER = "ERR_LOGIN_009";
	public static final String CODE_LOGIN_FULL_TASK_MAX_NR_OF_CONNECTIONS = "ERR_LOGIN_013";
	public static final String CODE_LOGIN_MAX_NR_OF_CONNECTIONS = "ERR_LOGIN_014";
	public static final String CODE_LOGIN_CONNECTION_REFUSED_BY_SERVER = "ERR_LOGIN_015";
	/**
	 * Only this class defines this code; the tla ErrorCodes has no ERR_LOGIN_016.
	 */
	public static final String CODE_LOGIN_BPAGROUPSEQ_SETTING_INVALID = "ERR_LOGIN_016";
	
	//Scanning errors
	public static final String CODE_SCAN_MAT_INVALID_RANGE = "ERR_SCAN_001";
	public static final String CODE_SCAN_MAT_INVALID_ID = "ERR_SCAN_002";
	public static final String CODE_SCAN_MAT_NOT_CUSTOMER_LOGO = "ERR_SCAN_003";
	public static final String CODE_SCAN_MAT_REGISTERED = "ERR_SCAN_004";
	public static final String CODE_SCAN_MAT_QUIT = "ERR_SCAN_005";
	public static final String CODE_SCAN_MAT_ASSIGNED_OR_INCIRC = "ERR_SCAN_006";
	public static final String CODE_SCAN_MAT_NOT_EXPECTED = "ERR_SCAN_007";
	public static final String CODE_SCAN_MAT_INCORRECT = "ERR_SCAN_008";
	public static final String CODE_SCAN_PACKING_NOTE_LINE_UPDATE_FAILED = "ERR_SCAN_009";
	public static final String CODE_SCAN_NO_ACTIVE_STOCK_LOCATION = "ERR_SCAN_010";
	public static final String CODE_SCAN_MAT_ALREADY_SCANNED = "ERR_SCAN_011";
	public static final String CODE_SCAN_MAT_NO_STORAGE_LOCATIONS = "ERR_SCAN_012";
	
	//Return errors
    public static final String CODE_SCAN_RETURN_REASON_CODE = "ERR_RETURN_001";
    /**
     * These constants are named with a CODE_SCAN_RETURN prefix, but their values belong to the
     * ERR_RETURN_ family, not to ERR_SCAN_.
     */
    public static final String CODE_SCAN_RETURN_INVALID_STOCK_ROOM = "ERR_RETURN_002";
    public static final String CODE_SCAN_RETURN_LOCATION_TYPE_NOT_PICK = "ERR_RETURN_003";
    public static final String CODE_SCAN_RETURN_LOCATION_MAKE_EMPTY = "ERR_RETURN_004";
    public static final String CODE_SCAN_RETURN_LOCATION_NO_ACTIVE_PRODUCTS = "ERR_RETURN_005";
    public static final String CODE_SCAN_RETURN_INVALID_LOCATION_TYPE = "ERR_RETURN_006";

    //Location check type 2
    public static final String CODE_LOCATION_CHECK_TYPE2 = "LOC_CHECK_001";
    /**
     * The LOC_CHECK values use their own prefix without ERR_, unlike every other prefixed family
     * in this class.
     */
    public static final String CODE_LOCATION_CHECK_TYPE2_UNDEFINED  = "LOC_CHECK_002";
    
    //Maximum number of licenses exceeded
    public static final String CODE_MAXIMUM_NR_LICENSE_EXCEEDED = "ERR_LICENSE_001";
}
