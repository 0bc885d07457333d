/*
 * Lazily builds one WebProxyAppServer for MobileAppCode.PA inside a synchronized getInstance, and
 * a failed construction leaves instance null for retry.
 */
package obvatia.proxy;

import javax.naming.NamingException;

public class PAProxy extends WebProxyAppServer {
	private static PAProxy instance;
	private PAProxy() throws NamingException, AppServerNotFoundException {
		super(MobileAppCode.PA);
	}

	public static synchronized PAProxy getInstance() throws NamingException, AppServerNotFoundException {
		if (instance == null) {
			instance = new PAProxy();
		}
		return instance;
	}
	
}
