/*
 * Supplies one lazily created RAProxy bound to MobileAppCode.RA. If construction fails, instance
 * stays null and the next call retries.
 */
package obvatia.proxy;

import javax.naming.NamingException;

public class RAProxy extends WebProxyAppServer {

	private static RAProxy instance;

	private RAProxy() throws NamingException, AppServerNotFoundException {
		super(MobileAppCode.RA);
	}

	public static synchronized RAProxy getInstance() throws NamingException, AppServerNotFoundException {
		if (instance == null) {
			instance = new RAProxy();
		}
		return instance;
	}
}
