package obvatia.x.util;

import obvatia.proxy.WebClientProxyAppServer;

public class Utils {

	public static final int BAD_REQUEST = 1;
	public static final int CREATED = 2;
	public static final int FORBIDDEN = 3;
	public static final int OK = 4;
	public static final int CONFLICT = 5;
	public static final int NO_CONTENT = 6;
	public static final int NOT_FOUND = 7;
	public static final int NOT_MODIFIED = 8;
	public static final int UNAUTHORIZED = 9;
	public static final int INTERNAL_SERVER_ERROR = 10;

	public static WebClientProxyAppServer getProxy() {
		throw new UnsupportedOperationException("getProxy");
	}

	public static Object getHttpSessionAttr(String text) {
		throw new UnsupportedOperationException("getHttpSessionAttr");
	}

	public static void setWebClientProxyNoSession(WebClientProxyAppServer webClientProxyAppServer) {
		// TODO
	}

	public static Object getCurrentHttpSession() {
		throw new UnsupportedOperationException("getCurrentHttpSession");
	}

	public static WebClientProxyAppServer getWebClientProxyNoSession() {
		throw new UnsupportedOperationException("getWebClientProxyNoSession");
	}

	public static Object distinctByKey(Object object) {
		throw new UnsupportedOperationException("distinctByKey");
	}

	public static void addGeneralErrorMessage(String text, String text1) {
		// TODO
	}

}
