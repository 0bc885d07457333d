/*
 * The tla web services package uses these string result codes as public constants. The general
 * numeric codes, the login codes and the license code have the same values as in the bpa package's
 * ErrorCodes. The ERR_TLA_SCAN and ERR_TLA_TRUCK families exist only here. Because values repeat
 * across the two classes, a code string alone does not tell which class defined it.
 */
package obvatia.bl.webservices.tla;

public class ErrorCodes {

    /**
     * Success is the literal "OK"; every code here is a String and has to be compared with equals,
     * not ==.
     */
    public static final String CODE_OK 					= "OK";
    public static final String CODE_APP_VERSION_TOO_OLD = "998";
    public static final String CODE_UNEXPECTED 			= "999";
    public static final String CODE_SERVICE_UNAVAILABLE = "1000";
    public static final String CODE_WORKSTATION_WRONG 	= "1001";
    public static final String SYSTEM_USER_INACTIVE		= "1003";
    /**
     * As strings, "-999" and CODE_UNEXPECTED's "999" are unequal even though they differ only by
     * the sign.
     */
    public static final String GENERIC_ERROR = "-999";
    
    
	public static final String CODE_LOGIN_EMPTY_USER = "ERR_LOGIN_001";
	public static final String CODE_INVALIDPLANT = "ERR_LOGIN_002";
	public static final String CODE_LOGIN_INVALID_SYS_USER = "ERR_LOGIN_003";
	public static final String CODE_LOGIN_ALREADY_LOGGEDIN = "ERR_LOGIN_004";
	public static final String CODE_LOGIN_LOCKEDOUT_EXCEPTION = "ERR_LOGIN_005";
	public static final String CODE_LOGIN_CHANGE_PASSWORD_EXCEPTION = "ERR_LOGIN_006";
	public static final String CODE_LOGIN_REMOTE_EXCEPTION = "ERR_LOGIN_007";
	/**
	 * CODE_BPA_NOTLICENSED in the bpa package has the same value, ERR_LOGIN_008.
	 */
	public static final String CODE_TLA_NOTLICENSED = "ERR_LOGIN_008";
	public static final String CODE_LOGIN_INACTIVE_SYS_USER = "ERR_LOGIN_009";
	public static final String CODE_LOGIN_FULL_TASK_MAX_NR_OF_CONNECTIONS = "ERR_LOGIN_013";
	public static final String CODE_LOGIN_MAX_NR_OF_CONNECTIONS = "ERR_LOGIN_014";
	public static final String CODE_LOGIN_CONNECTION_REFUSED_BY_SERVER = "ERR_LOGIN_015";
	
	/**
	 * The container and delivery note scan codes run from ERR_TLA_SCAN_001 to 011 without gaps.
	 */
	public static final String ERROR_TLA_CONTAINER_NOT_ACTIVE="ERR_TLA_SCAN_001";
	public static final String ERROR_TLA_CONTAINER_NOT_OUTSCANNED="ERR_TLA_SCAN_002";
	public static final String ERROR_TLA_DELIVERY_NOTE_NOT_LINKED_TO_ROUTECONTROL="ERR_TLA_SCAN_003";
	public static final String ERROR_TLA_DELIVERY_NOTE_NOT_PROCESSED="ERR_TLA_SCAN_004";
	public static final String ERROR_TLA_DELIVERY_NOTE_IN_THE_PAST="ERR_TLA_SCAN_005";
	/**
	 * This value is separate from ERR_TLA_SCAN_007 and ERR_TLA_SCAN_011, which each name only one
	 * kind of item.
	 */
	public static final String ERROR_TLA_UNKNOWN_DELIVERY_NOTE_OR_CONTAINER = "ERR_TLA_SCAN_006";
	public static final String ERROR_TLA_UNKNOWN_DELIVERY_NOTE = "ERR_TLA_SCAN_007";
	public static final String ERROR_TLA_DELIVERY_NOTE_LINKED_TO_ANOTHER_ROUTECONTROL = "ERR_TLA_SCAN_008";
	public static final String ERROR_TLA_DELIVERY_NOTE_NOT_LINKED_AND_NOT_MATCHING_ROUTE = "ERR_TLA_SCAN_009";
	public static final String ERROR_TLA_DELIVERY_NOTE_CONTAINS_MORE_THAN_ONE_CONTAINER = "ERR_TLA_SCAN_010";
	public static final String ERROR_TLA_UNKNOWN_CONTAINER = "ERR_TLA_SCAN_011";
	
	/**
	 * The truck codes form their own ERR_TLA_TRUCK family, numbered from 001 to 004.
	 */
	public static final String ERROR_TLA_TRUCK_ID_CODE_TOO_LONG = "ERR_TLA_TRUCK_001";
	public static final String ERROR_TLA_TRUCK_BARCODE_ALREADY_EXISTS = "ERR_TLA_TRUCK_002";
	public static final String ERROR_TLA_TRUCK_BARCODE_NOT_CORRECT = "ERR_TLA_TRUCK_003";
	public static final String ERROR_TLA_TRUCK_BARCODE_EXISTS_AS_TRUCK_CODE = "ERR_TLA_TRUCK_004";
	
	/**
	 * The bpa ErrorCodes uses the same value for its license-exceeded code.
	 */
	public static final String CODE_MAXIMUM_NR_LICENSE_EXCEEDED = "ERR_LICENSE_001";
}
