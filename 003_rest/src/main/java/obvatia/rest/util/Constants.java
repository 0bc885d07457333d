package obvatia.rest.util;

public class Constants {
	//Servlet container Init parameter keys
	public final static String KEY_PROXYAPPSERVER = "KEY_PROXYAPPSERVER";
	
	//Controller services response keys
	public final static String KEY_INVALIDVERSION = "invalidVersionFound";
	public final static String KEY_VERSION = "version";
	public final static String KEY_VERSION_FULL = "versionFull";
	public final static String KEY_COMMUNICATION_OK = "communication_with_ABS_server_is_ok";
}
