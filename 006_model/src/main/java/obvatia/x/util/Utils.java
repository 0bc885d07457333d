package obvatia.x.util;

import obvatia.proxy.WebClientProxyAppServer;

public class Utils {

	public static WebClientProxyAppServer getProxy() {
		throw new UnsupportedOperationException("getProxy");
	}

}
