/*
 * Supplies one lazily created TLAProxy bound to MobileAppCode.TLA. If construction fails, instance
 * stays null and the next call retries.
 */
package obvatia.proxy;

import javax.naming.NamingException;

public class TLAProxy extends WebProxyAppServer {

	private static TLAProxy instance;

	private TLAProxy() throws NamingException, AppServerNotFoundException {
		super(MobileAppCode.TLA);
	}

	public static synchronized TLAProxy getInstance() throws NamingException, AppServerNotFoundException {
		if (instance == null) {
			instance = new TLAProxy();
		}
		return instance;
	}
}
