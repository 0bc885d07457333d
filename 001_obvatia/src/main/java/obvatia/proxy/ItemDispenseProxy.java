/*
 * Holds a single lazily created WebProxyAppServer for MobileAppCode.ITEMDISP, built under a
 * synchronized getInstance and rebuilt on a later call if construction fails.
 */
package obvatia.proxy;

import javax.naming.NamingException;

public class ItemDispenseProxy extends WebProxyAppServer {
	private static ItemDispenseProxy instance;
	private ItemDispenseProxy() throws NamingException, AppServerNotFoundException {
		super(MobileAppCode.ITEMDISP);
	}

	public static synchronized ItemDispenseProxy getInstance() throws NamingException, AppServerNotFoundException {
		if (instance == null) {
			instance = new ItemDispenseProxy();
		}
		return instance;
	}
}
