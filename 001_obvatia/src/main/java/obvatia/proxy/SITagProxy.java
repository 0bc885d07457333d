/*
 * Supplies one lazily created SITagProxy bound to MobileAppCode.SITAG. If construction fails,
 * instance stays null and the next call retries.
 */
package obvatia.proxy;

import javax.naming.NamingException;

public class SITagProxy extends WebProxyAppServer {

	private static SITagProxy instance;

	private SITagProxy() throws NamingException, AppServerNotFoundException {
		super(MobileAppCode.SITAG);
	}
	
	public static synchronized SITagProxy getInstance() throws NamingException, AppServerNotFoundException {
		if (instance == null) {
			instance = new SITagProxy();
		}
		return instance;
	}
}
