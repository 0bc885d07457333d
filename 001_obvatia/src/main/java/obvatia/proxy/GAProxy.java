/*
 * Keeps one lazily built WebProxyAppServer for MobileAppCode.GA, and a constructor failure leaves
 * instance null so the next synchronized getInstance call retries.
 */
package obvatia.proxy;

import javax.naming.NamingException;

public class GAProxy extends WebProxyAppServer {
	private static GAProxy instance;
	private GAProxy() throws NamingException, AppServerNotFoundException {
		super(MobileAppCode.GA);
	}

	public static synchronized GAProxy getInstance() throws NamingException, AppServerNotFoundException {
		if (instance == null) {
			instance = new GAProxy();
		}
		return instance;
	}
}
